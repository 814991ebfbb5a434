/*
 * Shows a yes/no dialog with an optional message and reports the choice to the listener as true or
 * false, closing after either button.
 */
package com.pelravex.stroke.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelravex.stroke.R;
import com.pelravex.stroke.utils.DensityUtil;

public class DialogRegForPa {
    Dialog contentDialog;
    DialogListener listener;

    public interface DialogListener {
        void onClick(boolean which);
    }

    public void getDialog(Context context, DialogListener listener) {
        // An empty message keeps the layout's own text in tx_msg.
        getDialog("", context, listener);
    }

    public void getDialog(String msg, Context context, DialogListener listener) {
        this.listener = listener;
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_regforpa, null);
        contentDialog = new Dialog(context, R.style.dialog_one);
        contentDialog.setContentView(layout);

        TextView txmsg = (TextView) layout.findViewById(R.id.tx_msg);
        if (!TextUtils.isEmpty(msg)) {
            txmsg.setText(msg);
        }
        TextView txyes = (TextView) layout.findViewById(R.id.tx_yes);
        TextView txno = (TextView) layout.findViewById(R.id.tx_no);
        txyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                listener.onClick(true);
                contentDialog.dismiss();
            }
        });
        txno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(false);
                contentDialog.dismiss();
            }
        });
        contentDialog.show();

    }


    /**
     * Pins the window to the left edge at a y offset equal to the display height, at full width.
     * More than three items get a fixed 392 dp height via DensityUtil.dip2px; otherwise the height
     * wraps the content. For example, count 3 wraps and count 4 is fixed.
     */
    private void setDialogSize(Dialog dialog, Context ctx, int count) {
        WindowManager wm = (WindowManager) ctx.getSystemService(ctx.WINDOW_SERVICE);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // wl is the window's own attributes object, so these edits take effect through
        // onWindowAttributesChanged.
        wl.x = 0;
        wl.y = wm.getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (count > 3) {
            int max = DensityUtil.dip2px(ctx, 392);
            wl.height = max;
        } else {
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        }
        dialog.onWindowAttributesChanged(wl);
    }
}
