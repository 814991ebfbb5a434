/*
 * Classifies the active network as Wi-Fi, mobile, other or none, and reports whether it is
 * connected, using a ConnectivityManager taken from the application context. The NetType constants
 * are the codes that getNetType returns.
 */
package com.drabefen.manager.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drabefen.manager.application.BaseApplication;

public class NetUtils {

    public static boolean isWifiNetwork() {
        return NetType.WIFI == getNetType();
    }

    public static boolean isMobileNetwork() {
        return getNetType() == NetType.MOBILE;
    }

    public static int getNetType() {
        int netType;
        ConnectivityManager manager = getConnectivityManager();

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network, or one that is not available, maps to NetType.NONE. Any type besides
        // Wi-Fi and mobile, such as Ethernet, maps to OTHER.
        if (networkInfo != null && networkInfo.isAvailable()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = NetType.WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                netType = NetType.MOBILE;
            } else {
                netType = NetType.OTHER;
            }
        } else {
            netType = NetType.NONE;
        }
        return netType;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = getConnectivityManager();
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // This checks isConnected rather than isAvailable, so it can answer false while getNetType
        // still reports a type.
        if (networkInfo != null) {
            return networkInfo.isConnected();
        }
        return false;
    }

    private static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public interface NetType {
        int NONE = -1;
        int MOBILE = 0;
        int WIFI = 1;
        int OTHER = 2;
    }
}
