package com.drabefen.fastmeetingcloud.domain;

/**
 * 创建会议室接口的返回：resCode 为 1 且 resMessage 为 "success" 时 roomInfo 是新建的会议室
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
