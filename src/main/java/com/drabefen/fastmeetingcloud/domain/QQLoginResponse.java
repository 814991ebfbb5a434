package com.drabefen.fastmeetingcloud.domain;

/**
 * QQ 登录回调 onComplete 返回的 JSON
 */
public class QQLoginResponse {

    private String openid;

    private String access_token;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }
}
