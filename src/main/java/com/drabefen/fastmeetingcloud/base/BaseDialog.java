package com.drabefen.fastmeetingcloud.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.drabefen.manager.util.UiHelper;

/**
 * 会议模块对话框的基类(无标题)；子类设置布局后调用 initViews、initValues、initListener。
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

    /** 对话框所属的 Activity 仍在运行 */
    protected boolean isAttachedActivityRunning() {
        return UiHelper.isActivityActive(getContext());
    }
}
