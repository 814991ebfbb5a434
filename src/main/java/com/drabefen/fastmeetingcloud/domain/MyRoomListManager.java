package com.drabefen.fastmeetingcloud.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The current account's own room list.
 */
public class MyRoomListManager {

    private static final List<MeetingRoomInfo> roomList = new ArrayList<>();

    public static synchronized void clearAll() {
        roomList.clear();
    }
}
