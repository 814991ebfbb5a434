/*
 * Holds a measurement save record as public mutable fields (device, time, patient, unit, value,
 * reference, remarks and int codes), with no behaviour of its own.
 */
package com.pelravex.stroke.modulepinggu.shenghua.bean;

public class ShenghuaSaveBean {
    public String deviceType;
    public String meaTime;
    public String patientId;
    public int terminal;
    public String unit;
    public String value;
    public String reference;
    public String remarks;
    public int result;
    public int type;
}
