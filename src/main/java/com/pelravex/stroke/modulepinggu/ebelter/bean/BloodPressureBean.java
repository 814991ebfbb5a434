package com.pelravex.stroke.modulepinggu.ebelter.bean;

/**
 * 血压计的一次测量结果：收缩压、舒张压（mmHg）和脉搏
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
