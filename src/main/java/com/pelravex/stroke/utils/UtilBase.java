/*
 * Gives the application context and reports whether the installed app is marked debuggable.
 */
package com.pelravex.stroke.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.pelravex.stroke.MyApplication;

/**
 * The application-wide context and the debug switch.
 */
public class UtilBase {

    public static Context getAppContext() {
        return MyApplication.getInstance().getApplicationContext();
    }

    public static boolean isDebug() {
        // Reads FLAG_DEBUGGABLE from the app's own flags, so the answer follows the build rather
        // than a constant.
        return (getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
