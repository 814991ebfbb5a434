package com.drabefen.nativeapi.adaptor;

/**
 * 用户的音频通道：state 0 无，1 申请中，2 发言中。
 */
public class AudioChannel {
    public byte id;
    public byte state;
}
