package com.drabefen.nativeapi.adaptor;

/**
 * The state of a channel such as audio, video or data.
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
