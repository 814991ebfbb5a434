package com.drabefen.fastmeetingcloud.model.configCenter;

/**
 * The result of asking for the local feature settings.
 */
public class ConfigLocalResultDto {

    private ConfigLocalDto result;

    public ConfigLocalDto getResult() {
        return result;
    }
}
