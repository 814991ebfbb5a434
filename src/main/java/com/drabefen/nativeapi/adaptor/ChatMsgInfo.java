package com.drabefen.nativeapi.adaptor;

/**
 * One chat message; a dstUserId of 0 means it is sent to everyone.
 */
public class ChatMsgInfo {
    public long srcUserId;
    public long dstUserId;
    public byte[] msg;
    public ChatProxyUser srcRealUser = new ChatProxyUser();
    public ChatProxyUser dstRealUser = new ChatProxyUser();
}
