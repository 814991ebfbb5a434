/*
 * Singleton entry point that lets another app drive the meeting client without its own Application
 * class. initSdk sets the shared context and platform, then prepares logging, the native core with
 * login caches, and analytics. It does all of this from a Context passed in. enterRoom and
 * joinMeeting validate their arguments, save the server address and port, and launch
 * LoadingActivity with an action and extras describing the login. Each launch also records a login
 * mode and, for joining, the room password or room ID in the singleton, where later code reads
 * them through the getters.
 */
package com.drabefen.fastmeetingcloud.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.util.UmsUtils;
import com.drabefen.log.LogCacheTree;
import com.drabefen.log.LogcatTree;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.config.ConfigEntity;
import com.drabefen.manager.config.ConfigService;
import com.drabefen.manager.config.DevicePlatform;
import com.drabefen.manager.util.ClientConfigUtils;
import com.drabefen.manager.util.DeviceUtils;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.MeetingCore;
import com.wbtech.ums.UmsAgent;

import java.io.File;

public class HstLoginManager {

    private static final String TAG = "HstLoginManager";
    /** 默认模式。只显示登录界面 */
    public static final int MODE_NONE = 0;
    /** 用户名、密码登录 */
    public static final int MODE_USER_PASSWORD = 1;
    /** 免登陆加入房间 */
    public static final int MODE_JOIN_MEETING = 2;

    /**
     * Holds one of the MODE_ constants; it stays MODE_NONE (0) until enterRoom or joinMeeting
     * passes its argument checks.
     */
    private int loginMode;

    /**
     * Set only by joinMeeting and not validated, so it may be null or empty.
     */
    private String roomPassword;
    /**
     * Set only by enterRoom when a room ID is given and parses; otherwise the previous value
     * remains.
     */
    private long roomId;

    /**
     * Defaults to 1 and changes only through setLayoutMode.
     */
    private int layoutMode = 1;

    private HstLoginManager() {
    }

    public int getLoginMode() {
        return loginMode;
    }

    public String getRoomPassword() {
        return roomPassword;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    /**
     * Holder idiom: the instance is created when this nested class is first initialised, on the
     * first getInstance call, and JVM class initialisation makes that happen once.
     */
    static class HstLoginManagerHolder {
        private static HstLoginManager instance = new HstLoginManager();
    }

    public static HstLoginManager getInstance() {
        return HstLoginManagerHolder.instance;
    }

    /**
     * Returns silently if host, port, name or password is empty; roomId is optional and selects
     * MODE_USER_PASSWORD when present, MODE_NONE when empty.
     */
    public void enterRoom(Context context, String host, String port, String name, String password, String roomId) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(port) || TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            return;
        }
        if (TextUtils.isEmpty(roomId)) {
            loginMode = MODE_NONE;
        } else {
            loginMode = MODE_USER_PASSWORD;
        }
        // The server is saved before the room ID is parsed, so a bad ID still leaves the new
        // server stored and loginMode already changed.
        ServerManager.getInstance().saveServerToGlobalAndLocal(host, port);
        ComponentName comp = new ComponentName(context, "com.drabefen.fastmeetingcloud.activity.LoadingActivity");
        Intent intent = new Intent();
        intent.setAction("INTENT_ACCOUNT_AND_PASSWORD_LOGING");
        try {
            // Long.valueOf throws NumberFormatException for input like "12a", which returns before
            // launch; the extra keeps the original string, while joinMeeting puts a Long under the
            // same key.
            if (!TextUtils.isEmpty(roomId)) {
                this.roomId = Long.valueOf(roomId);
                intent.putExtra("roomId", roomId);
            }
            intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME", name);
            intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD", password);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }

        // The target is named by class-name string, so LoadingActivity must exist under that exact
        // name in the caller's package.
        intent.setComponent(comp);
        context.startActivity(intent);
    }

