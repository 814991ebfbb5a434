package com.drabefen.nativeapi.adaptor;

/**
 * One video channel of a user, told apart by id.
 */
public class VideoChannel {
    public byte id;
    public byte state;
    /** 2 means receiving. */
    public byte recvVideo;
    public int capDevIndex;
    /** 3 disconnects the remote device. */
    public byte operation;
    public boolean hasVideo;
    public String name = "";

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoChannel && ((VideoChannel) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
