package com.drabefen.fastmeetingcloud.domain;

/**
 * 当前用户信息接口的结果，用户信息在 userInfo 中。
 */
public class CurrentUserInfo {

    private CurrentUserInfo userInfo;
    private String userId;
    private String userName;
    private String password;
    private String userLevel;
    private int companyId;

    public CurrentUserInfo getUserInfo() {
        return userInfo;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public int getCompanyId() {
        return companyId;
    }
}
