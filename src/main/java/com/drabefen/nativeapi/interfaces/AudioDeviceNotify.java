package com.drabefen.nativeapi.interfaces;

/**
 * 回声延迟检测的通知：state 0 失败，1 测得延迟，2 文件结束。
 */
public interface AudioDeviceNotify {
    void handleDelayDetectCallBack(int state, int delayMs);
}
