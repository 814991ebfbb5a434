package com.drabefen.manager.share;

import com.drabefen.nativeapi.adaptor.RoomWndState;

/**
 * A screen share: id 1 is a received remote share, and id 2 the share this device sends.
 */
public class VncShareBean extends BaseShareBean {

    public long userId;

    public byte audioId;

    public boolean isOpeningAudio;

    public VncShareBean(boolean isSend, long userId, String title) {
        setId(isSend ? 2L : 1L);
        setType(RoomWndState.DataType.DATA_TYPE_APPSHARE);
        setTitle(title);
        this.userId = userId;
    }
}
