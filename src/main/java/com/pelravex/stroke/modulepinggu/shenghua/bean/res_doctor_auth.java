package com.pelravex.stroke.modulepinggu.shenghua.bean;

/**
 * The answer of /phms/acc/doctor/auth/edit. Manual entry is allowed when success is "0" and
 * data.auth is "1".
 */
public class res_doctor_auth {

    private String success;
    private String message;
    private DataBean data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String auth;

        public String getAuth() {
            return auth;
        }
    }
}
