package com.drabefen.nativeapi.adaptor;

/**
 * A user's audio channel: state 0 none, 1 requesting, 2 speaking.
 */
public class AudioChannel {
    public byte id;
    public byte state;
}
