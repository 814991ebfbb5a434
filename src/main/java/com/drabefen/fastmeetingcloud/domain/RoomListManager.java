package com.drabefen.fastmeetingcloud.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器上的会议室列表(登录后加载)。
 */
public class RoomListManager {

    private static final List<MeetingRoomInfo> roomList = new ArrayList<>();

    /** 用最新获取的列表替换已保存的房间列表 */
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
