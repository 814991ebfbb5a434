/*
 * Answers property queries by reflection. The key is taken as the name of a field declared on a
 * freshly built DeviceInfo, and that field's value is returned as text. A missing field, a failed
 * access or the value "unknow" all yield null, so the caller gets no value at all.
 */
package com.drabefen.fastmeetingcloud.model.configCenter;

import com.drabefen.manager.model.configCenter.DeviceInfo;
import com.drabefen.log.Logger;
import com.drabefen.nativeapi.adaptor.GetClientProperty;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ConfigGetDeviceParam implements GetClientProperty {

    @Override
    public String getPropertyValue(String key) {

        DeviceInfo deviceInfo = new DeviceInfo();
        Map<String, String> result = new HashMap<>();

        Field field = null;
        Class<DeviceInfo> clazz = DeviceInfo.class;
        try {
            // 根据参数名称获取Field
            field = clazz.getDeclaredField(key);
        } catch (NoSuchFieldException e) {
            Logger.error("catch exception", "ConfigGetDeviceParam: " + e.getMessage());
        }
        String value = null;

        if (field != null) {
            try {
                // 从deviceInfo取该值
                value = field.get(deviceInfo).toString();
            } catch (IllegalAccessException e) {
                Logger.error("catch exception", "ConfigGetDeviceParam: " + e.getMessage());
            }
        }
        Logger.info("Config", "Get Property " + key + ":" + value);
        // Null and "unknow" are folded together, so callers only ever test for null.
        if (value == null || value.equals("unknow")) {
            value = null;
        }
        return value;
    }
}
