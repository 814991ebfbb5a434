package com.drabefen.nativeapi.adaptor;

/**
 * 一条聊天消息，dstUserId 为 0 表示发给所有人。
 */
public class ChatMsgInfo {
    public long srcUserId;
    public long dstUserId;
    public byte[] msg;
    public ChatProxyUser srcRealUser = new ChatProxyUser();
    public ChatProxyUser dstRealUser = new ChatProxyUser();
}
