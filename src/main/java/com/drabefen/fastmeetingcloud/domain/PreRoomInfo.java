package com.drabefen.fastmeetingcloud.domain;

/**
 * The room details looked up before a join without login.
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
