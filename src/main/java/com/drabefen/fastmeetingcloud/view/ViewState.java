package com.drabefen.fastmeetingcloud.view;

import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.share.VncRecvModel;
import com.drabefen.manager.share.VncSendModel;
import com.drabefen.manager.share.WhiteBoardManager;

/**
 * The states of the bottom toolbar buttons, worked out from the local user's state.
 */
public class ViewState {

    /** Speaking: none, requesting, speaking. */
    public enum SpeechState {
        NONE, WAIT, DONE
    }

    /** Video: none, local preview (not broadcast), broadcasting. */
    public enum VideoState {
        NONE, LOCAL_WATCH, DONE
    }

    /** Sharing: no presenter permission, may share, sharing. */
    public enum ShareState {
        DISABLE, NORMAL, SHARING
    }

    /** Presenter: none, requesting, granted. */
    public enum MainSpeakerState {
        NONE, WAIT, DONE
    }

    public static SpeechState getLocalSpeechState(BaseUser user) {
        if (user == null || user.isSpeechNone()) {
            return SpeechState.NONE;
        }
        return user.isSpeechDone() ? SpeechState.DONE : SpeechState.WAIT;
    }

    public static VideoState getLocalVideoState(BaseUser user) {
        if (user == null) {
            return VideoState.NONE;
        }
        if (user.isVideoDone()) {
            return VideoState.DONE;
        }
        return user.hasWatchVideo() ? VideoState.LOCAL_WATCH : VideoState.NONE;
    }

    /** Sharing while a whiteboard is open or a shared desktop is being sent or received. */
    public static ShareState getLocalShareState(BaseUser user) {
        if (user == null || !user.isMainSpeakerDone()) {
            return ShareState.DISABLE;
        }
        if (!WhiteBoardManager.isEmpty() || VncSendModel.getInstance().isVnc()
                || VncRecvModel.getInstance().isVirtualUserVncDone()) {
            return ShareState.SHARING;
        }
        return ShareState.NORMAL;
    }

    public static MainSpeakerState getLocalMainSpeakerState(BaseUser user) {
        if (user == null || user.isMainSpeakerNone()) {
            return MainSpeakerState.NONE;
        }
        return user.isMainSpeakerDone() ? MainSpeakerState.DONE : MainSpeakerState.WAIT;
    }
}
