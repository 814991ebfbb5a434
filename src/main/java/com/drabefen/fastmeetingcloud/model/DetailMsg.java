package com.drabefen.fastmeetingcloud.model;

import com.drabefen.nativeapi.adaptor.ChatMsgInfo;

/**
 * One message of the chat list: a title (sender, recipient, time) and the content; msgType 0
 * received, 1 sent from here.
 */
public class DetailMsg {

    public final ChatMsgInfo chatMsgInfo;

    public final String srcName;

    public final String msgTitle;

    public final String msgContent;

    public final int msgType;

    public DetailMsg(ChatMsgInfo chatMsgInfo, String srcName, String msgTitle, int msgType) {
        this.chatMsgInfo = chatMsgInfo;
        this.srcName = srcName;
        this.msgTitle = msgTitle;
        this.msgContent = chatMsgInfo.msg == null ? "" : new String(chatMsgInfo.msg);
        this.msgType = msgType;
    }
}
