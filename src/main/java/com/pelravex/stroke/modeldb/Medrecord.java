/*
 * Maps one Medrecord row; task_id links a Medicinetask that is loaded in full on read, and explan
 * and isgroup are not stored.
 */
package com.pelravex.stroke.modeldb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Medrecord")
public class Medrecord {
    @DatabaseField(generatedId = true)
    public int id; // 自增长的id

    @DatabaseField
    public boolean done;
    @DatabaseField
    public String date;

    @DatabaseField(columnName = "task_id", foreign = true, canBeNull = true, foreignAutoRefresh = true)
    public Medicinetask task;
    public boolean explan;
    public boolean isgroup=false;
}
