package com.drabefen.nativeapi.interfaces;

/**
 * 屏幕共享接收的通知。
 */
public interface VncViewMPNotify {
    void onVncViewMPNotify(long wparam, long lparam);
}
