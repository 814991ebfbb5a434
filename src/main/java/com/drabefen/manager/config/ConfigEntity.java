package com.drabefen.manager.config;

/**
 * A locally saved configuration (server, video parameters, room number), read and written by
 * ConfigService.
 */
public class ConfigEntity {
    public boolean isSaveDefaultServer = true;
    public String serverIp = "";
    public int videoFrameRate;
    public int videoBitrate;
    public int codec;
    /** The video size, in the form "width*height". */
    public String videoSize = "640*480";
    public int denoise;
    public int showSysTime;
    public int upsideDown;
    public int encoderMode;
    public long roomID;
    public boolean isConfigValid;
}
