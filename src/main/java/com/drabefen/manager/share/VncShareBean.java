package com.drabefen.manager.share;

import com.drabefen.nativeapi.adaptor.RoomWndState;

/**
 * 屏幕共享: id 1 为接收的远端共享, id 2 为本地发送的共享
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
