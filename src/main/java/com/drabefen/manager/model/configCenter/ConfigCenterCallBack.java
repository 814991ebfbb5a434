/*
 * Turns the native entrance-configuration result into the completion of one ProcessTask. A failure
 * completes the task unsuccessfully with the error code as its message. A reply first, in the
 * public-cloud case, records the last login server address, then completes the task successfully
 * with both the raw address string and its split form.
 */
package com.drabefen.manager.model.configCenter;

import com.drabefen.log.Logger;
import com.drabefen.manager.Process.ProcessTask;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.EntranceConfigNotify;

public class ConfigCenterCallBack implements EntranceConfigNotify {
    public static final String CONFIG_CENTER_ADDRESS = "address";

    /**
     * Each notification method calls complete on this task once, so whichever notification arrives
     * decides the task's outcome.
     */
    ProcessTask processTask;

    public ConfigCenterCallBack(ProcessTask processTask) {
        this.processTask = processTask;
    }

    @Override
    public void onEntranceConfigFailed(int errorCode) {
        Logger.info("ConfigCenter", "onEntranceConfigFailed result: " + errorCode);
        // The int code is turned into text by concatenation; for example, 404 is passed as "404".
        processTask.complete(false, "" + errorCode);
    }

    @Override
    public void onEntranceConfigRep(String productFunction, String values) {
        Logger.info("ConfigCenter", "onEntranceConfigRep platformType: " + productFunction + ". address: " + values);
        // 公有云集群且当前不是FM服务器时，记录上次登录的服务器地址
        if ("public".equals(productFunction) && !ServerManager.getInstance().isCurFMServer()) {
            // The address saved is the cached login's last server address, not one taken from this
            // reply.
            LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
            ServerConfig.addPublicCloudServer(BaseApplication.getContext(), loginParam.lastServerAddr);
        }
        // Addresses are separated by semicolons, so "a;b" becomes ["a","b"]. A string with no
        // semicolon gives a one-element array.
        String[] addresses = values.split(";");
        processTask.complete(true, values, addresses);
    }
}
