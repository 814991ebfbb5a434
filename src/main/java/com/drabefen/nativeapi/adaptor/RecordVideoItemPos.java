package com.drabefen.nativeapi.adaptor;

/**
 * 录制布局中一路视频的位置。
 */
public class RecordVideoItemPos {
    public byte mediaID;
    public long userID;
    public byte pos;
}
