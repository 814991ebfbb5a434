package com.pelravex.stroke.modulepinggu.xueya.Ble;

import android.content.Context;

/**
 * 血压计蓝牙测量的入口：全应用一个，持有一个 {@link BluetoothConnector}
 */
public class BleApplication {
    private static BleApplication instance;
    private final BluetoothConnector connector;

    private BleApplication(Context context) {
        connector = new BluetoothConnector(context.getApplicationContext());
    }

    public static synchronized BleApplication getInstance(Context context) {
        if (instance == null) {
            instance = new BleApplication(context);
        }
        return instance;
    }

    public void registerListeners(BluetoothConnector.ConnectStatusListener statusListener,
                                  BluetoothConnector.MeasureDataListener dataListener,
                                  BluetoothConnector.ExceptionListener exceptionListener) {
        connector.setListeners(statusListener, dataListener, exceptionListener);
    }

    public void beginConnect() {
        connector.connect();
    }

    public void beginMeasure() {
        connector.measure();
    }

    /**
     * 停止搜索
     */
    public void pause() {
        connector.stopScan();
    }

    /**
     * 断开连接并释放；下次 getInstance 重新创建
     */
    public void destroy() {
        connector.disconnect();
        connector.setListeners(null, null, null);
        synchronized (BleApplication.class) {
            instance = null;
        }
    }
}
