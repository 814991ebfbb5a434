/*
 * Receives a remote media share for display: start registers with MediaShareModel and, when a
 * share is already running, begins receiving at once, and later state changes restart or stop
 * reception. The fields userId, audioId, videoId and renderId record what is being received so
 * that stopRecv can undo exactly that. A remote render is added for video and its first frame
 * closes the loading dialog; with audio only, the view is switched to audio mode.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.view.View;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.contract.IMediaShareContract;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.share.MediaShareModel;
import com.drabefen.manager.share.MediaShareView;
import com.drabefen.nativeapi.interfaces.MultiAvmp;
import com.drabefen.nativeapi.interfaces.VideoRenderManager;
import com.drabefen.nativeapi.interfaces.VideoRenderNotify;

import org.greenrobot.eventbus.EventBus;

/**
 * Watching a media share: receives and renders its video (and sound) when sharing starts, and stops
 * when it ends.
 */
public class MediaSharePresenterImpl implements IMediaShareContract.IMediaSharePresenter,
        MediaShareModel.MediaStateChangeListener, VideoRenderNotify {

    /**
     * Stream type codes passed to MultiAvmp when starting or stopping a stream.
     */
    private static final byte MEDIA_TYPE_AUDIO = 1;
    private static final byte MEDIA_TYPE_VIDEO = 2;

    private final IMediaShareContract.IMediaShareView mediaShareView;

    private long renderId;
    private long userId;
    /**
     * Zero means no stream of that kind is being received; stopRecv resets both to zero.
     */
    private byte audioId;
    private byte videoId;

    public MediaSharePresenterImpl(IMediaShareContract.IMediaShareView mediaShareView) {
        this.mediaShareView = mediaShareView;
        mediaShareView.setPresenter(this);
    }

    @Override
    public void start() {
        MediaShareModel model = MediaShareModel.getInstance();
        model.addMediaStateChangeListener(this);
        if (model.isMediaSharing()) {
            startRecv(model.getUserId(), model.getAudioShareId(), model.getVideoShareId());
        }
    }

    @Override
    public void onStop() {
        MediaShareModel.getInstance().removeMediaStateChangeListener(this);
        stopRecv();
    }

    @Override
    public void onClick() {
        EventBus.getDefault().post(new BaseDto(217));
    }

    @Override
    public void mediaShareStateChange(BaseUser user, byte status, byte dataStatus) {
        // Both ids zero means the share ended; otherwise status and dataStatus are used as the
        // audio and video ids, so status 3 with dataStatus 0 receives audio only, with id 3.
        if (status == 0 && dataStatus == 0) {
            stopRecv();
            mediaShareView.dismissLoadingDialog();
            mediaShareView.setSurfaceViewVisible(View.GONE);
        } else {
            // The previous streams are stopped first, so moving to a new share leaves none of the
            // old ones running.
            stopRecv();
            startRecv(user.getUserID(), status, dataStatus);
        }
    }

    private void startRecv(long userId, byte audioId, byte videoId) {
        this.userId = userId;
        this.audioId = audioId;
        this.videoId = videoId;
        MediaShareView view = mediaShareView.getSurfaceView();
        // A video id of 0 marks an audio-only share.
        mediaShareView.setIsAudio(videoId == 0);
        mediaShareView.setSurfaceViewVisible(View.VISIBLE);
        // Video is received only when the view has a surface to draw on; audio below does not
        // depend on it.
        if (videoId != 0 && view != null) {
            mediaShareView.showLoadingDialog();
            // The render is added first because its id has to be passed to startRecvMedia; this
            // presenter is the render's notify target.
            renderId = VideoRenderManager.getInstance().addRemoteRender(userId, videoId, view, this);
            MultiAvmp.getInstance().startRecvMedia(userId, MEDIA_TYPE_VIDEO, videoId, renderId);
        }
        if (audioId != 0) {
            // Audio has no render, so 0 is passed for the render id.
            MultiAvmp.getInstance().startRecvMedia(userId, MEDIA_TYPE_AUDIO, audioId, 0);
        }
    }

    private void stopRecv() {
        // Uses the ids stored by startRecv; when both are zero nothing goes to MultiAvmp, so a
        // repeated call only resets the fields.
        if (videoId != 0) {
            MultiAvmp.getInstance().stopRecvMedia(userId, MEDIA_TYPE_VIDEO, videoId);
            VideoRenderManager.getInstance().removeRemoteRender(renderId);
        }
        if (audioId != 0) {
            MultiAvmp.getInstance().stopRecvMedia(userId, MEDIA_TYPE_AUDIO, audioId);
        }
        audioId = 0;
        videoId = 0;
        renderId = 0;
    }

    @Override
    public void onVideoRenderNotify(long userId, long renderId) {
        // The first decoded frame ends the loading state that startRecv showed.
        mediaShareView.dismissLoadingDialog();
        MediaShareView view = mediaShareView.getSurfaceView();
        if (view != null) {
            view.onFirstFrame();
        }
    }
}
