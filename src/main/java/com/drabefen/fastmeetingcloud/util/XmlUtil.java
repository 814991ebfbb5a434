/*
 * Wraps the private "meeting_setting" preferences file with typed getters and setters, reopening
 * it through prefs(context) on every call. Writes use apply, so they are visible to later reads at
 * once while the disk write happens asynchronously. getCrashTime only delegates to CrashLogUtil
 * and does not use this file.
 */
package com.drabefen.fastmeetingcloud.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabefen.manager.crash.CrashLogUtil;

/**
 * User details and settings kept in SharedPreferences.
 */
public class XmlUtil {

    private static final String NAME = "meeting_setting";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_LEVEL = "user_level";
    private static final String KEY_RECEIVE_VIDEO = "receive_video";
    private static final String KEY_TRYOUT_DIALOG_SHOWN = "tryout_dialog_shown";

    /** Receiving video by default: on both Wi-Fi and mobile data. */
    private static final int DEFAULT_RECEIVE_VIDEO = 2;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveUserName(Context context, String userName) {
        prefs(context).edit().putString(KEY_USER_NAME, userName).apply();
    }

    public static String getUsername(Context context) {
        // The user name, id and level getters return an empty string when nothing has been saved.
        return prefs(context).getString(KEY_USER_NAME, "");
    }

    public static void saveUserId(Context context, String userId) {
        prefs(context).edit().putString(KEY_USER_ID, userId).apply();
    }

    public static String getUserId(Context context) {
        return prefs(context).getString(KEY_USER_ID, "");
    }

    public static void saveUserLevel(Context context, String userLevel) {
        prefs(context).edit().putString(KEY_USER_LEVEL, userLevel).apply();
    }

    public static String getUserLevel(Context context) {
        return prefs(context).getString(KEY_USER_LEVEL, "");
    }

    /** 0 never, 1 Wi-Fi only, 2 Wi-Fi and mobile data. */
    public static int getReceiveVideo(Context context) {
        // When unset this returns 2, meaning both Wi-Fi and mobile data.
        return prefs(context).getInt(KEY_RECEIVE_VIDEO, DEFAULT_RECEIVE_VIDEO);
    }

    public static void setReceiveVideo(Context context, int type) {
        // The value is stored as given, without being checked against the 0 to 2 range.
        prefs(context).edit().putInt(KEY_RECEIVE_VIDEO, type).apply();
    }

    /** true when asked for the first time, false afterwards. */
    public static boolean isFirstShowTryoutDialog(Context context) {
        // Reading and setting the flag happen in the same call, so only the first call returns
        // true and every later one returns false.
        boolean first = !prefs(context).getBoolean(KEY_TRYOUT_DIALOG_SHOWN, false);
        if (first) {
            prefs(context).edit().putBoolean(KEY_TRYOUT_DIALOG_SHOWN, true).apply();
        }
        return first;
    }

    public static long getCrashTime(Context context) {
        return CrashLogUtil.getCrashTime(context);
    }
}
