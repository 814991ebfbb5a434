package com.drabefen.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把不低于 minPriority 的日志写到文件：写满 maxLogFileLength 后当前文件改名为备份文件，再写新文件。
 */
public class LogCacheTree {

    public static class LogCacheConfig {
        public String logFileDir;
        public String curWriteFile;
        public String backupFile;
        public int maxLogFileLength;
        /** 内存缓存的条数，0 表示每条立即写入 */
        public int maxLogMemoryCacheSize;
    }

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
        if (++cachedLines > config.maxLogMemoryCacheSize) {
            flush();
        }
    }

    private void flush() {
        File dir = new File(config.logFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File cur = new File(dir, config.curWriteFile);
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
        cache.setLength(0);
        cachedLines = 0;
    }
}
