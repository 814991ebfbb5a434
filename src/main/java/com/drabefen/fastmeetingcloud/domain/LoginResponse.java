package com.drabefen.fastmeetingcloud.domain;

/**
 * The authorisation got from a third-party (QQ, WeChat) login, used to log in with the bound
 * meeting account.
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
