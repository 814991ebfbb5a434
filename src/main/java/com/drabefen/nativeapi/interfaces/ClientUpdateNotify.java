package com.drabefen.nativeapi.interfaces;

/**
 * 客户端升级检查的通知。
 */
public interface ClientUpdateNotify {
    void onCheckUpdateFail(int errorCode);
    void onNotNeedUpdate();
    void onNeedUpdate(boolean mustUpdate, String version, String[] downloadUrls);
}
