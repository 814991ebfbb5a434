/*
 * Copies one native RoomInfo into a Java object that has only getters. The two password flags
 * become strings, and the attend URLs are not set by this constructor, so they stay null.
 */
package com.drabefen.fastmeetingcloud.domain;

import com.drabefen.nativeapi.adaptor.RoomInfo;

/**
 * One room in the room list.
 */
public class MeetingRoomInfo {

    private long roomId;

    private String roomName;

    private String nodeId;

    private long curUserCount;

    private long maxUserCount;

    private int verifyMode;

    /**
     * "1" means the room has a password.
     */
    private String ifRoomPwd;

    /**
     * "1" means there is a chair password.
     */
    private String ifChairPwd;

    private String regUserAttendURL;

    private String nonRegUserAttendURL;

    /**
     * roomInfo must not be null. The counts are copied as they are, with no check that the current
     * count is within the maximum.
     */
    public MeetingRoomInfo(RoomInfo roomInfo) {
        roomId = roomInfo.roomID;
        roomName = roomInfo.roomName;
        nodeId = roomInfo.nodeID;
        curUserCount = roomInfo.curUserCount;
        maxUserCount = roomInfo.maxUserCount;
        verifyMode = roomInfo.verifyMode;
        // String.valueOf gives the flag's text form, so a native flag of 1 reads back as "1".
        ifRoomPwd = String.valueOf(roomInfo.ifRoomPwd);
        ifChairPwd = String.valueOf(roomInfo.ifChairPwd);
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getNodeId() {
        return nodeId;
    }

    public long getCurUserCount() {
        return curUserCount;
    }

    public long getMaxUserCount() {
        return maxUserCount;
    }

    public int getVerifyMode() {
        return verifyMode;
    }

    public String getIfRoomPwd() {
        return ifRoomPwd;
    }

    public String getIfChairPwd() {
        return ifChairPwd;
    }

    public String getRegUserAttendURL() {
        return regUserAttendURL;
    }

    public String getNonRegUserAttendURL() {
        return nonRegUserAttendURL;
    }
}
