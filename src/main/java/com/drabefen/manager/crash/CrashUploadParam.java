package com.drabefen.manager.crash;

/**
 * 崩溃日志上传参数：FTP 服务器、目录、账号、报告文件名，以及崩溃信息的分析服务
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
