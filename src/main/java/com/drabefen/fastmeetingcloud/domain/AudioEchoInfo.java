/*
 * Holds the echo-delay report. The app key and version name are read from UmsUtils when the object
 * is built, while the caller sets the timestamp, sign and delay.
 */
package com.drabefen.fastmeetingcloud.domain;

import com.drabefen.fastmeetingcloud.util.UmsUtils;

/**
 * The request that reports the echo delay.
 */
public class AudioEchoInfo {

    /**
     * Field initializers run at each construction, so every instance reads UmsUtils anew.
     */
    private String appkey = UmsUtils.getAppKey();
    private String version = UmsUtils.getVersionName();
    private long timestamp;
    private String sign;
    private String echoDelay;

    public String getAppkey() {
        return appkey;
    }

    public String getVersion() {
        return version;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setEchoDelay(String echoDelay) {
        this.echoDelay = echoDelay;
    }
}
