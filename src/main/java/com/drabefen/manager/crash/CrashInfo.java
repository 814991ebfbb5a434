package com.drabefen.manager.crash;

import android.content.Context;

import com.drabefen.manager.util.DeviceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Extracts the reported fields from a crash log (the key=value lines CrashHandler writes, followed
 * by the exception's stack trace).
 */
public class CrashInfo {

    public String getUniqueId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    public String getCrashTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(time);
    }

    /**
     * Where the crash happened: the first "at ..." line of the stack trace.
     */
    public String getCrashAddress(File crashFile) {
        for (String line : readLines(crashFile)) {
            String trimmed = line.trim();
            if (trimmed.startsWith("at ")) {
                return trimmed.substring(3);
            }
        }
        return "";
    }

    /**
     * What the crash was: the exception class and message, that is, the line before the first "at
     * ..." of the stack trace.
     */
    public String getCrashDesc(File crashFile) {
        String previous = "";
        for (String line : readLines(crashFile)) {
            if (line.trim().startsWith("at ")) {
                return previous.trim();
            }
            previous = line;
        }
        return "";
    }

    /**
     * Where the zipped logs are on FTP: <ftpDir>/<crash date>/<crash directory name>.zip (the same
     * place CrashLogUpload uploads to).
     */
    public String getDownloadUrl(String ftpDir, long time) {
        return ftpDir + "/" + CrashLogUtil.getCrashDate(time) + "/" + CrashLogUtil.getCrashDirName(time) + ".zip";
    }

    private List<String> readLines(File file) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            return lines;
        }
        return lines;
    }
}
