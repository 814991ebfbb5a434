/*
 * Maps one report row with integer high, low, avg, result and sec values, a local path, a file
 * URL, and a unique uuid taken from the clock.
 */
package com.pelravex.stroke.modeldb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "XindianReport")
public class XindianReport {
    @DatabaseField(generatedId = true)
    public int id; // 自增长的id

    @DatabaseField(unique = true)
    public String uuid;
    @DatabaseField
    public String username;
    @DatabaseField
    public String deviceType;
    @DatabaseField
    public int high;
    @DatabaseField
    public int low;
    @DatabaseField
    public int avg;
    @DatabaseField
    public int result;
    @DatabaseField
    public String resulttip;
    @DatabaseField
    public String date;
    @DatabaseField
    public String localpath;
    @DatabaseField
    public String fileurl;
    @DatabaseField
    public int sec;
    @DatabaseField
    public int upNet;//是否已经上传成功
    @DatabaseField
    public String isUpload="0";//0代表未上传，1代表已上传

    /**
     * Not stored in the table; the no-arg constructor, which ORMLite also uses when it loads rows,
     * starts the list empty rather than null.
     */
    public transient List<String> data;//心电数据
    public XindianReport() {
        data=new ArrayList<>();
    }
    /**
     * Two calls in the same millisecond yield the same uuid, which the unique column rejects.
     */
    public void getuuId() {
        uuid = System.currentTimeMillis() + "";
    }
}
