package com.drabefen.fastmeetingcloud.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A menu dialog that pops up from the bottom of the screen at full screen width and closes on a
 * touch outside.
 */
public abstract class BottomMenuDialog extends Dialog {

    protected Context context;

    public BottomMenuDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected abstract void initViews();

    protected abstract void initValues();

    protected abstract void initListener();
}
