package com.drabefen.fastmeetingcloud.domain;

/**
 * The result of the room query API; a resCode of 20401 means the room does not exist.
 */
public class PreRoomInfoResultDto {

    private long resCode;
    private String resMessage;
    private PreRoomInfo roomInfo;

    public long getResCode() {
        return resCode;
    }

    public PreRoomInfo getRoomInfo() {
        return roomInfo;
    }
}
