package com.drabefen.nativeapi.adaptor;

/**
 * A user in a meeting room. userRight: 1 listener, 2 attendee, 3 chair; each state: 0 none, 1
 * requesting, 2 granted.
 */
public class RoomUserInfo {
    public long userID;
    public String strNickName = "";
    public String strUserName = "";
    public byte userRight;
    /** The presenter (data) permission state. */
    public byte dataState;
    public AudioChannel audioChannel = new AudioChannel();
    public VideoChannelManager vclmgr = new VideoChannelManager();
    public byte vncState;
    public byte wbMarkState;
    public byte audioShareID;
    public byte videoShareID;
    /** The audio id of the screen share; 0 or -1 means none. */
    public byte vncAudioID;
    /** Terminal type: 0 ordinary, 1 phone dial-in, 2 screen share terminal (a virtual user). */
    public byte terminalType;
    public boolean enableChat = true;
}
