/*
 * Holds the answer of the biochemistry list request: a status, a message and the list of
 * measurement records.
 */
package com.pelravex.stroke.modulepinggu.shenghua.bean;

import java.util.List;

/**
 * The answer of /api/det/bio/list. result is read through getSuccess, the same as in res_xuetang.
 */
public class res_shenghua {

    private String result;
    private String message;
    private List<DataBean> data;

    /**
     * Returns the result field, since the answer carries no field named success.
     */
    public String getSuccess() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One measurement record. result is an int, while value, unit, meaTime and the other fields
     * are text.
     */
    public static class DataBean {
        public String id;
        public String patientId;
        public String type;
        public int result;
        public String value;
        public String unit;
        public String meaTime;
        public String uploaded;

        public String getMeaTime() {
            return meaTime;
        }
    }
}
