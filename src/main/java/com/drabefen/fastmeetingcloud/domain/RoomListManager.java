package com.drabefen.fastmeetingcloud.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's room list (loaded after login).
 */
public class RoomListManager {

    private static final List<MeetingRoomInfo> roomList = new ArrayList<>();

    /** Replaces the stored room list with the list just fetched. */
    public static synchronized void addAll(List<MeetingRoomInfo> rooms) {
        roomList.clear();
        roomList.addAll(rooms);
    }

    public static synchronized List<MeetingRoomInfo> getRoomList() {
        return new ArrayList<>(roomList);
    }

    public static synchronized void clearAll() {
        roomList.clear();
    }
}
