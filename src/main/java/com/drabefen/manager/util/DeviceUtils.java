/*
 * Gathers device facts as strings: an identifier picked through a chain of fallbacks, and
 * formatted summaries of the OS version, the first CPU info line, memory and camera count.
 * getMemoryInfo uses the context held by BaseApplication, while getDeviceId needs a context from
 * the caller.
 */
package com.drabefen.manager.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.drabefen.log.Logger;
import com.drabefen.manager.application.BaseApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class DeviceUtils {
    private static final String TAG = "DeviceUtils";

    private static final String OS_PREFIX = "Android ";

    /**
     * Tries sources in order and moves on whenever the current one yields nothing: the IMEI when
     * READ_PHONE_STATE is granted, then Build.SERIAL, then ANDROID_ID, then a fixed constant, so
     * the result is never empty.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // Starts empty so that the later fallbacks run when the IMEI is not available.
        String phoneId = null;
        try {
            // 检查读取手机状态权限后获取IMEI
            if (PermissionUtils.checkPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                phoneId = tm.getDeviceId();
            }
        } catch (Exception e) {
            // Telephony failures are only logged, which lets the serial fallback take over.
            Logger.error(TAG, e);
        }

        if (TextUtils.isEmpty(phoneId)) {
            phoneId = Build.SERIAL;
        }

        // Without permission, newer Android versions report the serial as "unknown".
        if (TextUtils.isEmpty(phoneId) || Build.UNKNOWN.equals(phoneId)) {
            try {
                // A failure here is logged and leaves phoneId as it was, so the constant below can
                // still apply.
                phoneId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }

        if (TextUtils.isEmpty(phoneId)) {
            phoneId = "0123456789";
        }

        Logger.debug(TAG, "deviceId = " + phoneId);
        return phoneId;
    }

    /**
     * Yields, for example, "Android 29" on API level 29.
     */
    public static String getOsWithPrefix() {
        StringBuilder os = new StringBuilder();
        os.append(OS_PREFIX);
        os.append(Build.VERSION.SDK_INT);
        return os.toString();
    }


    /**
     * The result looks like "SDK_INT:29;RELEASE:10;DISPLAY:<build>;MODEL<model>", with the model
     * appended right after its label.
     */
    public static String getOSVersion() {
        StringBuilder sb = new StringBuilder();

        sb.append("SDK_INT:").append(Build.VERSION.SDK_INT).append(";");
        sb.append("RELEASE:").append(Build.VERSION.RELEASE).append(";");
        sb.append("DISPLAY:").append(Build.DISPLAY).append(";");
        sb.append("MODEL").append(Build.MODEL);

        return sb.toString();
    }

    public static String getCPUInfo(){
        FileReader fr = null;
        BufferedReader br =null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr);
            // Only the first line of /proc/cpuinfo is read, and splitting at the first colon plus
            // the whitespace after it keeps the value, so "Processor\t: ARMv7 rev 1" gives "ARMv7
            // rev 1".
            String text = br.readLine();
            return text.split(":\\s+", 2)[1];
        } catch (IOException e) {
            Logger.error("CrashUtil","catch exception");
        } finally {
            IoUtils.closeIo(fr);
            IoUtils.closeIo(br);
        }
        // Reached only after an IOException, which is logged.
        return null;
    }

    public static String getMemoryInfo(){
        ActivityManager activityManager = (ActivityManager) BaseApplication.getContext()
            .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);

        StringBuilder sb = new StringBuilder();

        // Both values are byte counts, giving for example "Total:3951525888;Avail:1203453952".
        sb.append("Total:").append(mi.totalMem).append(";");
        sb.append("Avail:").append(mi.availMem);

        return sb.toString();
    }

    public static String getCameraNumberToString(){
        StringBuilder sb = new StringBuilder();
        // Gives, for example, "Number:2" on a device with two cameras.
        sb.append("Number:").append(Camera.getNumberOfCameras());

        return sb.toString();
    }
}
