/*
 * Converts dp and sp to pixels with the display density and the font-scaled density, adding 0.5
 * before truncating to round.
 */
package com.drabefen.manager.util;

import android.content.Context;

/**
 * Converts dp/sp to pixels and back (rounded).
 */
public class DensityUtil {

    public static int dp2pxOver(Context context, float dp) {
        // Example: 10dp at density 2.75 is 27.5 + 0.5 = 28 pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2pxOver(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
