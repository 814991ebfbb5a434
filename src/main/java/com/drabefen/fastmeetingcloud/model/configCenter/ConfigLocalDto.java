package com.drabefen.fastmeetingcloud.model.configCenter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The local feature settings sent by the config centre: each feature has some "condition + value"
 * pairs. latest true means the client is already the latest version, with no settings.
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
