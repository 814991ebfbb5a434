package com.pelravex.stroke.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Compares two "yyyy-MM-dd HH:mm:ss" times: -1 when the first is earlier, 1 when it is later, and 0
 * when they are equal or cannot be parsed.
 */
public class DateCompare {

    public static int compare_date(String date1, String date2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = format.parse(date1);
            Date d2 = format.parse(date2);
            if (d1.getTime() < d2.getTime()) {
                return -1;
            } else if (d1.getTime() > d2.getTime()) {
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
