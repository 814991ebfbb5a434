package com.drabefen.log;

import android.util.Log;

/**
 * 把不低于 minPriority 的日志输出到 logcat。
 */
public class LogcatTree {

    private final int minPriority;

    public LogcatTree(int minPriority) {
        this.minPriority = minPriority;
    }

    void log(int priority, String tag, String msg) {
        if (priority >= minPriority) {
            Log.println(priority, tag, msg);
        }
    }
}
