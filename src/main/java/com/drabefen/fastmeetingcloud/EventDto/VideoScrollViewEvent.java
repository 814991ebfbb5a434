package com.drabefen.fastmeetingcloud.EventDto;

/**
 * 视频滚动栏状态(事件 107): 0 隐藏, 1 多路视频, 2 单路视频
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
