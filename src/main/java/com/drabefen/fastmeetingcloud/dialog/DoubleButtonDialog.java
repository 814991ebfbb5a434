/*
 * Builds a no-title dialog from R.layout.dialog_double_button with the texts given as resource
 * ids. Each button forwards its tap and this dialog to the listener, which must call dismiss
 * itself if the box should close.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;

/**
 * A prompt with a title, content and two buttons, left and right. Button taps are handled by
 * IOnClickListener, which decides whether to close.
 */
public class DoubleButtonDialog extends Dialog {

    private IOnClickListener onClickListener;

    public interface IOnClickListener {
        void leftButtonClick(Dialog dialog);

        void rightButtonClick(Dialog dialog);
    }

    public DoubleButtonDialog(Context context, int titleResId, int msgResId, int leftResId, int rightResId) {
        super(context);
        // This has to come before setContentView, because Android throws if a window feature is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_double_button);
        ((TextView) findViewById(R.id.double_dialog_title)).setText(titleResId);
        ((TextView) findViewById(R.id.double_dialog_msg)).setText(msgResId);
        Button leftButton = (Button) findViewById(R.id.double_dialog_left);
        Button rightButton = (Button) findViewById(R.id.double_dialog_right);
        leftButton.setText(leftResId);
        rightButton.setText(rightResId);
        // The listener is read at click time, so setOnClickListener may be called after
        // construction; with none set, a tap does nothing and the dialog stays open.
        leftButton.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.leftButtonClick(DoubleButtonDialog.this);
            }
        });
        rightButton.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.rightButtonClick(DoubleButtonDialog.this);
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null makes both buttons inert.
     */
    public void setOnClickListener(IOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
