package com.pelravex.stroke.modulepinggu.ebelter.bluetooth;

/**
 * {@link BlueToothMessageListener} 的回调，都在它的接收线程上调用
 */
public interface IBlueToothMessageCallBack {
    /** 一条测量结果（BloodPressureBean） */
    void onReceiveMessage(Object data);

    /** 测量中的袖带压力（数字文本） */
    void onProgressMessage(String progress);

    /** 错误码文本，或 "设备关机" */
    void onErrorMessage(String error);

    int onDisConnected();

    void onConnected();

    void onConnecting();

    /** 需要回给血压计的数据；调用方再交给 {@link BlueToothMessageListener#write} */
    void writeData(byte[] bs);
}
