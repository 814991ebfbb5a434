/*
 * Shows a no-title password prompt that cannot be cancelled with back. Both buttons close it first
 * and then call the optional ButtonCallback, OK with the typed text; setError marks the field for
 * a retry.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.drabefen.fastmeetingcloud.R;

/**
 * Asks for the room password when entering a room.
 */
public class InputPasswordDialog extends Dialog {

    public interface ButtonCallback {
        void okOnClick(String password);

        void cancelOnClick();
    }

    private final EditText passwordEditText;
    private ButtonCallback buttonCallback;

    public InputPasswordDialog(Context context) {
        // Theme id 0 makes Dialog use the context's default dialog theme.
        this(context, 0);
    }

    public InputPasswordDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input_password);
        // Back and outside taps cannot close it, so the two buttons are the user's only way out.
        setCancelable(false);
        passwordEditText = (EditText) findViewById(R.id.et_room_password);
        findViewById(R.id.btn_password_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing does not clear the EditText, so the text is still readable after the
                // dialog closes.
                dismiss();
                if (buttonCallback != null) {
                    buttonCallback.okOnClick(passwordEditText.getText().toString());
                }
            }
        });
        findViewById(R.id.btn_password_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (buttonCallback != null) {
                    buttonCallback.cancelOnClick();
                }
            }
        });
    }

    public void addButtonCallback(ButtonCallback callback) {
        this.buttonCallback = callback;
    }

    /**
     * The OK button has already dismissed the dialog, so the caller must show it again for this
     * error to be seen.
     */
    public void setError(String error) {
        passwordEditText.setError(error);
    }
}
