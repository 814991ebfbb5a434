/*
 * Entering a room reports progress through onState, asks for a password by room name, may offer an
 * upgrade, and ends by cancel, failure or result.
 */
package com.drabefen.nativeapi.interfaces;

/**
 * Notifications while entering a meeting room.
 */
public interface StartupRoomConfStateNotify {
    void onUserCancel();
    void onSessionClosed();
    void onSessionCreateFailed();
    void onState(int progressState);
    void inputRoomPassword(String roomName);
    void onNeedUpdate(boolean mustUpdate, String version, String[] downloadUrls);
    void onActionResult(int result);
}
