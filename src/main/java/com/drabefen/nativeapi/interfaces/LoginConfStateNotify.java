package com.drabefen.nativeapi.interfaces;

/**
 * 账号登录过程的通知。
 */
public interface LoginConfStateNotify {
    void onSessionClosed();
    void onSessionCreateFailed();
    void onNotNeedUpdate();
    void onNeedUpdate(boolean mustUpdate, String version, String[] downloadUrls);
    void onActionResult(int result);
}
