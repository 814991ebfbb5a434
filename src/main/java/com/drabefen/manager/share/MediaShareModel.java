/*
 * Keeps the single media-share entry in ShareBeanManager in step with remote media state.
 * updateMediaShareState records the sharer's id and the audio and video ids, adds the entry under
 * MEDIA_SHARE_ID when sharing starts, and removes it when the recorded sharer reports both ids as
 * zero. Each accepted change is then posted to the main thread and given to every registered
 * listener. The instance is a lazy singleton, and releaseObj drops the listeners and the entry.
 */
package com.drabefen.manager.share;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.manager.R;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.nativeapi.adaptor.RoomWndState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Media share (an audio or video file the presenter plays): added to the share list when sharing
 * starts and removed when it ends, and the listeners are told.
 */
public class MediaShareModel {

    /** The media share's id in the share list. */
    public static final long MEDIA_SHARE_ID = 3L;

    private static MediaShareModel instance;

    /**
     * Copy-on-write, so the posted loop can iterate while listeners are added or removed.
     */
    private final List<MediaStateChangeListener> listeners = new CopyOnWriteArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private long userId;
    private byte audioShareId;
    private byte videoShareId;

    public interface MediaStateChangeListener {
        /**
         * @param user         the sharing user
         * @param audioShareId the audio share id (0 none)
         * @param videoShareId the video share id (0 none, that is, sound only)
         */
        void mediaShareStateChange(BaseUser user, byte audioShareId, byte videoShareId);
    }

    private MediaShareModel() {
    }

    public static synchronized MediaShareModel getInstance() {
        if (instance == null) {
            instance = new MediaShareModel();
        }
        return instance;
    }

    public static synchronized void releaseObj() {
        if (instance != null) {
            instance.listeners.clear();
            ShareBeanManager.remove(MEDIA_SHARE_ID);
            instance = null;
        }
    }

    public void addMediaStateChangeListener(MediaStateChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMediaStateChangeListener(MediaStateChangeListener listener) {
        listeners.remove(listener);
    }

    public long getUserId() {
        return userId;
    }

    public byte getAudioShareId() {
        return audioShareId;
    }

    public byte getVideoShareId() {
        return videoShareId;
    }

    public boolean isMediaSharing() {
        return ShareBeanManager.getById(MEDIA_SHARE_ID) != null;
    }

    public void updateMediaShareState(final BaseUser user, final byte audioShareId, final byte videoShareId) {
        // Updates about the local user are ignored, so only remote shares reach the list.
        if (user == null || user.isLocalUser()) {
            return;
        }
        // Any nonzero id counts as sharing; for example, audio 5 with video 0 is a sound-only
        // share.
        boolean sharing = audioShareId != 0 || videoShareId != 0;
        if (sharing) {
            this.userId = user.getUserID();
            this.audioShareId = audioShareId;
            this.videoShareId = videoShareId;
            // Checked so that repeated updates during one share never add a second entry.
            if (!isMediaSharing()) {
                BaseShareBean bean = new BaseShareBean();
                bean.setId(MEDIA_SHARE_ID);
                bean.setType(RoomWndState.DataType.DATA_TYPE_MEDIASHARE);
                bean.setTitle(BaseApplication.getContext().getString(R.string.media_sharing));
                ShareBeanManager.add(bean);
            }
        } else if (user.getUserID() == userId) {
            // A stop is honoured only from the recorded sharer; userId keeps its value afterwards.
            this.audioShareId = 0;
            this.videoShareId = 0;
            ShareBeanManager.remove(MEDIA_SHARE_ID);
        } else {
            // A stop from any other user changes nothing and notifies no one.
            return;
        }
        // Listeners receive the method's final arguments, not the fields, so a later update cannot
        // change what this post delivers.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (MediaStateChangeListener listener : listeners) {
                    listener.mediaShareStateChange(user, audioShareId, videoShareId);
                }
            }
        });
    }

    public void setMediaShareShowing() {
        ShareBeanManager.setShowById(MEDIA_SHARE_ID);
    }
}
