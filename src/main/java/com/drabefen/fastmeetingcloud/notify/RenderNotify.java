package com.drabefen.fastmeetingcloud.notify;

import com.drabefen.log.Logger;
import com.drabefen.nativeapi.interfaces.VideoRenderNotify;

/**
 * Notifications of remote picture rendering; type tells where the picture comes from (3: the media
 * share thumbnail in the share list).
 */
public class RenderNotify implements VideoRenderNotify {

    private static final String TAG = "RenderNotify";

    private final int type;

    public RenderNotify(int type) {
        this.type = type;
    }

    @Override
    public void onVideoRenderNotify(long userId, long renderId) {
        Logger.info(TAG, "first frame, type = " + type + ", userId = " + userId + ", renderId = " + renderId);
    }
}