    /**
     * All arguments except roomPwd must be non-empty; roomPwd is stored as given for later reads.
     */
    public void joinMeeting(Context context, String host, String port, String name, String roomId, String roomPwd) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(port) || TextUtils.isEmpty(name) || TextUtils.isEmpty(roomId)) {
            return;
        }
        loginMode = MODE_JOIN_MEETING;
        roomPassword = roomPwd;
        ServerManager.getInstance().saveServerToGlobalAndLocal(host, port);
        ComponentName comp = new ComponentName(context, "com.drabefen.fastmeetingcloud.activity.LoadingActivity");
        Intent intent = new Intent();
        intent.setAction("INTENT_ACTION_ROOM_LIST_JOIN_MEETING");
        try {
            // The room ID extra is a Long, e.g. "1001" becomes 1001L; a non-numeric ID returns
            // without launching, after the server and mode are already saved.
            intent.putExtra("roomId", Long.valueOf(roomId));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        intent.putExtra("nickname", name);
        intent.setComponent(comp);
        context.startActivity(intent);
    }

    /**
     * The context and platform are set first because the logger's directory uses the platform name
     * and initJni and initUMS rely on the shared context and logger.
     */
    public void initSdk(Context context) {
        BaseApplication.setContext(context);
        DevicePlatform.setPlatform(DevicePlatform.Platform.ANDROID);
        initLogger(context);
        Logger.info(TAG, "HstApplication is created!!!");
        initJni(context);
        initUMS(context);
    }

    private void initJni(Context context) {
        // 载入配置文件
        ConfigEntity configModel = ConfigService.loadConfig("android_server_config", context);
        // 应用程序安装目录
        String fileDir = context.getFilesDir().getAbsolutePath() + "/";

        // Swaps every "files" in the path for "lib", e.g. "/data/data/pkg/files/" becomes
        // "/data/data/pkg/lib/".
        String libPath = fileDir.replace("files", "lib");

        String platformInfo = ClientConfigUtils.readConfigToString(context, "config.xml");

        // 设置用户数据路径
        MeetingCore.getInstance().init(libPath, platformInfo, fileDir, MeetingCore.MeetingCorePlatform.App);

        // Login parameters are read after MeetingCore.init, adjusted from the config and cached; a
        // saved default server clears the address flag, otherwise serverIp becomes lastServerAddr.
        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();
        // 读取配置文件，以确定服务器地址及端口是否需要输入默认配置值
        if (configModel.isSaveDefaultServer) {
            loginParam.setServerAddr = false;
        } else {
            loginParam.setServerAddr = true;
            loginParam.lastServerAddr = configModel.serverIp;
        }
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);

        NetworkParam networkParam = ConfConfig.getInstance().readNetworkParam();
        // The port flag is cleared on every SDK start regardless of config.
        networkParam.setServerPort = false;
        ConfDataContainer.getInstance().setLoginNetworkParamToCache(networkParam);

        // 初始化设备号
        ConfConfig.getInstance().setDeviceID(DeviceUtils.getDeviceId(context));
    }

    private void initUMS(Context context) {
        try {
            // The reported version is a fixed string here rather than one read from the host
            // package.
            String versionName = "3.17.2.13";
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            UmsUtils.initUMSData(bundle, versionName);
            UmsAgent.setPlatform(DevicePlatform.getPlatformName());
            UmsAgent.setBaseURL(UmsUtils.getBaseUrl());
            UmsAgent.setDebugMode(false);
            UmsAgent.setDefaultReportPolicy(context, 1);
            UmsAgent.postClientData(context);

        } catch (Exception e) {
            // Any failure, including a missing package entry, skips the remaining analytics setup
            // and logs only a fixed message.
            Logger.error(TAG, "catch exception");
        }
    }

    private void initLogger(Context context) {
        // 设置Logger打印日志到文件配置参数
        LogCacheTree.LogCacheConfig logCacheConfig = new LogCacheTree.LogCacheConfig();
        // Logs go under the host app's cache directory, e.g. <cacheDir>/log/<platformName>, which
        // is why the platform is set before this runs.
        logCacheConfig.logFileDir = context.getCacheDir() + File.separator + "log" + File.separator + DevicePlatform.getPlatformName();
        logCacheConfig.curWriteFile = "applog1.txt";
        logCacheConfig.backupFile = "applog0.txt";
        // 日志文件允许的最大长度(这里是1024 * 1024 B = 1M)
        logCacheConfig.maxLogFileLength = 1024 * 1024;
        logCacheConfig.maxLogMemoryCacheSize = 0;
        // Output goes to logcat and to applog1.txt, rolling over to applog0.txt, both trees built
        // with the same argument 2.
        Logger.init(1024, new LogcatTree(2),
                new LogCacheTree(2, logCacheConfig));
    }
}
