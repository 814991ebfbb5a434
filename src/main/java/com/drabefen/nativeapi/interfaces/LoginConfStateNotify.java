package com.drabefen.nativeapi.interfaces;

/**
 * Notifications while logging in with an account.
 */
public interface LoginConfStateNotify {
    void onSessionClosed();
    void onSessionCreateFailed();
    void onNotNeedUpdate();
    void onNeedUpdate(boolean mustUpdate, String version, String[] downloadUrls);
    void onActionResult(int result);
}
