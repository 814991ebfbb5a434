package com.drabefen.fastmeetingcloud.model.configCenter;

/**
 * 查询本地功能配置的结果。
 */
public class ConfigLocalResultDto {

    private ConfigLocalDto result;

    public ConfigLocalDto getResult() {
        return result;
    }
}
