/*
 * Shows short toasts with a custom layout, and a two-button confirmation dialog. show inflates
 * R.layout.toast_layout with the application context. It keeps the last toast in a static field
 * and cancels it before making the next one, so a new message replaces the old one instead of
 * waiting behind it. showDialog calls back only when the positive button is pressed.
 */
package com.pelravex.stroke.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelravex.stroke.R;

public class ToastUtil {
    private static TextView textV;
    private static Toast mToast = null;
    @SuppressLint("InflateParams") public static void show(Context context, String text) {
        // Using the application context keeps an Activity out of the static toast.
        context = context.getApplicationContext();
        View toastView = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        textV = toastView.findViewById(R.id.toast_text);
        textV.setText(text);
        if (mToast == null) {
            mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            mToast.setView(toastView);
        } else {
                mToast.cancel();
            mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            mToast.setView(toastView);
        }
        mToast.show();
    }

    /**
     * The negative button only closes the dialog. mInfo must be non-null, because it is called
     * with no check when 确定 is pressed.
     */
    public static void showDialog(Context mContext, String Title, final backInfo mInfo){
        new AlertDialog.Builder(mContext)
                .setTitle(Title)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mInfo.back();
                    }
                    })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    public interface backInfo{
         void back();
    }
}
