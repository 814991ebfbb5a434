// Stand-in for the native engine's feature-config channel: keeps the config centre's local
// features (value chosen by the conditions the client properties meet) and its net features.
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.GetClientProperty;
import com.drabefen.nativeapi.adaptor.LocalConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigChannel {

    private static final ConfigChannel instance = new ConfigChannel();

    private GetClientProperty propertyInquiry;
    private final Map<String, LocalConfig> localConfigs = new HashMap<>();
    private final Map<String, String> netConfigs = new HashMap<>();

    public static ConfigChannel getInstance() {
        return instance;
    }

    public synchronized void setPropInquiryInterface(GetClientProperty inquiry) {
        propertyInquiry = inquiry;
    }

    public synchronized void setLocalConfig(List<LocalConfig> configs) {
        localConfigs.clear();
        for (LocalConfig config : configs) {
            localConfigs.put(config.getCode(), config);
        }
    }

    public synchronized void setConfig(String key, String value) {
        netConfigs.put(key, value);
    }

    public synchronized void clear() {
        netConfigs.clear();
    }

    /** A local feature value: the first whose conditions all hold, else the network setting. */
    public synchronized String localGet(String key) {
        LocalConfig config = localConfigs.get(key);
        if (config != null) {
            for (LocalConfig.Value value : config.getValues()) {
                if (matches(value.getConditions())) {
                    return value.getValue();
                }
            }
        }
        return netConfigs.get(key);
    }

    private boolean matches(LocalConfig.Condition[] conditions) {
        if (conditions == null) {
            return true;
        }
        for (LocalConfig.Condition c : conditions) {
            String actual = propertyInquiry == null ? null : propertyInquiry.getPropertyValue(c.getProperty());
            if (actual == null || !actual.equals(c.getValue())) {
                return false;
            }
        }
        return true;
    }
}
