package com.drabefen.fastmeetingcloud.domain;

/**
 * 统计接口的通用结果，code 为 0 表示成功。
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
