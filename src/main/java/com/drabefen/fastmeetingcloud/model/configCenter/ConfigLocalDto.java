package com.drabefen.fastmeetingcloud.model.configCenter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 配置中心下发的本地功能配置：每个功能对应若干“条件 + 取值”。latest 为 true 表示客户端已是最新版本，不带配置。
 */
public class ConfigLocalDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private int featureVersion;
    private boolean latest;
    private Map<String, List<ConditionAndValue>> features;

    public int getFeatureVersion() {
        return featureVersion;
    }

    public void setFeatureVersion(int featureVersion) {
        this.featureVersion = featureVersion;
    }

    public boolean isLatest() {
        return latest;
    }

    public Map<String, List<ConditionAndValue>> getFeatures() {
        return features;
    }

    public static class ConditionAndValue implements Serializable {

        private static final long serialVersionUID = 1L;

        private Object value;
        private Map<String, String> conditions;

        public Object getValue() {
            return value;
        }

        public Map<String, String> getConditions() {
            return conditions;
        }
    }
}
