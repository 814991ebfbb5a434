/*
 * Shows short or long toasts drawn from a custom layout, through overloads taking text or a string
 * resource ID, with or without a context. The passed context is ignored: each overload resolves
 * strings and views through HstApplication's application context and ends in showCustomToast. That
 * method reuses one static Toast instance instead of creating one per message.
 */
package com.drabefen.fastmeetingcloud.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;

/**
 * 自定义单例Toast
 *
 */

public class ToastUtils{
    /**
     * Created lazily on the first message and kept for the life of the process.
     */
    private static Toast toast = null;

    public static void shortToast(Context context, String text) {
        // Empty or null text shows nothing; resource-ID overloads apply this check after looking
        // the string up.
        if (!TextUtils.isEmpty(text)) {
            showCustomToast(HstApplication.getContext(), text, Toast.LENGTH_SHORT);
        }
    }

    public static void shortToast(Context context, int resID) {
        // getString throws Resources.NotFoundException when resID is not a string resource.
        String text = HstApplication.getContext().getString(resID);
        shortToast(HstApplication.getContext(), text);
    }

    public static void shortToast(String text) {
        shortToast(HstApplication.getContext(), text);
    }

    public static void shortToast(int resID) {
        shortToast(HstApplication.getContext(), resID);
    }

    public static void longToast(Context context, String text) {
        if (!TextUtils.isEmpty(text)) {
            showCustomToast(HstApplication.getContext(), text, Toast.LENGTH_LONG);
        }
    }

    public static void longToast(Context context, int resID) {
        String text = HstApplication.getContext().getString(resID);
        longToast(HstApplication.getContext(), text);
    }

    public static void longToast(String text) {
        longToast(HstApplication.getContext(), text);
    }

    public static void longToast(int resID) {
        longToast(HstApplication.getContext(), resID);
    }

    private static void showCustomToast(Context context, String text, int duration) {
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied.
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.toast_style_layout, null);
        TextView textView = (TextView) toastRoot.findViewById(R.id.toast_message);
        textView.setText(text);

        if (toast == null) {
            toast = new Toast(context);
        }

        // Bottom-centered, 200 pixels above the bottom edge. Gravity, duration and view are set
        // again on every call because the Toast object is shared.
        toast.setGravity(Gravity.BOTTOM,0,200);
        toast.setDuration(duration);
        toast.setView(toastRoot);
        toast.show();
    }
}
