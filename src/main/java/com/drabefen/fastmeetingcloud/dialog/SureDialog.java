/*
 * Builds a confirmation from R.layout.dialog_sure whose message is set after construction; the
 * caller hears only of a confirmation, never of a cancel.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;

/**
 * A confirmation box: cancel just closes it, and OK closes it and then calls ClickListener.sure.
 */
public class SureDialog extends Dialog {

    private final TextView messageTextView;

    private ClickListener clickListener;

    public SureDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_sure);
        messageTextView = findViewById(R.id.tv_sure_message);
        Button cancelButton = findViewById(R.id.btn_sure_cancel);
        Button sureButton = findViewById(R.id.btn_sure_ok);
        cancelButton.setOnClickListener(v -> dismiss());
        sureButton.setOnClickListener(v -> {
            // Dismisses first, so the listener receives an already closed dialog that it may show
            // again.
            dismiss();
            if (clickListener != null) {
                clickListener.sure(SureDialog.this);
            }
        });
    }

    public void setMessage(String message) {
        messageTextView.setText(message);
    }

    /**
     * Read at tap time; with no listener set, OK just closes the box the same way cancel does.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void sure(SureDialog dialog);
    }
}
