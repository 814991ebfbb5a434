package com.drabefen.fastmeetingcloud.model.configCenter;

import com.drabefen.manager.config.DevicePlatform;
import com.drabefen.manager.util.ClientConfigUtils;

/**
 * 查询本地功能配置的请求：客户端平台、产品和已有的功能版本号。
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
