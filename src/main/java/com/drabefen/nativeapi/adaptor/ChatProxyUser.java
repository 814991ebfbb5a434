package com.drabefen.nativeapi.adaptor;

/**
 * The real user a chat message is sent or received on behalf of.
 */
public class ChatProxyUser {
    public long userId;
    public String displayName = "";
}
