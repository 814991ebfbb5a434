package com.drabefen.fastmeetingcloud.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The current account's own room list.
 */
public class MyRoomListManager {

    private static final List<MeetingRoomInfo> roomList = new ArrayList<>();

    /** Adds a room, or puts it in place of the one with the same id. */
    public static synchronized void add(MeetingRoomInfo room) {
        for (int i = 0; i < roomList.size(); i++) {
            if (roomList.get(i).getRoomId() == room.getRoomId()) {
                roomList.set(i, room);
                return;
            }
        }
        roomList.add(room);
    }

    public static synchronized List<MeetingRoomInfo> getRoomList() {
        return new ArrayList<>(roomList);
    }

    public static synchronized void clearAll() {
        roomList.clear();
    }
}
