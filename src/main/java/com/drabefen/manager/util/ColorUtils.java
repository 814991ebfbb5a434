package com.drabefen.manager.util;

/**
 * Colour conversion.
 */
public class ColorUtils {

    /** Converts an engine colour (0x00BBGGRR) to an Android colour (0xFFRRGGBB). */
    public static int cppColorToJavaColor(int color) {
        int r = color & 0xff;
        int g = (color >> 8) & 0xff;
        int b = (color >> 16) & 0xff;
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }
}
