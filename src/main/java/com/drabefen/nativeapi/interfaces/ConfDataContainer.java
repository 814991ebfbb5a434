/*
 * Keeps the current login parameters, network parameters and room in memory, loading the first two
 * lazily from ConfConfig and handing out copies. Room lookups, the file list and leaving go to
 * MeetingServer, audio changes go to AudioDevice, and video changes go to ConfConfig's in-memory
 * store. The getters and setters lock on this singleton; the forwarding methods take no lock.
 */
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.AudioParam;
import com.drabefen.nativeapi.adaptor.FileListItem;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.adaptor.VideoParam;

/**
 * The in-process cache of the login, room and audio/video state. Audio/video and room operations go
 * to the engine (MeetingServer).
 */
public class ConfDataContainer {

    private static final ConfDataContainer instance = new ConfDataContainer();

    /**
     * Null means not loaded yet; the matching getter then reads it from preferences.
     */
    private LoginParam loginParam;
    private NetworkParam networkParam;
    private RoomInfo currentRoomInfo;

    public static ConfDataContainer getInstance() {
        return instance;
    }

    /**
     * The first call loads from preferences; each call returns a copy, so a caller's edits reach
     * the cache only through setLoginInfoToCache.
     */
    public synchronized LoginParam getLoginInfoFromCache() {
        if (loginParam == null) {
            loginParam = ConfConfig.getInstance().readLoginParam();
        }
        return loginParam.copy();
    }

    public synchronized void setLoginInfoToCache(LoginParam param) {
        // Passing null clears the cache, so the next get reloads from preferences.
        loginParam = param == null ? null : param.copy();
    }

    public synchronized NetworkParam getLoginNetworkParamFromCache() {
        if (networkParam == null) {
            networkParam = ConfConfig.getInstance().readNetworkParam();
        }
        return networkParam.copy();
    }

    public synchronized void setLoginNetworkParamToCache(NetworkParam param) {
        networkParam = param == null ? null : param.copy();
    }

    /** Saves the cached login and network parameters locally. */
    public void saveLoginParamFromCache() {
        // The getters load from preferences when nothing is cached, so saving before any set
        // writes the stored values back unchanged.
        ConfConfig.getInstance().saveLoginParam(getLoginInfoFromCache(), getLoginNetworkParamFromCache());
    }

    public synchronized RoomInfo getCurrentRoomInfo() {
        return currentRoomInfo;
    }

    /**
     * A null room is ignored and the previous room stays current; the caller sees false.
     */
    public synchronized boolean setCurrentRoomInfo(RoomInfo roomInfo) {
        if (roomInfo == null) {
            return false;
        }
        currentRoomInfo = roomInfo;
        return true;
    }

    /** Finds the room by number (and node) in the server's list and makes it the current room. */
    public boolean setCurrentRoomInfoByRoomID(long roomId, String nodeId) {
        // Returns false, leaving the current room unchanged, when the server lookup finds nothing.
        RoomInfo room = MeetingServer.get().findRoom(roomId, nodeId);
        return room != null && setCurrentRoomInfo(room);
    }

    public FileListItem[] getRoomFileList() {
        return MeetingServer.get().roomFiles();
    }

    public void exitMeetingRoom() {
        MeetingServer.get().leaveRoom();
    }

    public void applyAudioParam(AudioParam param) {
        AudioDevice.getInstance().applyParam(param);
    }

    /**
     * Only updates ConfConfig's in-memory video store, which readVideoParam later copies out.
     */
    public void applyVideoParam(VideoParam param) {
        ConfConfig.getInstance().writeVideoParam(param);
    }

    public void setAudioMute(boolean mute) {
        AudioDevice.getInstance().setMute(mute);
    }

    public void setAudioPlayState(boolean playing) {
        AudioDevice.getInstance().setPlaying(playing);
    }

    public void startAudioCapture() {
        AudioDevice.getInstance().setCapturing(true);
    }
}
