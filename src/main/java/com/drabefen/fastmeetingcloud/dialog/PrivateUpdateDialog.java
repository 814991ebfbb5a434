package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;

/**
 * 私有服务器的新版本提示，下载与安装同 PublicUpdateDialog；关闭后回调 DialogDismissCallback
 */
public class PrivateUpdateDialog extends PublicUpdateDialog {

    public PrivateUpdateDialog(Context context, int themeResId) {
        this(context, themeResId, null);
    }

    public PrivateUpdateDialog(Context context, int themeResId, final DialogDismissCallback dialogDismissCallback) {
        super(context, themeResId);
        if (dialogDismissCallback != null) {
            setDismissCallback(canContinue -> dialogDismissCallback.dismiss());
        }
    }

    public interface DialogDismissCallback {
        void dismiss();
    }
}
