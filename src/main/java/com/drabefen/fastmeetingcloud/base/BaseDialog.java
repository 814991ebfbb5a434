package com.drabefen.fastmeetingcloud.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.drabefen.manager.util.UiHelper;

/**
 * The base of the meeting module's dialogs (no title); subclasses set the layout and then call
 * initViews, initValues and initListener.
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected abstract void initViews();

    protected abstract void initValues();

    protected abstract void initListener();

    /** The Activity the dialog belongs to is still running. */
    protected boolean isAttachedActivityRunning() {
        return UiHelper.isActivityActive(getContext());
    }
}
