// Stand-in for the UMS analytics SDK (com.wbtech.ums): keeps the settings and the events the app
// reports in memory; nothing is sent.
package com.wbtech.ums;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UmsAgent {

    private static String platform;
    private static String baseUrl;
    private static boolean debugMode;
    private static int reportPolicy;
    private static boolean clientDataPosted;
    private static final List<String> events = new ArrayList<>();
    private static String resumedPage;

    public static synchronized void setPlatform(String name) {
        platform = name;
    }

    public static synchronized void setBaseURL(String url) {
        baseUrl = url;
    }

    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void setDefaultReportPolicy(Context context, int policy) {
        reportPolicy = policy;
    }

    public static synchronized void postClientData(Context context) {
        clientDataPosted = true;
    }

    public static synchronized void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static synchronized void onResume(Context context) {
        resumedPage = context.getClass().getName();
    }

    public static synchronized void onPause(Context context) {
        resumedPage = null;
    }
}
