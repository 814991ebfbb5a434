package com.drabefen.fastmeetingcloud.domain;

/**
 * 账号登录接口的结果：访问令牌。
 */
public class HttpLoginInfo {

    private String access_token;
    private String token_type;
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }
}
