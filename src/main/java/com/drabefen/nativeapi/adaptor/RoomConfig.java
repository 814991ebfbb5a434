package com.drabefen.nativeapi.adaptor;

/**
 * 客户端的房间配置。
 */
public class RoomConfig {
    public byte enableVideo = 1;
    public int videoWidth = 640;
    public int videoHeight = 480;
}
