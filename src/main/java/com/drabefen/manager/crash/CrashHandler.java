/*
 * Records uncaught Java exceptions to a log file and then closes the app. init keeps the previous
 * default handler and installs the single instance in its place. On a crash it gathers the app
 * version and every static field of android.os.Build into infos, then writes them with the stack
 * traces to a file in FSMEETING_CRASH_DIR. It also stores the crash time and local user through
 * CrashLogUtil, which lets AnalysisCrashInfoUpload rebuild the same file name on a later run and
 * read the directory constants defined here.
 */
package com.drabefen.manager.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.drabefen.log.Logger;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.config.DevicePlatform;
import com.drabefen.manager.util.CommonConstants;
import com.drabefen.nativeapi.interfaces.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Crash 捕获工具类
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";
    public static final String NATIVE = "native";
    /**
     * Paths are built once at class load from the platform name, so every crash file for a device
     * platform shares one directory tree.
     */
    public static final String DEVICE_PLATFORM_DIR = CommonConstants.FSMEETING_DIR +
            File.separator + DevicePlatform.getPlatformName();
    public static final String FSMEETING_CRASH_DIR = DEVICE_PLATFORM_DIR +
            File.separator + "crash";
    public static final String FSMEETING_CACHE_DIR = DEVICE_PLATFORM_DIR +
            File.separator + "cache";
    public static final String FSMEETING_NATIVE_CRASH_PATH = FSMEETING_CRASH_DIR +
            File.separator + NATIVE;
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Eagerly created single instance; init must run before any crash, since context stays null
     * until then.
     */
    private static CrashHandler instance = new CrashHandler();
    //程序的Context对象
    private Context context;
    //用来存储设备信息和异常信息
    private Map<String, String> infos = new HashMap<String, String>();

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context ctx) {
        // The handler replaced here is kept so uncaughtException can hand over when a crash is not
        // handled.
        this.context = ctx;
        //获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, so the previous handler runs
        // only in that case.
        if (!handleException(ex)) {
            //如果我们没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 自定义的异常处理逻辑
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        //收集设备参数信息
        collectDeviceInfo(context);
        //保存日志文件
        saveCrashInfo2File(ex);
        //退出程序
        ActivityManager.getInstance().finishAllActivityAndExit();
        return true;
    }

    /**
     * 收集设备参数信息
     */
    private void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // The version name comes from CrashLogUtil, while the version code comes from
                // PackageInfo.
                infos.put("versionName", CrashLogUtil.getAppVersionName());
                infos.put("versionCode", "" + pi.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "an error occured when collect package info", e);
        }
        // Every declared field of Build, private ones included through setAccessible, is read
        // statically with get(null); a field whose read or toString fails is logged and skipped
        // without stopping the rest.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
                Logger.debug(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Logger.error(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    /**
     * 保存错误信息到文件中
     */
    @SuppressLint("SdCardPath")
    private String saveCrashInfo2File(Throwable ex) {

        StringBuffer contentSB = new StringBuffer();
        // infos is a HashMap kept across calls, so line order is unspecified and keys from an
        // earlier collection remain.
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            contentSB.append(key + "=" + value + "\n");
        }

        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        contentSB.append(writer.toString());

        FileOutputStream fos = null;
        try {
            long timestamp = System.currentTimeMillis();
            // The timestamp is stored before the file is written and also names the file, so the
            // uploader can find the log from the stored time alone.
            CrashLogUtil.setCrashTime(context, timestamp);
            CrashLogUtil.saveUserInfo(context, UserManager.getInstance().getLocalUser());
            String fileName = CrashLogUtil.getCrashFileName(timestamp);
            Logger.verbose(TAG, "Environment.getExternalStorageState()=" + Environment.getExternalStorageState());
            // Without mounted external storage nothing is written, yet the stored time and the
            // returned name still refer to a file that does not exist.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(FSMEETING_CRASH_DIR);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                Logger.verbose(TAG, "file path = " + FSMEETING_CRASH_DIR);
                fos = new FileOutputStream(FSMEETING_CRASH_DIR + File.separator + fileName);
                // getBytes uses the platform default charset.
                fos.write(contentSB.toString().getBytes());
            }
            Logger.error(TAG, "错误" + contentSB.toString());
            return fileName;
        } catch (Exception e) {
            Logger.error(TAG, "an error occured while writing file...", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        // Reached only when an exception occurred while storing or writing; handleException
        // ignores the returned name.
        return null;
    }

}
