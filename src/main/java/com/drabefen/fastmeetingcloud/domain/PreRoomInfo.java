package com.drabefen.fastmeetingcloud.domain;

/**
 * 免登录入会前查到的会议室信息。
 */
public class PreRoomInfo {

    private long roomId;
    private String roomName;
    private int companyId;

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getCompanyId() {
        return companyId;
    }
}
