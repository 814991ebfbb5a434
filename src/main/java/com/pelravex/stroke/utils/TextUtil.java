package com.pelravex.stroke.utils;

/**
 * Reads strings from the app's resources.
 */
public class TextUtil {

    public static String getString(int resId) {
        return UtilBase.getAppContext().getString(resId);
    }
}
