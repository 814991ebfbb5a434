package com.drabefen.fastmeetingcloud.notify;

import com.drabefen.log.Logger;
import com.drabefen.nativeapi.interfaces.VideoRenderNotify;

/**
 * 远端画面渲染的通知, type 标明画面的来源(3: 共享列表中的媒体共享缩略图)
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
