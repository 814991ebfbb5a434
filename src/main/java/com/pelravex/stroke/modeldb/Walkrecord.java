/*
 * Maps a Walkrecord row of date, meter and level strings; des has no @DatabaseField, so it lives
 * only in memory.
 */
package com.pelravex.stroke.modeldb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "Walkrecord")
public class Walkrecord implements Serializable{
    @DatabaseField(generatedId = true)
    public int id; // 自增长的id
    @DatabaseField
    public String date; // standard time
    @DatabaseField
    public String meter;
    @DatabaseField
    public String level;

    public String des;
}
