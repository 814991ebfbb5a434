// Stand-in for the native renderer of remote video: keeps one entry per render id (user, media,
// view, paused, display mode); no picture is drawn.
package com.drabefen.nativeapi.interfaces;

import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out render ids counting up from 1 and stores each render's settings by id; an unknown id
 * is ignored and removed ids are never reused.
 */
public class VideoRenderManager {

    private static final VideoRenderManager instance = new VideoRenderManager();

    private static class Render {
        long userId;
        byte mediaId;
        SurfaceView view;
        VideoRenderNotify notify;
        boolean paused;
        int displayMode;
    }

    private final Map<Long, Render> renders = new HashMap<>();
    private long nextId = 1;

    public static VideoRenderManager getInstance() {
        return instance;
    }

    public synchronized long addRemoteRender(long userId, byte mediaId, SurfaceView view, VideoRenderNotify notify) {
        Render r = new Render();
        r.userId = userId;
        r.mediaId = mediaId;
        r.view = view;
        r.notify = notify;
        long id = nextId++;
        renders.put(id, r);
        return id;
    }

    public synchronized void setRemoteRenderWnd(long renderId, SurfaceView view, VideoRenderNotify notify) {
        Render r = renders.get(renderId);
        if (r != null) {
            r.view = view;
            r.notify = notify;
        }
    }

    public synchronized void removeRemoteRender(long renderId) {
        renders.remove(renderId);
    }

    public synchronized void pauseRender(long renderId, boolean pause) {
        Render r = renders.get(renderId);
        if (r != null) {
            r.paused = pause;
        }
    }

    public synchronized void setRemoteRenderDisplayMode(long renderId, int mode) {
        Render r = renders.get(renderId);
        if (r != null) {
            r.displayMode = mode;
        }
    }
}
