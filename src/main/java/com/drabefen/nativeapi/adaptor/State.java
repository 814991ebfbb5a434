package com.drabefen.nativeapi.adaptor;

/**
 * 音视频、数据等通道的状态。
 */
public enum State {
    State_None(0), State_Wait(1), State_Done(2);

    private final int value;

    State(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
