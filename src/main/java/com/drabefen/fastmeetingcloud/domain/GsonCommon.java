package com.drabefen.fastmeetingcloud.domain;

/**
 * The answer of the create-room API: when resCode is 1 and resMessage is "success", roomInfo is the
 * new room.
 */
public class GsonCommon {

    private int resCode;

    private String resMessage;

    private MeetingRoomInfo roomInfo;

    public int getResCode() {
        return resCode;
    }

    public String getResMessage() {
        return resMessage;
    }

    public MeetingRoomInfo getRoomInfo() {
        return roomInfo;
    }
}
