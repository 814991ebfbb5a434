package com.pelravex.stroke.response;

/**
 * The part common to every API answer.
 */
public class BaseRes {
    public String result;
    public String message;
}
