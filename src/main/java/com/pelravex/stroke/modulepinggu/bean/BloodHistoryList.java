/*
 * Carries five string parameters; type starts as an empty string, while the other four start as
 * null.
 */
package com.pelravex.stroke.modulepinggu.bean;

public class BloodHistoryList {

    /**
     * patientId
     * type
     * limit
     * currentDate
     * startDate
     */
    public String patientId;
    public String type = "";
    public String limit;
    public String currentDate;
    public String startDate;
}
