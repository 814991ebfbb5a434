package com.drabefen.fastmeetingcloud.domain;

/**
 * 第三方（QQ、微信）登录得到的授权信息，用于绑定会议账号登录
 */
public class LoginResponse {

    private String openId;

    private String token;

    private LoginType type;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public LoginType getType() {
        return type;
    }

    public void setType(LoginType type) {
        this.type = type;
    }

    public enum LoginType {
        QQ, WeChat
    }
}
