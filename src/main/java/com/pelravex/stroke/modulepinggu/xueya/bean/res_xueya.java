/*
 * Holds the parsed list answer: a status, a message and the readings, each a set of string fields
 * for one stored measurement.
 */
package com.pelravex.stroke.modulepinggu.xueya.bean;

import java.util.List;

/**
 * The answer of /api/det/bp/list.
 */
public class res_xueya {

    private String result;
    private String message;
    private List<DataBean> data;

    /**
     * Returns the status held in result.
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

    public static class DataBean {
        public String id;
        public String patientId;
        public String high;
        public String low;
        public String heartRate;
        public String meaTime;
    }
}
