/*
 * Maps a medicine task row whose identity for equals and hashCode is only its generated id.
 */
package com.pelravex.stroke.modeldb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Medicinetask")
public class Medicinetask {
    @DatabaseField(generatedId = true)
    public int id; // 自增长的id
    @DatabaseField
    public String time;
    @DatabaseField
    public String mname;
    @DatabaseField
    public String num;
    @DatabaseField
    public int type;
    @DatabaseField
    public int alarmcode;
    @DatabaseField
    public boolean valid;

    /**
     * Null or other types give false; unsaved tasks all share id 0 and so compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Medicinetask)) return false;
        Medicinetask r = (Medicinetask) o;
        return this.id == r.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
