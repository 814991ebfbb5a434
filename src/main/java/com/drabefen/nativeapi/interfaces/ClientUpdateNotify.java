package com.drabefen.nativeapi.interfaces;

/**
 * Notifications of the client upgrade check.
 */
public interface ClientUpdateNotify {
    void onCheckUpdateFail(int errorCode);
    void onNotNeedUpdate();
    void onNeedUpdate(boolean mustUpdate, String version, String[] downloadUrls);
}
