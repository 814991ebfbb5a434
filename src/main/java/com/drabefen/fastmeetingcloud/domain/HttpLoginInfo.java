package com.drabefen.fastmeetingcloud.domain;

/**
 * The result of the account login API: the access token.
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
