/*
 * Helpers that bring the app back to the front, track foreground and background through activity
 * lifecycle callbacks, and check screen size and an app-op permission. registerLifecycleCallbacks
 * keeps a shared count of started activities and sets the public isBackDesk flag. returnApp,
 * checkDeviceSupportVncSend and getAppOps each work on their own.
 */
package com.drabefen.manager.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;

import com.drabefen.log.Logger;
import com.drabefen.manager.application.BaseApplication;

import java.lang.reflect.Method;

public class ScreenDeskUtil {

    private static final String TAG = "ScreenDeskUtil";

    /**
     * Number of activities currently started; after registration resets it, only the registered
     * callback changes it.
     */
    private static int count = 0;
    public static boolean isBackDesk = false;

    /**
     * 返回APP
     *
     * @param className 返回的class的路径
     */
    public static void returnApp(Context context, String className) {

        // Builds the same MAIN/LAUNCHER intent a launcher would send for the named class.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");

        try {
            intent.setComponent(new ComponentName(context, Class.forName(className)));
        } catch (ClassNotFoundException e) {
            Logger.info(TAG, "returnApp, class not found");
            e.printStackTrace();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        );
        // The intent is started from the application context, which is why FLAG_ACTIVITY_NEW_TASK
        // is required. REORDER_TO_FRONT brings an existing instance of the activity forward
        // instead of stacking a new one.
        BaseApplication.getContext().startActivity(intent);

    }

    /**
     * 判断设备是否支持vnc编码
     */
    public static boolean checkDeviceSupportVncSend() {
        // Needs API 21 or higher and a real screen of at least 720 by 1280 in either orientation;
        // for example, 1080x1920 passes and 600x1024 fails.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && ScreenUtils.getScreenRealShortSideLength(BaseApplication.getContext()) >= 720 && ScreenUtils.getScreenRealLongSideLength(BaseApplication.getContext()) >= 1280;
    }

    public static void registerLifecycleCallbacks(Application context) {
        // Register once, before any activity starts. An activity started earlier would stop while
        // count is 0, drive it to -1 and can keep isBackDesk from ever turning true. Each call
        // also adds another callback that shares the same count.
        count = 0;
        context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {
                count--;
                // Trace: A starts (0 to 1, foreground), B starts (1 to 2), A stops (2 to 1), B
                // stops (1 to 0, background).
                if (count == 0) {
                    Logger.info(TAG, ">>>>>>>>>>>>>>>>>>>切到后台");
                    isBackDesk = true;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (count == 0) {
                    Logger.info(TAG, ">>>>>>>>>>>>>>>>>>>切到前台");
                    ScreenDeskUtil.isBackDesk = false;
                }
                count++;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

        });
    }


    /**
     * 判断用户是否允许弹出画中画
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean getAppOps(Context context) {
        boolean isAllow = false;
        try {
            // Any failure along the reflective path, including a missing checkOp method, falls to
            // the catch and returns false.
            Object appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager == null) {
                return isAllow;
            }
            Class appOpsClass = appOpsManager.getClass();
            Class[] parameterTypes = new Class[3];
            parameterTypes[0] = Integer.TYPE;
            parameterTypes[1] = Integer.TYPE;
            parameterTypes[2] = String.class;
            Method method = appOpsClass.getMethod("checkOp", parameterTypes);
            if (method == null) {
                return isAllow;
            }
            Object[] arguments = new Object[3];
            // Checks app-op code 24 for this package and the calling uid, which outside an
            // incoming binder call is this app's own uid.
            arguments[0] = Integer.valueOf(24);
            arguments[1] = Integer.valueOf(Binder.getCallingUid());
            arguments[2] = context.getPackageName();
            int mode = (Integer) method.invoke(appOpsManager, arguments);
            Logger.info(TAG, "mode : " + mode + ", MODE_ALLOWED : " + AppOpsManager.MODE_ALLOWED);
            // Any mode other than MODE_ALLOWED counts as not allowed.
            isAllow = mode == AppOpsManager.MODE_ALLOWED;

        } catch (Exception ex) {
            Logger.info(TAG, "getAppOps exception");
        }
        return isAllow;
    }

}
