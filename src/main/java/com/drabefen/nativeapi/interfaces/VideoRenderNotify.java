package com.drabefen.nativeapi.interfaces;

/**
 * Notifications of remote video rendering (the first frame is shown).
 */
public interface VideoRenderNotify {
    void onVideoRenderNotify(long userId, long renderId);
}
