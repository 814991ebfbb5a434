package com.pelravex.stroke.module_stroke.bean;

import java.util.List;

/**
 * 患者列表（/api/mpi-patient/list）的返回：一页居民记录及分页信息。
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
