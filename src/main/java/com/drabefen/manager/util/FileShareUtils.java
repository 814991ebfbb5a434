/*
 * Turns comma-separated GUID parts into braced GUID text, checks image file extensions, and
 * decodes image files with a power-of-two downsampling factor. Each decode method first reads only
 * the image bounds and passes the width and height to its calculate method. It then decodes again
 * with that factor: one keeps pixel memory under a share of the heap, and the other fits the image
 * to the screen.
 */
package com.drabefen.manager.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.drabefen.log.Logger;
import com.drabefen.manager.application.BaseApplication;

public class FileShareUtils {

    /**
     * 把从文件中获取到的字符串转成 标准的GUID格式
     * @param  guidStr 字符串
     * @return
     */
    public static String changeFileGuidForPath(String guidStr) {
        String result = "";
        String[] strs = guidStr.split(",");
        result = "{";
        // Parts 1, 2, 3 and 5 get a leading hyphen and the others are appended directly, so
        // "A,B,C,D,E,F" becomes "{A-B-C-DE-F}": parts 3 and 4 merge into one group, and any parts
        // after 5 join with no hyphen. An empty string gives "{}".
        for (int n = 0; n < strs.length; n++) {

            switch (n) {
                case 1:
                case 2:
                case 3:
                case 5:
                    result += "-" + strs[n];
                    break;
                default:
                    result += strs[n];
                    break;
            }

        }
        result = result + "}";
        return result;
    }

    /**
     * 判断文件格式 是否支持
     * @param fname 名称
     * @return
     */
    public static boolean isSupportFormatByFileName(String fname) {
        boolean supportFormat = false;
        if (fname != null) {
            String format;
            // The extension is whatever follows the last dot, matched without regard to case:
            // "a.b.PNG" passes, while "photo" and "photo." fail.
            int index = fname.lastIndexOf(".");
            if (index >= 0) {
                format = fname.substring(index + 1);
            } else {
                return false;
            }
            if (format.equalsIgnoreCase("jpg") || format.equalsIgnoreCase("jpeg") ||
                    format.equalsIgnoreCase("bmp") || format.equalsIgnoreCase("png") ||
                    format.equalsIgnoreCase("ico") ||format.equalsIgnoreCase("gif")) {
                supportFormat = true;
            }
        }

        return supportFormat;
    }

    /**
     * 将文件压缩后 存储到内存
     * @param filePath
     * @return
     */
    public static Bitmap decodeSampledBitmapFromFileForMemory(String filePath) {
        final  BitmapFactory.Options options = new  BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
        // outHeight, so the size is measured without allocating pixels.
        BitmapFactory.decodeFile(filePath, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateSampleForMemory(options.outWidth, options.outHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // ARGB_8888 uses 4 bytes per pixel, which matches the factor of 4 in
        // calculateSampleForMemory.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 计算缩放比例
     *
     * @param width
     * @param height
     * @return
     */
    public static int calculateSampleForMemory(int width, int height) {
        int inSampleSize = 1;
        long areaResult = 0;
        Logger.info("WhiteBoard","max: " + Runtime.getRuntime().maxMemory() + " total: " + Runtime.getRuntime().totalMemory() +
                " free: " + Runtime.getRuntime().freeMemory());
        // The budget is one sixteenth of the maximum heap, and the long variables keep
        // 4*width*height from overflowing int for large images.
        long memoryBudget = (Runtime.getRuntime().maxMemory()) / 16;
        long sampledWidth = width;
        long sampledHeight = height;
        areaResult = 4 * sampledHeight * sampledWidth;
        // Example: a 256 MiB heap gives a budget of 16,777,216 bytes. A 4000x3000 image needs
        // 48,000,000 bytes, and one halving to 2000x1500 needs 12,000,000, so the result is 2.
        // Integer halving drives the area toward zero, so the loop ends.
        while (areaResult > memoryBudget) {
            sampledWidth /= 2;
            sampledHeight /= 2;
            inSampleSize *= 2;
            areaResult = 4 * sampledHeight * sampledWidth;
        }
        return inSampleSize;
    }


    /**
     * 将文件压缩后 展示在屏幕上
     * @param filePath
     * @return
     */
    public static Bitmap decodeSampledBitmapFromFileForRect(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The same two-pass decode as the memory variant, but the factor comes from the screen
        // size.
        BitmapFactory.decodeFile(filePath, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateSampleForScreen(options.outWidth, options.outHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(filePath, options);
    }


    /**
     * 计算缩放比例
     *
     * @param width
     * @param height
     * @return
     */
    public static int calculateSampleForScreen(int width, int height) {

        WindowManager wm = (WindowManager) BaseApplication.getContext().
                getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWith = dm.widthPixels;
        int screenHeight = dm.heightPixels;


        int inSampleSize = 1;
        long sampledWidth = width;
        // Halving goes on until the image height fits the screen width and the image width fits
        // the screen height. On a 1080x1920 screen, a 4000x3000 image goes to 2000x1500 and then
        // 1000x750, which returns 4.
        long sampledHeight = height;
        // 图片高度与屏幕宽度比较，图片宽度与屏幕高度比较
        while ((sampledHeight > screenWith) || (sampledWidth > screenHeight)) {
            sampledWidth /= 2;
            sampledHeight /= 2;
            inSampleSize *= 2;
        }
        return inSampleSize;
    }




}
