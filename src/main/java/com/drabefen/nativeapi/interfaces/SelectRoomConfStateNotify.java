package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.RoomInfo;

/**
 * 会议室列表的通知。
 */
public interface SelectRoomConfStateNotify {
    void onSessionClosed();
    void loadRoomList(RoomInfo[] rooms, boolean isTopNode);
    void resetRoomList();
    void onActionResult(int result);
}
