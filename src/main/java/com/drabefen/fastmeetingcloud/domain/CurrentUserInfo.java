/*
 * Read-only holder of the current user API result. It has no setters, so it is filled only by
 * deserialization.
 */
package com.drabefen.fastmeetingcloud.domain;

/**
 * The result of the current user API, with the user's details in userInfo.
 */
public class CurrentUserInfo {

    /**
     * The same class nested one level down, so details are read as getUserInfo().getUserId() and
     * so on; this inner object may itself be null.
     */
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
