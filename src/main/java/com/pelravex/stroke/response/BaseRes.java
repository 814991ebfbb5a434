package com.pelravex.stroke.response;

/**
 * 接口返回的公共部分
 */
public class BaseRes {
    public String result;
    public String message;
}
