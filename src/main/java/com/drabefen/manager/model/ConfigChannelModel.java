/*
 * Passes local settings straight to the engine's config channel. For network settings it records
 * each key and value here and also forwards it, so getConfigMap can return what was sent. The
 * record and the channel are changed together under this object's lock.
 */
package com.drabefen.manager.model;

import com.drabefen.nativeapi.adaptor.LocalConfig;
import com.drabefen.nativeapi.interfaces.ConfigChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands the config centre's local and network feature settings to the engine's config channel, and
 * keeps a copy of the network settings.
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
            // String.valueOf turns every value into text, so a null value becomes "null". A key
            // set again in a later call replaces its old value.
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
