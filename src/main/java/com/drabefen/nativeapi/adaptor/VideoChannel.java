package com.drabefen.nativeapi.adaptor;

/**
 * 用户的一路视频。按 id 区分。
 */
public class VideoChannel {
    public byte id;
    public byte state;
    /** 2 为正在接收 */
    public byte recvVideo;
    public int capDevIndex;
    /** 3 为断开远端设备 */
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
