package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;

/**
 * Announces a new version from a private server, downloading and installing as PublicUpdateDialog
 * does, and calls DialogDismissCallback once closed.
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
