package com.drabefen.nativeapi.adaptor;

/**
 * The position of one video in the recording layout.
 */
public class RecordVideoItemPos {
    public byte mediaID;
    public long userID;
    public byte pos;
}
