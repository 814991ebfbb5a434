/*
 * Wraps one RoomUserInfo and answers questions about it by comparing its numeric fields with the
 * right and state constants. A missing audio channel or video manager counts as no state. The
 * wrapper makes sure its RoomUserInfo always has a VideoChannelManager, so video checks can read
 * it. setUserInfo swaps in newer details and hands the old manager's receiving state to the new
 * one. Permission checks combine the user's right with the presenter state and, for public chat,
 * the current room's settings. Equality and hash code depend only on the user ID.
 */
package com.drabefen.manager.model;

import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.VideoChannel;
import com.drabefen.nativeapi.adaptor.VideoChannelManager;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * A user in the meeting, wrapping the underlying RoomUserInfo.<br>
 * Rights: 1 listener, 2 attendee, 3 chair; states: 0 none, 1 requesting (waiting), 2 done.
 */
public class BaseUser {

    private static final byte RIGHT_LISTENER = 1;
    private static final byte RIGHT_ATTENDER = 2;
    private static final byte RIGHT_CHAIR = 3;

    /** Terminal types. */
    static final byte TERMINAL_TELEPHONE = 1;
    /**
     * Package-private so UserModel can find the screen-share virtual user by its terminal type.
     */
    static final byte TERMINAL_VNC_VIRTUAL = 2;

    private static final byte STATE_NONE = 0;
    private static final byte STATE_WAIT = 1;
    private static final byte STATE_DONE = 2;

    private RoomUserInfo userInfo;

    private boolean isLocalUser;

    public BaseUser(RoomUserInfo userInfo) {
        this.userInfo = userInfo;
        // The missing manager is filled in on the given RoomUserInfo object itself, so the
        // caller's object changes too.
        if (userInfo.vclmgr == null) {
            userInfo.vclmgr = new VideoChannelManager();
        }
    }

    public RoomUserInfo getUserInfo() {
        return userInfo;
    }

    /** Takes the underlying user's new details, keeping the local video receiving state. */
    void setUserInfo(RoomUserInfo newInfo) {
        // Getting the same object again needs no work; going on would pass its manager to its own
        // updateRecvVideoState.
        if (newInfo == userInfo) {
            return;
        }
        if (newInfo.vclmgr == null) {
            newInfo.vclmgr = new VideoChannelManager();
        }
        if (userInfo.vclmgr != null) {
            // Runs before the swap, while the old manager can still be reached.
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

    // Presenter
    public boolean isMainSpeakerDone() {
        return userInfo.dataState == STATE_DONE;
    }

    public boolean isMainSpeakerNone() {
        return userInfo.dataState == STATE_NONE;
    }

    public boolean isMainSpeakerWait() {
        return userInfo.dataState == STATE_WAIT;
    }

    // Audio
    private byte getAudioState() {
        // No audio channel reads as STATE_NONE, so a user with no audio device is speech-none and
        // also not audio-connected.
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

    // Video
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
        // An empty channel list counts as no video, and that includes a missing manager.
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

    /** Whether this user's video is watched (received); for the local user, the local preview. */
    public boolean hasWatchVideo() {
        return userInfo.vclmgr != null && userInfo.vclmgr.isRecvVideo();
    }

    public void updateUserInfoRecvVideoState(byte mediaId, byte state) {
        if (userInfo.vclmgr != null) {
            userInfo.vclmgr.setRecvVideoState(mediaId, state);
        }
    }

    // Screen share, media share and annotation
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
        // Both share IDs must be 0; any one non-zero ID means something is being shared.
        return userInfo.audioShareID == 0 && userInfo.videoShareID == 0;
    }

    public boolean isWBMarkDone() {
        return userInfo.wbMarkState == STATE_DONE;
    }

    // Permissions
    public boolean checkAudioPermission() {
        return !isListener();
    }

    public boolean checkVideoPermission() {
        return !isListener();
    }

    /** The highest permission: the chair or the presenter. */
    public boolean checkHighestPermission() {
        // A presenter who is only an attendee also passes, so this check does not depend on the
        // right alone.
        return isChair() || isMainSpeakerDone();
    }

    public boolean checkMainSpeakPermission() {
        return !isListener();
    }

    /**
     * Whether the user may message everyone: the chair always may; others need the room to allow
     * chat and public chat, and must not be muted.
     */
    public boolean checkPubChatPermission() {
        if (isChair()) {
            return true;
        }
        RoomInfo room = ConfDataContainer.getInstance().getCurrentRoomInfo();
        // A null room does not block. Otherwise both flags must be 1, so enableChat 1 with
        // enablePubChat 0 refuses every non-chair.
        boolean roomAllows = room == null || (room.enableChat == 1 && room.enablePubChat == 1);
        return roomAllows && userInfo.enableChat;
    }

    public boolean checkControlRemotePermission() {
        return isChair() || isMainSpeakerDone();
    }

    @Override
    public boolean equals(Object o) {
        // Comparing IDs only means List.remove or contains with any wrapper of the same user
        // matches the listed one.
        return o instanceof BaseUser && ((BaseUser) o).getUserID() == getUserID();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit ID into an int by XOR of its two halves: ID 5 gives 5, and ID 2^32 + 1
        // gives 0.
        return (int) (getUserID() ^ (getUserID() >>> 32));
    }
}
