package com.drabefen.nativeapi.interfaces;

/**
 * 进入会议室过程的通知。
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
