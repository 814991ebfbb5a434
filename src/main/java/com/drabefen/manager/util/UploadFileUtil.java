/*
 * Formats a number of seconds as a clock-style duration, and a byte count as KB, MB or GB text.
 */
package com.drabefen.manager.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class UploadFileUtil {


    public static final String FORMAT_TIME = "HH:mm:ss";


    public static String formatTime(long time) {
        SimpleDateFormat timeFormat = new SimpleDateFormat(FORMAT_TIME);
        // GMT+0 keeps the time zone from shifting the result, so 3725 seconds gives "01:02:05". HH
        // wraps after a day, so 90000 gives "01:00:00".
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return timeFormat.format(new Date(time * 1000L));
    }


    public static String formatFileSize(long fileS) {//转换文件大小
        DecimalFormat df = new DecimalFormat("#.00");
        DecimalFormat df2 = new DecimalFormat("#");
        String fileSizeString = "0 KB";
        // Zero gives "0 KB", and 1 to 1023 bytes round up to "1 KB". 1536 bytes gives "2 KB"
        // because "#" rounds half-even, and 1572864 gives "1.50 MB".
        if (fileS != 0) {
            if (fileS < 1024) {
                fileSizeString = "1 KB";
            } else if (fileS < 1048576) {
                fileSizeString = df2.format((double) fileS / 1024) + " KB";
            } else if (fileS < 1073741824) {
                fileSizeString = df.format((double) fileS / 1048576) + " MB";
            } else {
                fileSizeString = df.format((double) fileS / 1073741824) + " GB";
            }

        }
        return fileSizeString;
    }

}
