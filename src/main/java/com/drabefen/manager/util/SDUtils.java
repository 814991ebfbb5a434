/*
 * Builds the app's directory paths on external storage and creates them on demand. Every getter
 * returns null when external storage is not mounted.
 */
package com.drabefen.manager.util;

import android.os.Environment;

import com.drabefen.manager.config.DevicePlatform;

import java.io.File;

public class SDUtils {

    public static final String FSMEETING_DIR = CommonConstants.FSMEETING_DIR;
    public static final String FSMEETING_LOG = "log";
    /**
     * Computed once, when the class loads, from CommonConstants.FSMEETING_DIR and the platform
     * name, which gives a per-platform subfolder under cache.
     */
    public static final String FSMEETING_CACHE = FSMEETING_DIR + File.separator + "cache" + File.separator
            + DevicePlatform.getPlatformName();
    public static final String FSMEETING_CONFIG = FSMEETING_DIR + File.separator + "config" + File.separator
            + DevicePlatform.getPlatformName();

    public static boolean isExistSD() {

        // Only the mounted state counts; storage mounted read-only is reported as absent.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getCacheDir() {
        if (!isExistSD()) {
            return null;
        }
        File file = new File(FSMEETING_CACHE);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }

    public static String getPicturesDir() {
        if (!isExistSD()) {
            return null;
        }
        File file = new File(CommonConstants.SD_DIR + File.separator + Environment.DIRECTORY_PICTURES);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }

    public static String getLogPath() {
        if (!isExistSD()) {
            return null;
        }
        // Unlike the other getters, this joins the log folder onto the external storage root
        // rather than FSMEETING_DIR, and it does not create the folder.
        return Environment.getExternalStorageDirectory().getPath() + "/" + FSMEETING_LOG;
    }

    public static String getConfigDir() {
        if (!isExistSD()) {
            return null;
        }
        File file = new File(FSMEETING_CONFIG);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }

}
