/*
 * Maps one row of the Measurerecord table, holding readings of many kinds mostly as string
 * columns. Helpers fill uuid either from the clock or from a date, time and username, and map a
 * slot code from 0 to 7 to a before-or-after-meal flag.
 */
package com.pelravex.stroke.modeldb;

import android.util.Log;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Measurerecord")
public class Measurerecord {
    /**
     * Slot codes 0 to 7 that getBeforeOrAfter maps to a meal flag.
     */
    public static final int T_MOR = 0;
    public static final int T_B_breakfast = 1;
    public static final int T_A_breakfast = 2;
    public static final int T_B_lunch = 3;
    public static final int T_A_lunch = 4;
    public static final int T_B_dinner = 5;
    public static final int T_A_dinner = 6;
    public static final int T_NIG = 7;

    @DatabaseField(generatedId = true)
    public int id; // 自增长的id

    /**
     * Unique column, so inserting a second row with the same uuid fails the constraint.
     */
    @DatabaseField(unique = true)
    public String uuid;
    @DatabaseField
    public String username;
    @DatabaseField
    public String value;
    @DatabaseField
    public String unit;
    @DatabaseField
    public String date;
    @DatabaseField
    public String deviceType;
    @DatabaseField
    public int result;
    @DatabaseField
    public String temperature;
    @DatabaseField
    public String high;
    @DatabaseField
    public String lowpressure;
    @DatabaseField
    public String weight;
    @DatabaseField
    public String heartrate;
    @DatabaseField
    public int type;
    @DatabaseField
    public String age;
    @DatabaseField
    public String xuetang_id;
    @DatabaseField
    public int xuetangtime;
    @DatabaseField
    public int upNet;//是否已经上传成功
    @DatabaseField
    public String xuetang_mill;
    @DatabaseField
    public String oxygen;
    @DatabaseField
    public String bloodsugar;
    @DatabaseField
    public String highhanded;
    @DatabaseField
    public String smoke;
    @DatabaseField
    public String FVC;
    @DatabaseField
    public String FEV1;
    @DatabaseField
    public String PEF;
    @DatabaseField
    public String shegnhuaID;
    @DatabaseField
    public String createusername;
    @DatabaseField
    public int bsbefore;// 血糖测量是否在饭前，0代表饭前，1代表饭后

    @DatabaseField
    public float fevper;
    @DatabaseField
    public float fvcper;
    @DatabaseField
    public float pefper;

    public int terminal = 1;//安卓端
    public String token, hub;
    @DatabaseField
    public String isUpload="0";//0代表未上传，1代表已上传

    /**
     * The numeric sum is computed before string conversion: a clock of 1000 with offset 3 gives
     * "1003", so calls in the same millisecond differ when given different offsets.
     */
    public void getuuId(int offset) {
        uuid = System.currentTimeMillis() + offset + "";
    }

    public void getuuId() {
        // With no offset, two calls in the same millisecond give equal uuids, which the unique
        // column rejects on insert.
        uuid = System.currentTimeMillis() + "";
    }

    public void getxuetangmill() {
        xuetang_mill = System.currentTimeMillis() + "";
    }

    /**
     * Needs a date of at least 10 characters; a date starting YYYY-MM-DD with time 3 gives
     * YYYYMMDD3 followed by the username, and any hyphens in the username are kept.
     */
    public void getxuetangUUID(String date, int time, String username) {
        uuid = date.substring(0, 10) + time;
        uuid = uuid.replaceAll("\\-", "");
        uuid += username;
        Log.e("uuid", uuid + "");

    }

    /**
     * Returns 1 only for slots 2, 4 and 6; every other slot, including values outside 0 to 7,
     * gives 0, matching bsbefore's scheme of 0 for before a meal and 1 for after.
     */
    public static int getBeforeOrAfter(int time) {
        int flag = 0;
        switch (time) {
            case T_MOR:
                flag = 0;
                break;
            case T_B_breakfast:
                flag = 0;
                break;
            case T_A_breakfast:
                flag = 1;
                break;
            case T_B_lunch:
                flag = 0;
                break;
            case T_A_lunch:
                flag = 1;
                break;
            case T_B_dinner:
                flag = 0;
                break;
            case T_A_dinner:
                flag = 1;
                break;
            case T_NIG:
                flag = 0;
                break;

        }
        return flag;
    }
}
