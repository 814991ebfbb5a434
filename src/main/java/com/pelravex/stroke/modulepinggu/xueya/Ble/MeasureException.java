package com.pelravex.stroke.modulepinggu.xueya.Ble;

/**
 * 测量过程中的异常，类型见 {@link Type}
 */
public class MeasureException extends Exception {
    public enum Type {
        TYPE_BLUETOOTH_OFF,     // 手机蓝牙不可用
        TYPE_NOT_BP_DEVICE,     // 连上的设备没有血压服务
        TYPE_PAIR_FAILED,       // 打开测量数据通知失败
        TYPE_NOT_PREPARED,      // 未准备好就开始测量
        TYPE_CONNECT_DISRUPTED  // 连接断开
    }

    private final Type type;

    public MeasureException(Type type, String message) {
        super(message);
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
