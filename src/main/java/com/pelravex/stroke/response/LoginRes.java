package com.pelravex.stroke.response;

/**
 * 登录 /admin/login 的返回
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
