package com.drabefen.manager.config;

/**
 * 本地保存的配置项(服务器、视频参数、房间号)，由 ConfigService 读写。
 */
public class ConfigEntity {
    public boolean isSaveDefaultServer = true;
    public String serverIp = "";
    public int videoFrameRate;
    public int videoBitrate;
    public int codec;
    /** 视频尺寸，格式 "宽*高" */
    public String videoSize = "640*480";
    public int denoise;
    public int showSysTime;
    public int upsideDown;
    public int encoderMode;
    public long roomID;
    public boolean isConfigValid;
}
