package com.drabefen.nativeapi.interfaces;

/**
 * Notifications of the echo delay test: state 0 failed, 1 delay measured, 2 end of file.
 */
public interface AudioDeviceNotify {
    void handleDelayDetectCallBack(int state, int delayMs);
}
