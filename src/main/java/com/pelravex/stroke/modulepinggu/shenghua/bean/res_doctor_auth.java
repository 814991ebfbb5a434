package com.pelravex.stroke.modulepinggu.shenghua.bean;

/**
 * /phms/acc/doctor/auth/edit 的返回：success 为 "0" 且 data.auth 为 "1" 时可手动录入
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
