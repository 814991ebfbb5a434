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
 * 从崩溃日志（CrashHandler 写出的 key=value 行后接异常堆栈）中提取上报的字段
 */
public class CrashInfo {

    public String getUniqueId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    public String getCrashTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(time);
    }

    /**
     * 崩溃位置：堆栈的第一行 "at ..."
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
     * 崩溃描述：异常类名与消息，即堆栈第一个 "at ..." 之前的那一行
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
     * 日志压缩包在 FTP 上的位置：<ftpDir>/<崩溃日期>/<崩溃目录名>.zip（与 CrashLogUpload 上传的位置一致）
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
