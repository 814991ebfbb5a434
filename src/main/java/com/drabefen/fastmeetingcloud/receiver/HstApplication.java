/*
 * Holds start-up helpers for the meeting client's application object. initJni loads the server
 * config and initialises the native MeetingCore with library, platform and data paths. It then
 * seeds the login and network parameter caches and sets the device ID. initUMS registers usage
 * analytics using the package version and manifest meta-data, and initLogger sends log output both
 * to logcat and to a pair of rotating files. createCrashUploadParam builds the settings used to
 * report crashes to the analytics service and an FTP server.
 */
package com.drabefen.fastmeetingcloud.receiver;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.drabefen.fastmeetingcloud.util.UmsUtils;
import com.drabefen.log.LogCacheTree;
import com.drabefen.log.LogcatTree;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.config.ConfigEntity;
import com.drabefen.manager.config.ConfigService;
import com.drabefen.manager.config.DevicePlatform;
import com.drabefen.manager.crash.CrashUploadParam;
import com.drabefen.manager.util.ClientConfigUtils;
import com.drabefen.manager.util.CommonConstants;
import com.drabefen.manager.util.DeviceUtils;
import com.drabefen.manager.util.ManifestUtils;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.MeetingCore;
import com.wbtech.ums.UmsAgent;

public class HstApplication extends BaseApplication {

    private static final String TAG = "HstApplication";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void initJni() {
        // 载入配置文件
        ConfigEntity configModel = ConfigService.loadConfig("android_server_config", this);
        // 应用程序安装目录
        String fileDir = getFilesDir().getAbsolutePath() + "/";

        // Derives the native-library directory by swapping the text "files" for "lib", e.g.
        // "/data/data/pkg/files/" becomes "/data/data/pkg/lib/"; String.replace rewrites every
        // occurrence of "files" in the path, not only the last segment.
        String libPath = fileDir.replace("files", "lib");

        // The raw text of config.xml is handed to the native core unparsed as its platform
        // description.
        String platformInfo = ClientConfigUtils.readConfigToString(this, "config.xml");

        // 设置用户数据路径
        MeetingCore.getInstance().init(libPath, platformInfo, fileDir, MeetingCore.MeetingCorePlatform.App);

        // MeetingCore.init has run by this point; the stored login parameters are read, adjusted
        // from the loaded config and written back to the shared ConfDataContainer cache.
        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();
        // 读取配置文件，以确定服务器地址及端口是否需要输入默认配置值
        if (configModel.isSaveDefaultServer) {
            // With a saved default server, the address flag is cleared and lastServerAddr keeps
            // whatever was read; otherwise the config's serverIp replaces it.
            loginParam.setServerAddr = false;
        } else {
            loginParam.setServerAddr = true;
            loginParam.lastServerAddr = configModel.serverIp;
        }
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);

        NetworkParam networkParam = ConfConfig.getInstance().readNetworkParam();
        // The port flag is cleared on every start, whatever the config says.
        networkParam.setServerPort = false;
        ConfDataContainer.getInstance().setLoginNetworkParamToCache(networkParam);

        // 初始化设备号
        ConfConfig.getInstance().setDeviceID(DeviceUtils.getDeviceId(this));
    }

    private void initUMS() {
        try {
            // The installed package's versionName is passed with the manifest meta-data bundle to
            // UmsUtils before UmsAgent is configured.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            UmsUtils.initUMSData(bundle, versionName);
            UmsAgent.setPlatform(DevicePlatform.getPlatformName());
            UmsAgent.setBaseURL(UmsUtils.getBaseUrl());
            UmsAgent.setDebugMode(false);
            UmsAgent.setDefaultReportPolicy(this, 1);
            UmsAgent.postClientData(this);

        } catch (Exception e) {
            // A failed package lookup (NameNotFoundException) or any other exception stops the
            // remaining analytics steps; only a fixed message is logged, not the exception.
            Logger.error(TAG, "catch exception");
        }
    }

    /**
     * Static and stateless, so each call returns a fresh object; the analytics URL and app key
     * come from the manifest, and the FTP fields name the server, crash directory, login and
     * report file name.
     */
    @NonNull
    public static CrashUploadParam createCrashUploadParam() {
        // 将崩溃日志上传到UMS异常统计平台
        CrashUploadParam crashUploadParam = new CrashUploadParam();
        crashUploadParam.analysisBaseUrl = ManifestUtils.getAnalysisBaseUrl();
        crashUploadParam.appkey = ManifestUtils.getUmsAppKey();
        // 将崩溃日志上传到FTP服务器
        crashUploadParam.ftpServer = "crashreport.example";
        crashUploadParam.ftpCrashDir = "android/crash";
        crashUploadParam.ftpUserName = "<FTP_USER_NAME>";
        crashUploadParam.ftpUserPwd = "<FTP_PASSWORD>";
        crashUploadParam.ftpReportName = "Report.xml";
        return crashUploadParam;
    }

    private void initLogger() {
        // 设置Logger打印日志到文件配置参数
        LogCacheTree.LogCacheConfig logCacheConfig = new LogCacheTree.LogCacheConfig();
        logCacheConfig.logFileDir = CommonConstants.getDeviceLogDir();
        logCacheConfig.curWriteFile = "applog1.txt";
        logCacheConfig.backupFile = "applog0.txt";
        // 日志文件允许的最大长度(这里是1024 * 1024 B = 1M)
        logCacheConfig.maxLogFileLength = 1024 * 1024;
        logCacheConfig.maxLogMemoryCacheSize = 0;
        // Installs two output trees, logcat and the file cache configured above, both constructed
        // with the same level argument 2; applog1.txt is written and applog0.txt is the backup.
        Logger.init(1024, new LogcatTree(2),
                new LogCacheTree(2, logCacheConfig));
    }
}
