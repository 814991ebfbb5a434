/*
 * Holds UMS statistics settings in static fields filled by initUMSData; every getter returns null
 * until that call has run, or when the matching meta-data key is absent.
 */
package com.drabefen.fastmeetingcloud.util;

import android.os.Bundle;

/**
 * Statistics (UMS) parameters: reads the appkey, report address, channel and appId from the
 * manifest's meta-data.
 */
public class UmsUtils {

    private static String appKey;
    private static String baseUrl;
    private static String channel;
    private static String appID;
    private static String versionName;

    public static void initUMSData(Bundle metaData, String version) {
        // The version is stored even when metaData is null. In that case the other fields keep
        // their earlier values, which are null if they were never set.
        versionName = version;
        if (metaData == null) {
            return;
        }
        appKey = string(metaData, "UMS_APPKEY");
        baseUrl = string(metaData, "BASE_URL");
        channel = string(metaData, "CHANNEL");
        appID = string(metaData, "APP_ID");
    }

    private static String string(Bundle bundle, String key) {
        // Bundle.get plus toString also accepts non-string meta-data values; a numeric value such
        // as 123 comes back as "123".
        Object value = bundle.get(key);
        return value == null ? null : value.toString();
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getAppID() {
        return appID;
    }

    public static String getVersionName() {
        return versionName;
    }
}
