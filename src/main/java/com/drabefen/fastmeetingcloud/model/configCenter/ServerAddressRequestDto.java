package com.drabefen.fastmeetingcloud.model.configCenter;

import com.drabefen.manager.config.DevicePlatform;

/**
 * The request asking the config centre for each service's addresses.
 */
public class ServerAddressRequestDto {

    private String platform;

    public ServerAddressRequestDto() {
        platform = DevicePlatform.getPlatformName();
    }
}
