package com.drabefen.nativeapi.interfaces;

/**
 * Notifications of receiving a screen share.
 */
public interface VncViewMPNotify {
    void onVncViewMPNotify(long wparam, long lparam);
}
