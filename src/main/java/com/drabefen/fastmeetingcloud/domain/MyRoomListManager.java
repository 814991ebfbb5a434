package com.drabefen.fastmeetingcloud.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前账号自己的会议室列表。
 */
public class MyRoomListManager {

    private static final List<MeetingRoomInfo> roomList = new ArrayList<>();

    public static synchronized void clearAll() {
        roomList.clear();
    }
}
