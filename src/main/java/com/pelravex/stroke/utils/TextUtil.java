package com.pelravex.stroke.utils;

/**
 * 资源文字
 */
public class TextUtil {

    public static String getString(int resId) {
        return UtilBase.getAppContext().getString(resId);
    }
}
