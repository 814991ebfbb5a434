package com.drabefen.fastmeetingcloud.model.configCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询网络功能配置的结果：功能名到取值。
 */
public class ConfigNetResultDto {

    private Map<String, Object> result;

    /** 取值转为文本，整数值不带小数 */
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
