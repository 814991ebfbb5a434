package com.pelravex.stroke.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.pelravex.stroke.MyApplication;

/**
 * 应用级上下文与调试开关
 */
public class UtilBase {

    public static Context getAppContext() {
        return MyApplication.getInstance().getApplicationContext();
    }

    public static boolean isDebug() {
        return (getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
