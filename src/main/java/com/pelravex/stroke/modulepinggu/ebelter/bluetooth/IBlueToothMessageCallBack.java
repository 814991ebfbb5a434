package com.pelravex.stroke.modulepinggu.ebelter.bluetooth;

/**
 * Callbacks of {@link BlueToothMessageListener}, all called on its receiving thread.
 */
public interface IBlueToothMessageCallBack {
    /** One reading (BloodPressureBean). */
    void onReceiveMessage(Object data);

    /** The cuff pressure while measuring (as digit text). */
    void onProgressMessage(String progress);

    /** The error code text, or "设备关机". */
    void onErrorMessage(String error);

    int onDisConnected();

    void onConnected();

    void onConnecting();

    /** Data for the monitor; the caller hands it to {@link BlueToothMessageListener#write}. */
    void writeData(byte[] bs);
}
