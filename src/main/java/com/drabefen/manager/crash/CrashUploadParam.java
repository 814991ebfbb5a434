package com.drabefen.manager.crash;

/**
 * Crash log upload parameters: the FTP server, directory, account and report file name, and the
 * analysis service for the crash details.
 */
public class CrashUploadParam {
    public String ftpServer;
    public String ftpCrashDir;
    public String ftpUserName;
    public String ftpUserPwd;
    public String ftpReportName;
    public String appkey;
    public String analysisBaseUrl;
}
