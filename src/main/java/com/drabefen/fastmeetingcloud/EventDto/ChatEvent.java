package com.drabefen.fastmeetingcloud.EventDto;

/**
 * 未读聊天消息数(事件 102)
 */
public class ChatEvent extends BaseDto {

    private final int msgCount;

    public ChatEvent(int type, int msgCount) {
        super(type);
        this.msgCount = msgCount;
    }

    public int getMsgCount() {
        return msgCount;
    }
}
