package com.drabefen.fastmeetingcloud.EventDto;

/**
 * The number of unread chat messages (event 102).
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
