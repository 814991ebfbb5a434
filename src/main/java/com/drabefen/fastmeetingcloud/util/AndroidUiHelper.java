/*
 * Static helpers that launch the system dialer for a phone number and close an activity with
 * custom exit animations; the class holds no state and cannot be instantiated.
 */
package com.drabefen.fastmeetingcloud.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.log.Logger;

/**
 * 跳转到下一个界面的帮助者
 *
 */

public final class AndroidUiHelper {

    /**
     * Private so the class is only used through its static methods.
     */
    private AndroidUiHelper() {

    }

    /**
     * 拨号
     *
     * @param context     上下文
     * @param phoneNumber 电话号码
     */
    public static void turnToPhone(Context context, String phoneNumber) {
        // A null context or an empty number returns without launching anything or showing a
        // message.
        if ((context == null) || TextUtils.isEmpty(phoneNumber)) {
            return;
        }

        try {

            Intent intent = new Intent();
            // ACTION_DIAL only opens the dialer prefilled with the number, so the user still
            // places the call and no call permission is needed.
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNumber);
            // Needed because the context may not be an Activity, and starting an activity from a
            // non-Activity context without this flag throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(data);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles tel: URIs, for example on devices without
            // telephony; the failure is logged and shown as a toast.
            Logger.error(context.getClass().getSimpleName(), e);
            ToastUtils.shortToast(R.string.call_phone_fail);
        }

    }

    public static void finishWithLeftEnterAndQuitAnimation(Activity activity) {
        if (activity != null) {
            activity.finish();
            // Called right after finish() so the two animations apply to this closing transition.
            activity.overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
        }
    }
}
