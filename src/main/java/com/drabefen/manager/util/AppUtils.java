/*
 * Reads the app's label and version name from the package manager through the application context
 * held by BaseApplication, and picks the language tag sent with upgrade requests.
 */
package com.drabefen.manager.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.drabefen.manager.application.BaseApplication;

import java.util.Locale;

/**
 * The app's name, version and language.
 */
public class AppUtils {

    public static String getAppName() {
        Context context = BaseApplication.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppVersionName() {
        Context context = BaseApplication.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A missing versionName and a failed package lookup both yield an empty string, so
            // callers get no null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The language the upgrade API uses: zh-CN for Chinese, en-US otherwise. */
    public static String getAcceptLanguageForUpdate() {
        // Only the language part of the default locale is checked, so any Chinese locale, e.g.
        // zh-TW, maps to zh-CN.
        return "zh".equals(Locale.getDefault().getLanguage()) ? "zh-CN" : "en-US";
    }
}
