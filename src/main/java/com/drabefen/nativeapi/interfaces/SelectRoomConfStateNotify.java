/*
 * loadRoomList delivers an array of rooms plus whether they belong to the top node; onActionResult
 * reports an int result code.
 */
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.RoomInfo;

/**
 * Notifications of the meeting room list.
 */
public interface SelectRoomConfStateNotify {
    void onSessionClosed();
    void loadRoomList(RoomInfo[] rooms, boolean isTopNode);
    void resetRoomList();
    void onActionResult(int result);
}
