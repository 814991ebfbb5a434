package com.pelravex.stroke.modulepinggu.xueya.Ble;

/**
 * The connection state of the blood pressure monitor; toString is the text shown to the user.
 */
public enum ConnectStatus {
    STATUS_SEARCHING("正在搜索血压计..."),
    STATUS_CONNECTING("正在连接血压计..."),
    STATUS_CONNECTED("血压计已连接"),
    STATUS_PAIRING("正在配对..."),
    STATUS_PAIRED("配对成功"),
    STATUS_MEASURE_PREPARED("测量已准备");

    private final String text;

    ConnectStatus(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
