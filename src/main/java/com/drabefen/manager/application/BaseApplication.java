/*
 * Application base class that keeps the application context in a static field and gives subclasses
 * setup steps for crash handling and for the meeting core configuration. initCrashHandler can
 * register a native crash helper that calls back into the static nativeCrashCallback. It then
 * installs the Java crash handler and uploads earlier crash info and logs on a pool thread.
 * initConfig loads the app configuration and initialises MeetingCore with the text of the bundled
 * config.xml. It also puts the login and network parameters into ConfDataContainer's cache.
 */
package com.drabefen.manager.application;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.drabefen.log.Logger;
import com.drabefen.manager.config.ConfigEntity;
import com.drabefen.manager.config.ConfigService;
import com.drabefen.manager.crash.AnalysisCrashInfoUpload;
import com.drabefen.manager.crash.CrashHandler;
import com.drabefen.manager.crash.CrashLogUpload;
import com.drabefen.manager.crash.CrashLogUtil;
import com.drabefen.manager.crash.CrashUploadParam;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.manager.util.ScreenDeskUtil;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.MeetingCore;
import com.drabefen.nativeapi.interfaces.NativeCrashHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * 类的介绍： Application基类 <br>
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate to the application context and read by nativeCrashCallback to reach this
     * instance, so it is null before onCreate runs.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        BaseApplication.context = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        ScreenDeskUtil.registerLifecycleCallbacks(this);
    }

    protected final void initCrashHandler(boolean isInitNativeCrashHandler, boolean isUploadNativeLog, String configFile, CrashUploadParam crashUploadParam) {
        // The native helper is set up before the Java handler, and both are set up before any
        // upload starts.
        if (isInitNativeCrashHandler) {
            initNativeCrash();
        }
        initJavaCrashHandler();
        // 异步处理日志上传
        ThreadPoolManager.getInstance().execute(() -> {
            // Runs on a pool thread so uploads do not block the caller; the crash info upload
            // finishes before the log upload begins.
            initCrashInfoUpload(configFile, crashUploadParam);
            initCrashLogUpload(isUploadNativeLog, configFile, crashUploadParam);
        });
    }

    protected void initJavaCrashHandler() {
        CrashHandler.getInstance().init(getApplicationContext());
    }

    protected void initCrashInfoUpload(String configFile, CrashUploadParam crashUploadParam) {
        new AnalysisCrashInfoUpload().uploadCrashInfo(getApplicationContext(), configFile, crashUploadParam);
    }

    protected void initCrashLogUpload(boolean isUploadNativeLog, String configFile, CrashUploadParam crashUploadParam) {
        new CrashLogUpload().uploadCrashLog(getApplicationContext(), isUploadNativeLog, configFile, crashUploadParam);
    }

    private void initNativeCrash() {
        // getClass() is the runtime subclass, and getMethod also finds public methods inherited
        // from this class, so nativeCrashCallback resolves for subclasses too.
        Class classType = getClass();
        try {
            Method callback = classType.getMethod("nativeCrashCallback", boolean.class, String.class);
            // One folder per app version and Android release; for example, version name 2.1 on
            // Android 11 gives a folder ending in 2.1_11.
            String nativeCrashPath = CrashHandler.FSMEETING_NATIVE_CRASH_PATH + File.separator
                    + CrashLogUtil.getAppVersionName() + "_" + Build.VERSION.RELEASE;
            File nativeCrashDirFile = new File(nativeCrashPath);
            // If the folder is missing and cannot be created, the native helper is not initialised
            // at all.
            if (!nativeCrashDirFile.exists() && !nativeCrashDirFile.mkdirs()) {
                Logger.error("NativeCrashHelper", "create native crash dir fail, so return");
                return;
            }
            int resultCode = NativeCrashHelper.getInstance().initHelper(nativeCrashPath, callback);

            Logger.info("NativeCrashHelper", "initNativeCrash() resultCode=" + resultCode);
        } catch (Exception e) {
            Logger.error("NativeCrashHelper", "", e);
        }
    }

    /**
     * Public and static so that the Method found by reflection can be invoked without an instance;
     * it forwards to onNativeCrashed on the stored application.
     */
    public static void nativeCrashCallback(boolean succeeded, String crashFilePath) {
        Logger.info("NativeCrashHelper", "succeeded = " + succeeded + ", crashFilePath = " + crashFilePath);
        Context context = getContext();
        if (context != null && context instanceof BaseApplication) {
            ((BaseApplication) context).onNativeCrashed(succeeded, crashFilePath);
        }
    }

    /**
     * Empty by default; subclasses override it to react to a native crash report.
     */
    protected void onNativeCrashed(boolean succeeded, String crashFilePath) {

    }

    protected void initConfig(String dataPath, MeetingCore.MeetingCorePlatform platform) {
        ConfigEntity configEntity = ConfigService.loadConfig(null, this);
        String appfilePath = getFilesDir().getAbsolutePath();

        // The second argument is the text of config.xml, not a path, and the files directory is
        // passed with a trailing slash.
        MeetingCore.getInstance().init(dataPath,
                getAssetFile("config.xml"),
                appfilePath+"/",
                platform);

        // Read after MeetingCore.init; in this method the changes below reach only
        // ConfDataContainer's cache.
        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();
        // When the default server is kept, lastServerAddr is left as read; otherwise the
        // configured serverIp replaces it and setServerAddr is true.
        if (configEntity.isSaveDefaultServer) {
            loginParam.setServerAddr = false;
        } else {
            loginParam.setServerAddr = true;
            loginParam.lastServerAddr = configEntity.serverIp;
        }
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);

        NetworkParam networkParam = ConfConfig.getInstance().readNetworkParam();
        networkParam.setServerPort = false;
        ConfDataContainer.getInstance().setLoginNetworkParamToCache(networkParam);

    }

    /*
    * 读取assets中的文件内容
    * */
    private String getAssetFile(String fileName) {
        // readLine drops line terminators and none are added back, so lines a and b come back as
        // ab. On a read error the text read so far, possibly empty, is returned.
        StringBuilder strBuf = new StringBuilder();
        BufferedReader bufReader = null;
        try {
            bufReader = new BufferedReader(new InputStreamReader(getAssets().open(fileName)));
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                strBuf.append(line);
            }
            // The finally block closes the reader again, which has no effect on a BufferedReader
            // that is already closed.
            bufReader.close();
        } catch (Exception ex) {
            Logger.debug("BaseApplication", "error");
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Exception e1) {
                    Logger.debug("BaseApplication", "error");
                }
            }
        }
        return strBuf.toString();
    }
}
