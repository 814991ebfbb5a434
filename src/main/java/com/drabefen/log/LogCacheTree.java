/*
 * Buffers formatted log lines in memory and appends them to a file in logFileDir once the buffer
 * passes the configured line count. Each line holds a timestamp, a level letter, the tag and the
 * message. log is synchronized and is the only caller of flush, so the buffer, counter and date
 * format are used under one lock.
 */
package com.drabefen.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes logs of at least minPriority to a file. Once the file reaches maxLogFileLength it is
 * renamed to the backup file and a new file is started.
 */
public class LogCacheTree {

    public static class LogCacheConfig {
        public String logFileDir;
        public String curWriteFile;
        public String backupFile;
        public int maxLogFileLength;
        /** How many entries are cached in memory; 0 writes each entry at once. */
        public int maxLogMemoryCacheSize;
    }

    /**
     * Indexed by Android's priority constants, from 2 for VERBOSE to 7 for ASSERT; priorities of 8
     * and up print as "?".
     */
    private static final String[] LEVELS = {"", "", "V", "D", "I", "W", "E", "A"};

    private final int minPriority;
    private final LogCacheConfig config;
    private final StringBuilder cache = new StringBuilder();
    private int cachedLines;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public LogCacheTree(int minPriority, LogCacheConfig config) {
        this.minPriority = minPriority;
        this.config = config;
    }

    synchronized void log(int priority, String tag, String msg) {
        if (priority < minPriority || config == null || config.logFileDir == null) {
            return;
        }
        cache.append(format.format(new Date())).append(' ')
                .append(priority < LEVELS.length ? LEVELS[priority] : "?").append('/')
                .append(tag).append(": ").append(msg).append('\n');
        // With maxLogMemoryCacheSize 0, the first entry makes cachedLines 1 and is flushed at
        // once; with 10, the eleventh entry triggers the write.
        if (++cachedLines > config.maxLogMemoryCacheSize) {
            flush();
        }
    }

    private void flush() {
        File dir = new File(config.logFileDir);
        // If the directory cannot be created the cache is kept, so entries build up and the next
        // log call tries again.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File cur = new File(dir, config.curWriteFile);
        // Compares file bytes plus buffered characters with the limit. A 900 byte file, 200
        // buffered characters and a limit of 1000 move the file to backup, replacing any old
        // backup, before the write.
        if (config.maxLogFileLength > 0 && cur.length() + cache.length() > config.maxLogFileLength) {
            File backup = new File(dir, config.backupFile);
            backup.delete();
            cur.renameTo(backup);
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(cur, true);
            writer.write(cache.toString());
        } catch (IOException e) {
            Log.w("LogCacheTree", "write log failed: " + e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Cleared even after a failed write, so those entries are dropped rather than retried.
        cache.setLength(0);
        cachedLines = 0;
    }
}
