package com.drabefen.fastmeetingcloud.model;

import com.drabefen.nativeapi.adaptor.ChatMsgInfo;

/**
 * 聊天列表中的一条消息: 标题(发送人、对象、时间)与内容; msgType 0 收到的, 1 本地发出的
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
