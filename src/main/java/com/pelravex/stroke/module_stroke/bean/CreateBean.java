package com.pelravex.stroke.module_stroke.bean;

/**
 * The answer of creating a resident (/api/mpi-patient/create).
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
