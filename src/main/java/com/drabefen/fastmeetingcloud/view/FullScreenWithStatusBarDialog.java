package com.drabefen.fastmeetingcloud.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import com.drabefen.fastmeetingcloud.R;

/**
 * A dialog that fills the screen but keeps the status bar; subclasses set the layout and then call
 * initViews, initValues and initListener.
 */
public abstract class FullScreenWithStatusBarDialog extends Dialog {

    protected Context context;

    /**
     * @param isPortrait whether the screen was portrait when the dialog was created
     */
    public FullScreenWithStatusBarDialog(Context context, boolean isPortrait) {
        this(context, R.style.dialog_screen_with_status_bar_color_accent_white_style);
    }

    public FullScreenWithStatusBarDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected abstract void initViews();

    protected abstract void initValues();

    protected abstract void initListener();

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
