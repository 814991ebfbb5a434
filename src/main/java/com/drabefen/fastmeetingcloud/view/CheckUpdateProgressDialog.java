/*
 * Shows a message while an update check runs and hands the back key to a caller-supplied callback
 * instead of closing the dialog. The caller sets isCanceling once cancelling starts, so further
 * back presses are dropped. dismiss clears the flag, so a reused instance reacts to back again on
 * its next show.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;

/**
 * The wait box while checking for updates. The back key goes to OnBackPressedCallback to cancel the
 * check, and is ignored while cancelling.
 */
public class CheckUpdateProgressDialog extends Dialog {

    private final TextView messageTextView;

    private boolean isCanceling = false;

    private OnBackPressedCallback onBackPressedCallback;

    public CheckUpdateProgressDialog(Context context) {
        super(context, R.style.inputRoomPasswordDialog);
        setContentView(R.layout.dialog_check_update_progress);
        // Outside touches do not close it, and onBackPressed skips super, so the dialog closes
        // only when the caller dismisses or cancels it.
        setCanceledOnTouchOutside(false);
        messageTextView = findViewById(R.id.tv_check_update_message);
    }

    public void setMessage(String message) {
        messageTextView.setText(message);
    }

    public void setCanceling(boolean canceling) {
        isCanceling = canceling;
    }

    public void setOnBackPressedCallback(OnBackPressedCallback onBackPressedCallback) {
        this.onBackPressedCallback = onBackPressedCallback;
    }

    @Override
    public void onBackPressed() {
        // With no callback set, the back key does nothing.
        if (!isCanceling && onBackPressedCallback != null) {
            onBackPressedCallback.onBackPressed();
        }
    }

    @Override
    public void dismiss() {
        // Without this reset, a reused dialog would ignore back presses after an earlier cancel.
        isCanceling = false;
        super.dismiss();
    }

    public interface OnBackPressedCallback {
        void onBackPressed();
    }
}
