package com.drabefen.nativeapi.interfaces;

/**
 * 配置中心入口的通知：platformType 为 public 或 private，地址以分号分隔。
 */
public interface EntranceConfigNotify {
    void onEntranceConfigFailed(int result);
    void onEntranceConfigRep(String platformType, String configCenterAddresses);
}
