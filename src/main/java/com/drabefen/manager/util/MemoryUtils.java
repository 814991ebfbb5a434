/*
 * Flags low memory when the system says so or when less than 200 MB is available.
 */
package com.drabefen.manager.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 内存工具类
 */

public class MemoryUtils {

    /**
     * 是否是低内存机器
     */
    public static boolean isLowMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is in bytes, so two divisions by 1024 give whole megabytes; 150 MB available
        // returns true.
        if (memoryInfo.availMem / 1024 / 1024 < 200 || memoryInfo.lowMemory) {
            return true;
        }
        return false;
    }
}
