package com.drabefen.fastmeetingcloud.EventDto;

/**
 * The state of the video scroll bar (event 107): 0 hidden, 1 several videos, 2 a single video.
 */
public class VideoScrollViewEvent extends BaseDto {

    private final int state;

    public VideoScrollViewEvent(int type, int state) {
        super(type);
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
