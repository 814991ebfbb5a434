package com.drabefen.fastmeetingcloud.domain;

/**
 * The common result of the statistics API; a code of 0 means success.
 */
public class BaseResponse {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
