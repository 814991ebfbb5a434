package com.drabefen.log;

import android.util.Log;

/**
 * Prints logs of at least minPriority to logcat.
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
