/*
 * Holds one day of blood-sugar readings for XuetangAdapter, as strings for eight slots. Each slot
 * has a companion _up field that controls its hub icon and an _id field carried in posted events.
 */
package com.pelravex.stroke.modulepinggu.xuetang.adapter;

import android.text.TextUtils;

public class xuetangbean {
    public String date;
    public String year;
    public String mouth;
    public String day;
    public String va_a_bre;
    public String va_a_lau;
    public String va_b_bre;
    public String va_b_lau;
    public String va_b_din;
    public String va_a_din;//晚
    public String va_sleep;
    public String va_mor;

    /**
     * The adapter compares each _up field to "0" and reads it only when the matching reading is
     * non-empty.
     */
    public String va_a_bre_up;
    public String va_a_bre_id;
    public String va_a_lau_up;
    public String va_a_lau_id;
    public String va_b_bre_up;
    public String va_b_bre_id;
    public String va_b_lau_up;
    public String va_b_lau_id;
    public String va_b_din_up;
    public String va_b_din_id;
    public String va_a_din_up;
    public String va_a_din_id;
    public String va_sleep_up;
    public String va_sleep_id;
    public String va_mor_up;
    public String va_mor_id;

    /**
     * Returns true when at least one of the eight readings is non-empty. Both null and "" count as
     * empty through TextUtils.isEmpty, and the _up and _id fields are ignored.
     */
    public boolean hasdata() {
        return !TextUtils.isEmpty(va_mor) ||
                !TextUtils.isEmpty(va_a_bre) ||
                !TextUtils.isEmpty(va_sleep) ||
                !TextUtils.isEmpty(va_b_bre) ||
                !TextUtils.isEmpty(va_b_lau) ||
                !TextUtils.isEmpty(va_a_lau) ||
                !TextUtils.isEmpty(va_b_din) ||
                !TextUtils.isEmpty(va_a_din);
    }
}
