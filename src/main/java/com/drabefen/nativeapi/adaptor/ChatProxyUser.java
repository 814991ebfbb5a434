package com.drabefen.nativeapi.adaptor;

/**
 * 聊天消息中代发/代收的真实用户。
 */
public class ChatProxyUser {
    public long userId;
    public String displayName = "";
}
