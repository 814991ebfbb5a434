package com.pelravex.stroke.modulepinggu.ebelter.utils;

import android.util.Log;

/**
 * Logging for the blood pressure monitor module.
 */
public class ULog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
