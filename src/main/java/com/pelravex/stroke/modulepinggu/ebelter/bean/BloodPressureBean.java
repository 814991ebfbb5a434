package com.pelravex.stroke.modulepinggu.ebelter.bean;

/**
 * One reading of the blood pressure monitor: systolic and diastolic pressure (mmHg) and pulse.
 */
public class BloodPressureBean {
    private final int sbpData;
    private final int dbpData;
    private final int pulseData;

    public BloodPressureBean(int sbpData, int dbpData, int pulseData) {
        this.sbpData = sbpData;
        this.dbpData = dbpData;
        this.pulseData = pulseData;
    }

    public int getSbpData() {
        return sbpData;
    }

    public int getDbpData() {
        return dbpData;
    }

    public int getPulseData() {
        return pulseData;
    }

    @Override
    public String toString() {
        return "BloodPressureBean{sbp=" + sbpData + ", dbp=" + dbpData + ", pulse=" + pulseData + "}";
    }
}
