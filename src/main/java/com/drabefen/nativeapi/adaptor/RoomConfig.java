package com.drabefen.nativeapi.adaptor;

/**
 * The client's room configuration.
 */
public class RoomConfig {
    public byte enableVideo = 1;
    public int videoWidth = 640;
    public int videoHeight = 480;
}
