package com.drabefen.fastmeetingcloud.domain;

/**
 * 查询会议室接口的结果；resCode 20401 表示会议室不存在。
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
