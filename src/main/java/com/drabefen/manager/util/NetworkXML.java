/*
 * Fetches server and account settings by key through ServerConfig.getAddress and caches each one
 * in a static field for the rest of the process. Every getter follows the same pattern, so the
 * Context passed on the first call that yields a value decides the result, and contexts passed on
 * later calls are ignored.
 */
package com.drabefen.manager.util;

import android.content.Context;
import android.text.TextUtils;

import com.drabefen.manager.config.ServerConfig;

public class NetworkXML {
    /**
     * Cached values; each stays null until its getter first gets a non-empty value.
     */
    private static String serverOuth;
    private static String serverInterface;
    private static String outhID;
    private static String outhValue;

    private static String tryoutRoomId;
    private static String findAccountUrl;
    private static String configCenterUrl;

    public static String getServerOuth(Context activity) {
        // TextUtils.isEmpty treats both null and an empty string as not cached, so an empty result
        // is fetched again on the next call.
        if (TextUtils.isEmpty(serverOuth)) {
            serverOuth = ServerConfig.getAddress(activity, "serverouth");
        }

        return serverOuth;
    }

    public static String getServerInterface(Context activity) {
        if (TextUtils.isEmpty(serverInterface)) {
            serverInterface = ServerConfig.getAddress(activity, "serverinterface");
        }

        return serverInterface;
    }

    public static String getOuthID(Context activity) {
        if (TextUtils.isEmpty(outhID)) {
            outhID = ServerConfig.getAddress(activity, "outhid");
        }

        return outhID;
    }

    public static String getOuthValue(Context activity) {
        if (TextUtils.isEmpty(outhValue)) {
            outhValue = ServerConfig.getAddress(activity, "outhvalue");
        }

        return outhValue;
    }

    public static String getTryoutRoomId(Context activity) {
        if (TextUtils.isEmpty(tryoutRoomId)) {
            tryoutRoomId = ServerConfig.getAddress(activity, "tryoutRoomId");
        }

        return tryoutRoomId;
    }

    public static String getFindAccountUrl(Context activity) {
        if (TextUtils.isEmpty(findAccountUrl)) {
            // The lookup key is "findAccoutUrl", not the field name; changing its spelling changes
            // which entry is read.
            findAccountUrl = ServerConfig.getAddress(activity, "findAccoutUrl");
        }

        return findAccountUrl;
    }

    public static String getConfigCenterUrl(Context context) {
        if (TextUtils.isEmpty(configCenterUrl)) {
            configCenterUrl = ServerConfig.getAddress(context, "configCenterUrl");
        }
        return configCenterUrl;
    }
}
