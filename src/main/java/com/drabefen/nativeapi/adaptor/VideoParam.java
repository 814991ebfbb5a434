/*
 * Defaults are 15 fps, 640x480, bitrate 512*1024 = 524288, encoder 3 and NV21. ConfConfig copies
 * each field by name, so any new field must be added to both of its copy methods.
 */
package com.drabefen.nativeapi.adaptor;

/**
 * Video capture and encoding parameters.
 */
public class VideoParam {
    public int frameRate = 15;
    public int width = 640;
    public int heigth = 480;
    public int bitrate = 512 * 1024;
    public int encoderID = 3;
    public int rotationAngle;
    /** 6 RGB565, 9 NV21, 2 YV12 */
    public int videoCsp = 9;
    public int keyFrameInterval = 30;
    public boolean autoAdjust = true;
    public int denoise;
    public int showSysTime;
    public int vslip;
    public int encoderMode;
}
