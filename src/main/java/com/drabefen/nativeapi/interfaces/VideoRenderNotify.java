package com.drabefen.nativeapi.interfaces;

/**
 * 远端视频渲染的通知(首帧已显示)。
 */
public interface VideoRenderNotify {
    void onVideoRenderNotify(long userId, long renderId);
}
