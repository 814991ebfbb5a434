package com.pelravex.stroke.modulepinggu.xueya.Ble;

/**
 * 血压计连接状态；toString 是显示给用户的文字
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
