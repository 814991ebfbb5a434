/*
 * Sends each message through a level method to one shared log routine, which turns a null message
 * into the text "null", shortens it and passes it first to the logcat output and then to the cache
 * output. init replaces the length limit and both outputs together under the class lock. The log
 * routine reads the two outputs under that same lock, so one call never mixes an old output with a
 * new one. Until init runs, logcat gets every level and the cache output is null, so nothing is
 * cached.
 */
package com.drabefen.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The logging entry point: hands each log by level to the registered outputs (logcat, file).
 */
public class Logger {

    /** The longest a single log may be; set by init. */
    private static int maxMessageLength = 1024;
    private static LogcatTree logcatTree = new LogcatTree(Log.VERBOSE);
    private static LogCacheTree logCacheTree;

    private Logger() {
    }

    public static synchronized void init(int maxLength, LogcatTree logcat, LogCacheTree logCache) {
        maxMessageLength = maxLength;
        logcatTree = logcat;
        logCacheTree = logCache;
    }

    public static void verbose(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void debug(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void warn(String tag, Throwable tr) {
        log(Log.WARN, tag, stackTrace(tr));
    }

    public static void error(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void error(String tag, Throwable tr) {
        log(Log.ERROR, tag, stackTrace(tr));
    }

    public static void error(String tag, String msg, Throwable tr) {
        log(Log.ERROR, tag, msg + "\n" + stackTrace(tr));
    }

    /**
     * A null throwable gives an empty string, so error with a message and a null throwable logs
     * the message followed by a newline.
     */
    private static String stackTrace(Throwable tr) {
        if (tr == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        tr.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    private static void log(int priority, String tag, String msg) {
        if (msg == null) {
            msg = "null";
        }
        // With the default limit of 1024, a 1500-character message keeps only its first 1024
        // characters.
        if (msg.length() > maxMessageLength) {
            msg = msg.substring(0, maxMessageLength);
        }
        LogcatTree logcat;
        LogCacheTree cache;
        synchronized (Logger.class) {
            logcat = logcatTree;
            cache = logCacheTree;
        }
        // init may pass null for either output, and a null output is skipped.
        if (logcat != null) {
            logcat.log(priority, tag, msg);
        }
        if (cache != null) {
            cache.log(priority, tag, msg);
        }
    }
}
