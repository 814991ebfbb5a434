package com.pelravex.stroke.module_stroke.bean;

/**
 * 新建居民（/api/mpi-patient/create）的返回。
 */
public class CreateBean {
    public String result;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String patientId;
        public String name;
    }
}
