package com.drabefen.fastmeetingcloud.model.configCenter;

import com.drabefen.manager.config.DevicePlatform;
import com.drabefen.manager.util.ClientConfigUtils;

/**
 * The request for the local feature settings: the client's platform, product and current feature
 * version.
 */
public class ConfigLocalRequestDto {

    private String platform;
    private String productId;
    private int featureVersion;

    public ConfigLocalRequestDto() {
        platform = DevicePlatform.getPlatformName();
        productId = ClientConfigUtils.getProductId();
        featureVersion = ConfigModel.getInstance().getFeatureVersion();
    }
}
