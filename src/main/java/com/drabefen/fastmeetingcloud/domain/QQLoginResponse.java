package com.drabefen.fastmeetingcloud.domain;

/**
 * The JSON the QQ login callback onComplete returns.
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
