package com.drabefen.manager.model;

import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.VideoChannel;
import com.drabefen.nativeapi.adaptor.VideoChannelManager;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议中的用户，包装底层的 RoomUserInfo<br>
 * 权限: 1 旁听, 2 参会, 3 主席; 状态: 0 无, 1 申请中(等待), 2 已完成
 */
public class BaseUser {

    private static final byte RIGHT_LISTENER = 1;
    private static final byte RIGHT_ATTENDER = 2;
    private static final byte RIGHT_CHAIR = 3;

    /** 终端类型 */
    static final byte TERMINAL_TELEPHONE = 1;
    static final byte TERMINAL_VNC_VIRTUAL = 2;

    private static final byte STATE_NONE = 0;
    private static final byte STATE_WAIT = 1;
    private static final byte STATE_DONE = 2;

    private RoomUserInfo userInfo;

    private boolean isLocalUser;

    public BaseUser(RoomUserInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo.vclmgr == null) {
            userInfo.vclmgr = new VideoChannelManager();
        }
    }

    public RoomUserInfo getUserInfo() {
        return userInfo;
    }

    /** 换上底层新的用户信息, 本地的视频接收状态保留 */
    void setUserInfo(RoomUserInfo newInfo) {
        if (newInfo == userInfo) {
            return;
        }
        if (newInfo.vclmgr == null) {
            newInfo.vclmgr = new VideoChannelManager();
        }
        if (userInfo.vclmgr != null) {
            newInfo.vclmgr.updateRecvVideoState(userInfo.vclmgr);
        }
        userInfo = newInfo;
    }

    void setLocalUser(boolean localUser) {
        isLocalUser = localUser;
    }

    public boolean isLocalUser() {
        return isLocalUser;
    }

    public long getUserID() {
        return userInfo.userID;
    }

    public String getNickName() {
        return userInfo.strNickName == null ? "" : userInfo.strNickName;
    }

    public boolean isListener() {
        return userInfo.userRight == RIGHT_LISTENER;
    }

    public boolean isAttender() {
        return userInfo.userRight == RIGHT_ATTENDER;
    }

    public boolean isChair() {
        return userInfo.userRight == RIGHT_CHAIR;
    }

    public boolean isTelephoneUser() {
        return userInfo.terminalType == TERMINAL_TELEPHONE;
    }

    // 主讲
    public boolean isMainSpeakerDone() {
        return userInfo.dataState == STATE_DONE;
    }

    public boolean isMainSpeakerNone() {
        return userInfo.dataState == STATE_NONE;
    }

    public boolean isMainSpeakerWait() {
        return userInfo.dataState == STATE_WAIT;
    }

    // 语音
    private byte getAudioState() {
        return userInfo.audioChannel == null ? STATE_NONE : userInfo.audioChannel.state;
    }

    public boolean isSpeechDone() {
        return getAudioState() == STATE_DONE;
    }

    public boolean isSpeechWait() {
        return getAudioState() == STATE_WAIT;
    }

    public boolean isSpeechNone() {
        return getAudioState() == STATE_NONE;
    }

    public boolean isAudioDeviceConnected() {
        return userInfo.audioChannel != null;
    }

    // 视频
    public VideoChannelManager getVideoManager() {
        return userInfo.vclmgr;
    }

    public List<VideoChannel> getVideoChannelList() {
        return userInfo.vclmgr == null ? new ArrayList<VideoChannel>() : userInfo.vclmgr.getChannelList();
    }

    public boolean isVideoDeviceConnected() {
        return userInfo.vclmgr != null && userInfo.vclmgr.getChannelCount() > 0;
    }

    public boolean isVideoDone() {
        return userInfo.vclmgr != null && userInfo.vclmgr.hasStateDone();
    }

    public boolean isVideoNone() {
        for (VideoChannel channel : getVideoChannelList()) {
            if (channel.state != STATE_NONE) {
                return false;
            }
        }
        return true;
    }

    public boolean isVideoChannelDone(byte mediaId) {
        return userInfo.vclmgr != null && userInfo.vclmgr.getChannelState(mediaId) == STATE_DONE;
    }

    /** 是否正在观看(接收)此用户的视频, 本地用户即本地预览 */
    public boolean hasWatchVideo() {
        return userInfo.vclmgr != null && userInfo.vclmgr.isRecvVideo();
    }

    public void updateUserInfoRecvVideoState(byte mediaId, byte state) {
        if (userInfo.vclmgr != null) {
            userInfo.vclmgr.setRecvVideoState(mediaId, state);
        }
    }

    // 屏幕共享、媒体共享、标注
    public boolean isVncDone() {
        return userInfo.vncState == STATE_DONE;
    }

    public boolean isVncNone() {
        return userInfo.vncState == STATE_NONE;
    }

    public byte getVncAudioId() {
        return userInfo.vncAudioID;
    }

    public boolean isMediaShareNone() {
        return userInfo.audioShareID == 0 && userInfo.videoShareID == 0;
    }

    public boolean isWBMarkDone() {
        return userInfo.wbMarkState == STATE_DONE;
    }

    // 权限
    public boolean checkAudioPermission() {
        return !isListener();
    }

    public boolean checkVideoPermission() {
        return !isListener();
    }

    /** 最高权限: 主席或主讲人 */
    public boolean checkHighestPermission() {
        return isChair() || isMainSpeakerDone();
    }

    public boolean checkMainSpeakPermission() {
        return !isListener();
    }

    /**
     * 能否给所有人发消息: 主席总可以; 其他人需会议室允许聊天和公聊, 且本人未被禁言
     */
    public boolean checkPubChatPermission() {
        if (isChair()) {
            return true;
        }
        RoomInfo room = ConfDataContainer.getInstance().getCurrentRoomInfo();
        boolean roomAllows = room == null || (room.enableChat == 1 && room.enablePubChat == 1);
        return roomAllows && userInfo.enableChat;
    }

    public boolean checkControlRemotePermission() {
        return isChair() || isMainSpeakerDone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BaseUser && ((BaseUser) o).getUserID() == getUserID();
    }

    @Override
    public int hashCode() {
        return (int) (getUserID() ^ (getUserID() >>> 32));
    }
}
