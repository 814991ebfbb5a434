/*
 * Stores strings and booleans in one private SharedPreferences file named share_data, looked up
 * through prefs() on each call.
 */
package com.drabefen.manager.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the default SharedPreferences file.
 */
public class ShareUtil {

    private static final String NAME = "share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setShare(Context context, String key, String value) {
        // apply() writes to disk in the background, so the value is readable at once in this
        // process but the call reports no failure.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setShare(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        // A key stored as a different type makes getString throw ClassCastException.
        return prefs(context).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }
}
