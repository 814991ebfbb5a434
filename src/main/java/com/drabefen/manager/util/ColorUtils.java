package com.drabefen.manager.util;

/**
 * 颜色转换。
 */
public class ColorUtils {

    /** 引擎的颜色(0x00BBGGRR)转为 Android 颜色(0xFFRRGGBB) */
    public static int cppColorToJavaColor(int color) {
        int r = color & 0xff;
        int g = (color >> 8) & 0xff;
        int b = (color >> 16) & 0xff;
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }
}
