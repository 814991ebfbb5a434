/*
 * Plain room record; the three chat flags start at 1 and the password flags at 0, and
 * ConfDataContainer keeps the current room by reference.
 */
package com.drabefen.nativeapi.adaptor;

/**
 * Details of a meeting room.
 */
public class RoomInfo {
    public long roomID;
    public String roomName = "";
    public String nodeID = "";
    public int maxUserCount;
    public int curUserCount;
    public int verifyMode;
    public byte ifRoomPwd;
    public byte ifChairPwd;
    public byte enableChat = 1;
    public byte enableP2PChat = 1;
    public byte enablePubChat = 1;
}
