/*
 * Posts three kinds of config centre request as JSON. Each goes to the given address with a fixed
 * path appended and its own connect timeout in seconds, and its result comes back through
 * BaseHttpRequest's HttpResult.
 */
package com.drabefen.http;

import com.drabefen.fastmeetingcloud.model.configCenter.ConfigLocalRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ServerAddressRequestDto;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.http.base.BaseHttpRequest;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.model.configCenter.ConfigNetRequestDto;

import java.io.File;

/**
 * A config centre request: the address is the config centre's root, and the paths are the same as
 * in fastmeetingcloud's AnalysisRequest.
 */
public class AnalyticHttpRequest extends BaseHttpRequest {

    private static final String LOCAL_CONFIG = "/v1/features/local";

    private static final String NET_CONFIG = "/v1/features/net";

    private static final String CONFIG_SERVER_ADDRESS_PRIVATE = "/fmapi/servers/addresses";

    private static final String CONFIG_SERVER_ADDRESS_PUBLIC = "/conf/v2/servers/addresses";

    /**
     * The file of device details already reported (the same file as AnalysisRequest's).
     */
    public static String getDeviceInfoPath() {
        // Resolves to DeviceInfo.obj in the application's internal files directory.
        return BaseApplication.getContext().getFilesDir().getAbsolutePath() + File.separator + "DeviceInfo.obj";
    }

    public void getLocalConfigFromConfigCenter(HttpResult httpResult, ConfigLocalRequestDto configLocalRequestDto, String address) {
        // The address is used as given, so an address ending in "/" gives a double slash before
        // the path.
        postJson(address + LOCAL_CONFIG, configLocalRequestDto, 3, httpResult);
    }

    public void getNetConfigFromConfigCenter(HttpResult httpResult, ConfigNetRequestDto configNetRequestDto, String address) {
        postJson(address + NET_CONFIG, configNetRequestDto, 2, httpResult);
    }

    public void getServerAddress(HttpResult httpResult, ServerAddressRequestDto serverAddressRequestDto, String address) {
        // Uses the public path when ServerManager reports the current server as the FM server, and
        // the private one otherwise. This request allows a 5 second connect, against 3 for local
        // and 2 for net config.
        String path = ServerManager.getInstance().isCurFMServer() ? CONFIG_SERVER_ADDRESS_PUBLIC : CONFIG_SERVER_ADDRESS_PRIVATE;
        postJson(address + path, serverAddressRequestDto, 5, httpResult);
    }
}
