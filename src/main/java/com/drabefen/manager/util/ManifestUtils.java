/*
 * Reads string values from the application's manifest meta-data and caches each one in a static
 * field after the first lookup that finds it. All four getters take their context from
 * BaseApplication.getContext().
 */
package com.drabefen.manager.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.drabefen.manager.application.BaseApplication;

public class ManifestUtils {
    private static final String KEY_CHANNEL = "CHANNEL";
    private static final String KEY_APPID = "APP_ID";
    private static final String KEY_UMS_APPKEY = "UMS_APPKEY";
    private static final String KEY_ANALYSIS_BASE_URL = "BASE_URL";
    private static String appID;
    private static String appKey;
    private static String channel;
    private static String baseUrl;


    /**
     * Returns the meta-data value through toString, so numeric values come back as text. A missing
     * key gives null, and a missing meta-data bundle or failed lookup is caught and also gives
     * null.
     */
    private static String getMetaData(Context context, String metaKey) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object obj = appInfo.metaData.get(metaKey);
            if (obj != null) {
                return obj.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    public static String getUmsChannel() {
        // The cache is only tested for null, so a missing key is looked up again on every call.
        if (channel == null) {
            channel = getMetaData(BaseApplication.getContext(), KEY_CHANNEL);
        }
        return channel;
    }

    public static String getUmsAppId() {
        if (appID == null) {
            appID = getMetaData(BaseApplication.getContext(), KEY_APPID);
        }
        return appID;
    }

    public static String getUmsAppKey() {
        if (appKey == null) {
            appKey = getMetaData(BaseApplication.getContext(), KEY_UMS_APPKEY);
        }
        return appKey;
    }

    public static String getAnalysisBaseUrl() {
        if (baseUrl == null) {
            baseUrl = getMetaData(BaseApplication.getContext(), KEY_ANALYSIS_BASE_URL);
        }

        return baseUrl;
    }


}
