/*
 * Answers native property queries, given a property name. It builds a fresh DeviceInfo on each
 * call and uses reflection to read the field declared under that exact name. Unknown names, null
 * fields and the literal text "unknown" all come back as null.
 */
package com.drabefen.manager.model.configCenter;

import com.drabefen.log.Logger;
import com.drabefen.nativeapi.adaptor.GetClientProperty;

import java.lang.reflect.Field;

public class ConfigGetDeviceParam implements GetClientProperty {

    @Override
    public String getPropertyValue(String property) {
        DeviceInfo deviceInfo = new DeviceInfo();
        String value = null;
        Field field = null;
        try {
            // A name with no matching field leaves field null, so the read below is skipped and
            // the result is null.
            field = DeviceInfo.class.getDeclaredField(property);
        } catch (NoSuchFieldException e) {
            Logger.error("catch exception", "ConfigGetDeviceParam: " + e.getMessage());
        }

        try {
            if (field != null) {
                Object fieldValue = field.get(deviceInfo);
                if (fieldValue != null) {
                    value = fieldValue.toString();
                }
            }
        } catch (IllegalAccessException e) {
            Logger.error("catch exception", "ConfigGetDeviceParam: " + e.getMessage());
        }

        Logger.info("Config","Get Property "+property+":"+value);
        // For example, "brand" returns the device's Build brand, while "gpuModel" holds "unknown"
        // and so returns null.
        if(value == null || value.equals("unknown")){
            value = null;
        }
        return value;
    }
}
