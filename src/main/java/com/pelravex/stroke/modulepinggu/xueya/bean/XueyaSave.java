package com.pelravex.stroke.modulepinggu.xueya.bean;

/**
 * One blood pressure record to upload (/api/det/bp/save).
 */
public class XueyaSave {
    public String patientId;
    public String high;
    public String low;
    public String heartRate;
    public String deviceType;
    public String meaTime;
    public int terminal;
    public int result;
}
