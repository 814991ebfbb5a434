package com.drabefen.manager.model;

import com.drabefen.nativeapi.adaptor.LocalConfig;
import com.drabefen.nativeapi.interfaces.ConfigChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 把配置中心的本地功能配置和网络功能配置交给引擎的配置通道，并保留网络配置的副本。
 */
public class ConfigChannelModel {

    private static final ConfigChannelModel instance = new ConfigChannelModel();

    private final Map<String, String> configMap = new HashMap<>();

    public static ConfigChannelModel getInstance() {
        return instance;
    }

    public void setLocalConfig(ArrayList<LocalConfig> localConfigs) {
        ConfigChannel.getInstance().setLocalConfig(localConfigs);
    }

    public synchronized void setConfigByMap(Map<String, ?> map) {
        for (Map.Entry<String, ?> e : map.entrySet()) {
            String value = String.valueOf(e.getValue());
            configMap.put(e.getKey(), value);
            ConfigChannel.getInstance().setConfig(e.getKey(), value);
        }
    }

    public synchronized Map<String, String> getConfigMap() {
        return new HashMap<>(configMap);
    }

    public synchronized void clear() {
        configMap.clear();
        ConfigChannel.getInstance().clear();
    }
}
