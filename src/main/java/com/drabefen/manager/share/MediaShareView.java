package com.drabefen.manager.share;

import android.content.Context;
import android.view.SurfaceView;

import com.drabefen.nativeapi.interfaces.VideoRenderNotify;

/**
 * 媒体共享的画面: 视频渲染在这个 SurfaceView 上; 只有声音时显示音频占位图, 画面未到时显示媒体占位图
 */
public class MediaShareView extends SurfaceView {

    private final int audioResId;

    private final int mediaResId;

    private final VideoRenderNotify renderNotify;

    private boolean isAudio;

    public MediaShareView(Context context, int audioResId, int mediaResId) {
        this(context, audioResId, mediaResId, null);
    }

    public MediaShareView(Context context, int audioResId, int mediaResId, VideoRenderNotify renderNotify) {
        super(context);
        this.audioResId = audioResId;
        this.mediaResId = mediaResId;
        this.renderNotify = renderNotify;
        setBackgroundResource(mediaResId);
    }

    public void setIsAudio(boolean isAudio) {
        this.isAudio = isAudio;
        setBackgroundResource(isAudio ? audioResId : mediaResId);
    }

    /** 收到第一帧后去掉占位图(只有声音时保留) */
    public void onFirstFrame() {
        if (!isAudio) {
            setBackground(null);
        }
    }
}
