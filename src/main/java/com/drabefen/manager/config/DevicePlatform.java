/*
 * Holds one process-wide platform, ANDROID until setPlatform changes it. getPlatformName returns
 * the enum's lower-case string, such as "android_tv", and isTVDevice is true only for ANDROID_TV.
 */
package com.drabefen.manager.config;

/**
 * The device platform the app runs on.
 */
public class DevicePlatform {

    public enum Platform {
        ANDROID("android"), ANDROID_TV("android_tv");

        private final String name;

        Platform(String name) {
            this.name = name;
        }
    }

    private static Platform platform = Platform.ANDROID;

    public static void setPlatform(Platform p) {
        platform = p;
    }

    public static String getPlatformName() {
        return platform.name;
    }

    public static boolean isTVDevice() {
        return platform == Platform.ANDROID_TV;
    }
}
