/*
 * Carries the fields of one update-centre check request; they are set one by one through setters,
 * and the class exposes no getters.
 */
package com.drabefen.fastmeetingcloud.model.updatecenter;

/**
 * A check request to the update centre.
 */
public class UpdateRequestDto {

    /**
     * An Integer rather than an int, so it stays null when never set instead of defaulting to 0.
     */
    private Integer bpartnerId;

    private String appkey;

    private String curversion;

    private String lang;

    private String channel;

    private String appid;

    private String productid;

    public void setBpartnerId(Integer bpartnerId) {
        this.bpartnerId = bpartnerId;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setCurversion(String curversion) {
        this.curversion = curversion;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }
}
