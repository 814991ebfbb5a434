/*
 * Scales bitmaps and converts a bitmap's pixels into an NV21 byte layout: a full-resolution luma
 * plane followed by interleaved V/U samples, one pair for each 2x2 block.
 */
package com.drabefen.manager.util;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    public static Bitmap scaleImg(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // Passing true filters while scaling; a null bitmap returns null instead of reaching
        // createScaledBitmap.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Converts an ARGB bitmap to NV21 (YUV420SP) data. */
    public static byte[] bitmapToNV21(int width, int height, Bitmap bitmap) {
        // The size is width*height luma bytes plus half that for chroma, e.g. 640x480 gives 307200
        // + 153600 = 460800 bytes; a null bitmap gets this zero-filled buffer back.
        byte[] yuv = new byte[width * height * 3 / 2];
        if (bitmap == null) {
            return yuv;
        }
        int[] argb = new int[width * height];
        // Reads width x height pixels from the top-left corner, so the bitmap must be at least
        // that large or getPixels throws.
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        int uvIndex = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int c = argb[j * width + i];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                // Integer studio-range luma: white (255,255,255) gives ((220*255+128)>>8)+16 =
                // 235.
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                yuv[j * width + i] = (byte) Math.max(0, Math.min(255, y));
                // Chroma comes from the top-left pixel of each 2x2 block (even row and column);
                // the bound check stops odd sizes from writing past the buffer.
                if (j % 2 == 0 && i % 2 == 0 && uvIndex + 1 < yuv.length) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    // NV21 stores V before U.
                    yuv[uvIndex++] = (byte) Math.max(0, Math.min(255, v));
                    yuv[uvIndex++] = (byte) Math.max(0, Math.min(255, u));
                }
            }
        }
        return yuv;
    }
}
