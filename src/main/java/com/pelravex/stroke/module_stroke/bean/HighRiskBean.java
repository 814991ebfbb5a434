package com.pelravex.stroke.module_stroke.bean;

import java.util.List;

/**
 * The answer of the patient list (/api/mpi-patient/list): one page of resident records and its
 * paging details.
 */
public class HighRiskBean {
    public String result;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<RecordsBean> records;
        public int current;
        public int pages;
        public int total;

        public static class RecordsBean {
            public String patientId;
            public String name;
            public String idcard;
        }
    }
}
