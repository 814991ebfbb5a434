package com.drabefen.fastmeetingcloud.view;

import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.share.VncRecvModel;
import com.drabefen.manager.share.VncSendModel;
import com.drabefen.manager.share.WhiteBoardManager;

/**
 * 底部工具条按钮的状态，由本地用户的状态得出。
 */
public class ViewState {

    /** 发言：无、申请中、发言中 */
    public enum SpeechState {
        NONE, WAIT, DONE
    }

    /** 视频：无、本地预览(未广播)、广播中 */
    public enum VideoState {
        NONE, LOCAL_WATCH, DONE
    }

    /** 共享：无主讲权限、可共享、共享中 */
    public enum ShareState {
        DISABLE, NORMAL, SHARING
    }

    /** 主讲：无、申请中、已获得 */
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

    /** 有打开的白板、正在发送或接收共享桌面时为共享中 */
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
