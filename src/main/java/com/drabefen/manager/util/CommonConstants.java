/*
 * Builds storage paths under the external storage root: a fixed app folder, and a per-platform log
 * folder named by DevicePlatform.getPlatformName().
 */
package com.drabefen.manager.util;

import android.os.Environment;

import com.drabefen.manager.config.DevicePlatform;

import java.io.File;

/**
 * Storage directory constants.
 */
public class CommonConstants {

    /**
     * Evaluated once when the class loads, so a later change of storage root is not seen.
     */
    public static final String SD_DIR = Environment.getExternalStorageDirectory().getPath();

    public static final String FSMEETING_DIR = SD_DIR + File.separator + "fsmeeting";

    /** The device log directory. */
    public static String getDeviceLogDir() {
        return FSMEETING_DIR + File.separator + DevicePlatform.getPlatformName() + File.separator + "log";
    }
}
