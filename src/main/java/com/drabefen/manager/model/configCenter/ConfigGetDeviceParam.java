package com.drabefen.manager.model.configCenter;

import com.drabefen.log.Logger;
import com.drabefen.nativeapi.adaptor.GetClientProperty;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers native property queries by reading the DeviceInfo field whose name equals the property.
 */
public class ConfigGetDeviceParam implements GetClientProperty {

    @Override
    public String getPropertyValue(String property) {
        // A new DeviceInfo is built on every query.
        DeviceInfo deviceInfo = new DeviceInfo();
        Map<String,String > map=new HashMap<>();
        String tmp = null;
        Class deviceInfoClass;
        Field field = null;
        deviceInfoClass = DeviceInfo.class;
        try {
            field = deviceInfoClass.getDeclaredField(property);
        } catch (NoSuchFieldException e) {
            Logger.error("catch exception", "ConfigGetDeviceParam: " + e.getMessage());
        }

        try {
            if (field != null) {
                Object fieldValue = field.get(deviceInfo);
                if (fieldValue != null) {
                    tmp = fieldValue.toString();
                }
            }
        } catch (IllegalAccessException e) {
            Logger.error("catch exception", "ConfigGetDeviceParam: " + e.getMessage());
        }

        Logger.info("Config","Get Property "+property+":"+tmp);
        // A missing field, a null value and the "unknown" default are all returned as null, so the
        // caller sees no value.
        if(tmp == null || tmp.equals("unknown")){
            tmp = null;
        }
        return tmp;
    }
}
