package com.pelravex.stroke.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 比较两个 "yyyy-MM-dd HH:mm:ss" 时间：前者早返回 -1，晚返回 1，相同或无法解析返回 0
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
