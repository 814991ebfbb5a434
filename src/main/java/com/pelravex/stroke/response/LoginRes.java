package com.pelravex.stroke.response;

/**
 * The answer of logging in at /admin/login.
 */
public class LoginRes extends BaseRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String accId;
        public String name;
        public String token;
    }
}
