package com.drabefen.http;

import com.drabefen.fastmeetingcloud.model.configCenter.ConfigLocalRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ServerAddressRequestDto;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.http.base.BaseHttpRequest;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.model.configCenter.ConfigNetRequestDto;

import java.io.File;

/**
 * 配置中心请求：地址为配置中心的根地址，路径与 fastmeetingcloud 的 AnalysisRequest 相同。
 */
public class AnalyticHttpRequest extends BaseHttpRequest {

    private static final String LOCAL_CONFIG = "/v1/features/local";

    private static final String NET_CONFIG = "/v1/features/net";

    private static final String CONFIG_SERVER_ADDRESS_PRIVATE = "/fmapi/servers/addresses";

    private static final String CONFIG_SERVER_ADDRESS_PUBLIC = "/conf/v2/servers/addresses";

    /**
     * 已上报的设备信息文件（与 AnalysisRequest 的同一文件）
     */
    public static String getDeviceInfoPath() {
        return BaseApplication.getContext().getFilesDir().getAbsolutePath() + File.separator + "DeviceInfo.obj";
    }

    public void getLocalConfigFromConfigCenter(HttpResult httpResult, ConfigLocalRequestDto configLocalRequestDto, String address) {
        postJson(address + LOCAL_CONFIG, configLocalRequestDto, 3, httpResult);
    }

    public void getNetConfigFromConfigCenter(HttpResult httpResult, ConfigNetRequestDto configNetRequestDto, String address) {
        postJson(address + NET_CONFIG, configNetRequestDto, 2, httpResult);
    }

    public void getServerAddress(HttpResult httpResult, ServerAddressRequestDto serverAddressRequestDto, String address) {
        String path = ServerManager.getInstance().isCurFMServer() ? CONFIG_SERVER_ADDRESS_PUBLIC : CONFIG_SERVER_ADDRESS_PRIVATE;
        postJson(address + path, serverAddressRequestDto, 5, httpResult);
    }
}
