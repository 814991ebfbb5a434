package com.drabefen.fastmeetingcloud.model.configCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * The result of asking for the network feature settings: feature names to values.
 */
public class ConfigNetResultDto {

    private Map<String, Object> result;

    /** The values as text, with integer values written without decimals. */
    public Map<String, String> resultToMap() {
        Map<String, String> map = new HashMap<>();
        if (result != null) {
            for (Map.Entry<String, Object> e : result.entrySet()) {
                Object v = e.getValue();
                if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
                    map.put(e.getKey(), String.valueOf(((Double) v).longValue()));
                } else {
                    map.put(e.getKey(), String.valueOf(v));
                }
            }
        }
        return map;
    }
}
