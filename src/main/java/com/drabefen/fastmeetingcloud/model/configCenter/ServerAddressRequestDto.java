package com.drabefen.fastmeetingcloud.model.configCenter;

import com.drabefen.manager.config.DevicePlatform;

/**
 * 向配置中心查询各服务地址的请求。
 */
public class ServerAddressRequestDto {

    private String platform;

    public ServerAddressRequestDto() {
        platform = DevicePlatform.getPlatformName();
    }
}
