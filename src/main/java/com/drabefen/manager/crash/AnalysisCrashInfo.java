/*
 * Carries one crash report as a plain bean of text fields. Each field is null until its setter is
 * called, and the class does no checking or formatting of its own.
 */
package com.drabefen.manager.crash;

/**
 * One crash report sent to the analysis service.
 */
public class AnalysisCrashInfo {
    private String appKey;
    private String version;
    private String deviceId;
    /**
     * Held as text, so a formatted time such as the "yyyy-MM-dd HH:mm:ss" string from
     * CrashInfo.getCrashTime fits here.
     */
    private String time;
    private String crashAddress;
    private String crashFile;
    private String crashDesc;
    /**
     * Text of the form CrashInfo.getDownloadUrl builds: the FTP directory, then the crash date,
     * then the crash directory name with ".zip".
     */
    private String downloadURL;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCrashAddress() {
        return crashAddress;
    }

    public void setCrashAddress(String crashAddress) {
        this.crashAddress = crashAddress;
    }

    public String getCrashFile() {
        return crashFile;
    }

    public void setCrashFile(String crashFile) {
        this.crashFile = crashFile;
    }

    public String getCrashDesc() {
        return crashDesc;
    }

    public void setCrashDesc(String crashDesc) {
        this.crashDesc = crashDesc;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }
}
