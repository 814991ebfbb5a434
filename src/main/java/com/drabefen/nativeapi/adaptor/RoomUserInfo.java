package com.drabefen.nativeapi.adaptor;

/**
 * 会议室中的用户。userRight：1 听众，2 出席，3 主席；各 state：0 无，1 申请中，2 已获得。
 */
public class RoomUserInfo {
    public long userID;
    public String strNickName = "";
    public String strUserName = "";
    public byte userRight;
    /** 主讲(数据)权限状态 */
    public byte dataState;
    public AudioChannel audioChannel = new AudioChannel();
    public VideoChannelManager vclmgr = new VideoChannelManager();
    public byte vncState;
    public byte wbMarkState;
    public byte audioShareID;
    public byte videoShareID;
    /** 屏幕共享的音频 id，0 或 -1 为无 */
    public byte vncAudioID;
    /** 终端类型：0 普通，1 电话接入，2 屏幕共享终端(虚拟用户) */
    public byte terminalType;
    public boolean enableChat = true;
}
