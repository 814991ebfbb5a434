package com.drabefen.manager.share;

import android.content.Context;
import android.view.SurfaceView;

import com.drabefen.nativeapi.interfaces.VideoRenderNotify;

/**
 * The media share's picture: video is rendered on this SurfaceView. With sound only it shows the
 * audio placeholder image, and until the picture arrives the media placeholder image.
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

    /** Removes the placeholder once the first frame arrives (it stays with sound only). */
    public void onFirstFrame() {
        if (!isAudio) {
            setBackground(null);
        }
    }
}
