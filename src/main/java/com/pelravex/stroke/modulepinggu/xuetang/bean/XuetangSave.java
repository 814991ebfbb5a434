/*
 * Holds one measurement record for saving as plain public fields with no logic, so every field
 * starts null or zero.
 */
package com.pelravex.stroke.modulepinggu.xuetang.bean;

public class XuetangSave {
    public String patientId;
    public String deviceType;
    public String meaMillTime;
    public int terminal;
    public String sugar;
    public int xuetangtime;
    public int result;
    public String meaTime;
}
