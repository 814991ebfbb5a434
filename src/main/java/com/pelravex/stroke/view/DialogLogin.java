/*
 * Builds and shows a login dialog whose phone and password fields are prefilled from
 * MyPreferenceManager's cached values. Confirming hands the trimmed phone and password to the
 * listener and closes the dialog; cancelling only closes it. After show, the window is sized to
 * half the display height, with a width that depends on whether the device counts as a tablet.
 */
package com.pelravex.stroke.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelravex.stroke.R;
import com.pelravex.stroke.utils.MyPreferenceManager;

public class DialogLogin {
    /**
     * Replaced on every getDialog call, so the button handlers act on the most recently built
     * dialog.
     */
    Dialog contentDialog;
    DialogListener listener;
    EditText ed_phone, ed_pass;

    public interface DialogListener {
        /**
         * @param which 按下的button 是否确定
         */
        void onClick(boolean which, String phone, String pass);
    }

    /**
     * 显示登录dialog
     *
     * @param context
     */
    public void getDialog(Context context, DialogListener listener) {
        // Passes an empty message, which leaves tx_msg with its layout text.
        getDialog("", context, listener);
    }

    /**
     * 显示登录dialog
     *
     * @param msg 提示语句
     */
    public void getDialog(String msg, Context context, DialogListener listener) {
        this.listener = listener;
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_login, null);
        contentDialog = new Dialog(context, R.style.dialog_one);
        contentDialog.setContentView(layout);

        TextView txmsg = (TextView) layout.findViewById(R.id.tx_msg);
        ed_phone = (EditText) layout.findViewById(R.id.ed_phone);

        // Prefilled from the strings cached under KEY_NAME and KEY_PASS.
        ed_phone.setText(MyPreferenceManager.getInstance().getStringCache("KEY_NAME"));


        ed_pass = (EditText) layout.findViewById(R.id.ed_pass);

        ed_pass.setText(MyPreferenceManager.getInstance().getStringCache("KEY_PASS"));


        if (!TextUtils.isEmpty(msg)) {
            txmsg.setText(msg);
        }
        TextView txyes = (TextView) layout.findViewById(R.id.tx_yes);
        TextView txno = (TextView) layout.findViewById(R.id.tx_no);
        txyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trims both fields and reports true before closing; the cancel button never calls
                // the listener, so false is never passed.
                listener.onClick(true, ed_phone.getText().toString().trim(), ed_pass.getText().toString().trim());
                contentDialog.dismiss();
            }
        });
        txno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentDialog.dismiss();
            }
        });

        contentDialog.show();
        // Sized after show(), so the computed attributes apply to the window as displayed.
        setDialogSize(contentDialog, context, 0);
    }


    /**
     * 设置dialog大小
     *
     * @param dialog d
     * @param ctx    上下文
     * @param count  按钮数量
     */
    private void setDialogSize(Dialog dialog, Context ctx, int count) {
        WindowManager wm = (WindowManager) ctx.getSystemService(ctx.WINDOW_SERVICE);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        Display d = wm.getDefaultDisplay();
        //获取
        WindowManager.LayoutParams p = window.getAttributes();
        // Height is half the display height; width is 60% on tablets and 95% on phones, so a
        // 1080-pixel-wide phone gets 1026 pixels.
        p.height = (int) (d.getHeight() * 0.5);
        Log.d("tag", "平板设备 is " + isTabletDevice(ctx));
        if (isTabletDevice(ctx)) {

            p.width = (int) (d.getWidth() * 0.6);
        } else {
            p.width = (int) (d.getWidth() * 0.95);

        }

        // setAttributes applies p; wl is the same object, so the following call passes the same
        // values.
        window.setAttributes(p);
        dialog.onWindowAttributesChanged(wl);

    }

    /**
     * 判断是否是平板设备
     *
     * @param context
     * @return true:平板,false:手机
     */
    private boolean isTabletDevice(Context context) {
        // Masks the size bits of screenLayout; LARGE and XLARGE count as tablets, SMALL and NORMAL
        // as phones.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
