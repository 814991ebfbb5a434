/*
 * Holds the settings sent to create or edit a room as plain fields, each with a getter and setter.
 * No setter checks or converts its value, so whatever the caller sets is read back unchanged. Each
 * password string has its own enable flag, so a password can be stored while its flag is false.
 */
package com.drabefen.fastmeetingcloud.domain;

/**
 * The parameters sent when creating or editing a room.
 */
public class RoomParameter {

    /**
     * The room id is kept as text and stays null until setRoomId is called.
     */
    private String roomId;

    private String roomName;

    private String chairPassword;

    /**
     * This flag is set separately from chairPassword; nothing in this class ties the two together.
     */
    private boolean enableChairPassword;

    private String roomPassword;

    private boolean enableMeetingPassword;

    /**
     * How users join (3 anonymous, 4 registered users).
     */
    private int loginType;

    /**
     * No bounds are applied, so zero or a negative count is stored as given.
     */
    private int maxUserCount;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getChairPassword() {
        return chairPassword;
    }

    public void setChairPassword(String chairPassword) {
        this.chairPassword = chairPassword;
    }

    public boolean isEnableChairPassword() {
        return enableChairPassword;
    }

    public void setEnableChairPassword(boolean enableChairPassword) {
        this.enableChairPassword = enableChairPassword;
    }

    public String getRoomPassword() {
        return roomPassword;
    }

    public void setRoomPassword(String roomPassword) {
        this.roomPassword = roomPassword;
    }

    public boolean isEnableMeetingPassword() {
        return enableMeetingPassword;
    }

    public void setEnableMeetingPassword(boolean enableMeetingPassword) {
        this.enableMeetingPassword = enableMeetingPassword;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getMaxUserCount() {
        return maxUserCount;
    }

    public void setMaxUserCount(int maxUserCount) {
        this.maxUserCount = maxUserCount;
    }
}
