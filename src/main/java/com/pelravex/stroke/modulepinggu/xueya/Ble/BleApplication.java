package com.pelravex.stroke.modulepinggu.xueya.Ble;

import android.content.Context;

/**
 * The entry point of measuring with a Bluetooth blood pressure monitor. The app has one, holding
 * one {@link BluetoothConnector}.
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
     * Stops searching.
     */
    public void pause() {
        connector.stopScan();
    }

    /**
     * Disconnects and releases everything; the next getInstance creates a new one.
     */
    public void destroy() {
        connector.disconnect();
        connector.setListeners(null, null, null);
        synchronized (BleApplication.class) {
            instance = null;
        }
    }
}
