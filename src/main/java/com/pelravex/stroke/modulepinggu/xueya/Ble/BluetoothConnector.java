/*
 * Runs one GATT connection at a time through a fixed chain of callbacks. connect starts a filtered
 * scan, and the first scan hit opens the GATT client. A connected state triggers service
 * discovery, and discovery enables the result indication. Each successful descriptor write then
 * either enables the cuff notification or marks the device prepared. The gatt field is the shared
 * guard: while it is non-null, further scan hits are ignored. prepared is set only at the end of
 * the chain and is cleared on any disconnection. Status and error reports go through two helpers
 * that skip absent listeners.
 */
package com.pelravex.stroke.modulepinggu.xueya.Ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

/**
 * Connects to a blood pressure monitor through the standard Bluetooth 4.0 Blood Pressure Service
 * (0x1810): search, connect, enable the notifications of the measurement result (0x2A35, indicate)
 * and of the live cuff pressure (0x2A36, notify), and the measurement is then prepared. The monitor
 * starts the measurement; live pressure and the result come through the listener (on the Bluetooth
 * thread).
 */
public class BluetoothConnector {
    private static final String TAG = "BluetoothConnector";
    /**
     * Standard 16-bit Bluetooth assigned numbers, expanded to full UUIDs by uuid16. CCCD is the
     * descriptor that enable writes to switch delivery on.
     */
    static final UUID BP_SERVICE = uuid16(0x1810);
    static final UUID BP_MEASUREMENT = uuid16(0x2A35);
    static final UUID CUFF_PRESSURE = uuid16(0x2A36);
    static final UUID CCCD = uuid16(0x2902);

    public interface ConnectStatusListener {
        void onConnectStatusChanged(ConnectStatus status, String deviceId);
    }

    public interface MeasureDataListener {
        /** The cuff pressure while measuring. */
        void onProcessDataChanged(int bloodpress, int heartbeat);

        /** The measurement result. */
        void onResultDataChanged(int high_bp, int low_bp, int heartrate);
    }

    public interface ExceptionListener {
        void onExceptionOcurred(MeasureException exception);
    }

    private final Context context;
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    private String deviceId;
    private boolean prepared;
    /**
     * Any listener may be null. status and error check for that before calling, and
     * onCharacteristicChanged returns early when there is no data listener.
     */
    private ConnectStatusListener statusListener;
    private MeasureDataListener dataListener;
    private ExceptionListener exceptionListener;

    BluetoothConnector(Context context) {
        this.context = context;
    }

    /**
     * All three listeners are replaced together. Passing nulls, as BleApplication.destroy does,
     * silences all reports.
     */
    void setListeners(ConnectStatusListener s, MeasureDataListener d, ExceptionListener e) {
        statusListener = s;
        dataListener = d;
        exceptionListener = e;
    }

    void connect() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing Bluetooth service or adapter is reported the same way as Bluetooth that is
        // switched off.
        adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            error(MeasureException.Type.TYPE_BLUETOOTH_OFF, "请打开手机蓝牙");
            return;
        }
        // Only devices advertising the blood pressure service are reported. The adapter is kept so
        // that stopScan and the reconnect path can reuse it.
        adapter.startLeScan(new UUID[]{BP_SERVICE}, scanCallback);
        status(ConnectStatus.STATUS_SEARCHING);
    }

    /**
     * Does nothing until connect has stored an adapter. The same callback object that started the
     * scan must be passed here, which is why scanCallback is a final field.
     */
    void stopScan() {
        if (adapter != null) adapter.stopLeScan(scanCallback);
    }

    void measure() {
        // Only reports an error while the chain is unfinished. When prepared is true, nothing is
        // sent to the device.
        if (!prepared) {
            error(MeasureException.Type.TYPE_NOT_PREPARED, "血压计未连接，请打开血压计");
        }
        // Once prepared, the monitor starts inflating and the result arrives through a
        // notification.
    }

    /**
     * gatt is cleared before the old client is closed. A disconnection callback for that client
     * then fails the g != gatt check, so it causes no error report and no rescan.
     */
    void disconnect() {
        stopScan();
        prepared = false;
        BluetoothGatt old = gatt;
        gatt = null;
        if (old != null) {
            old.disconnect();
            old.close();
        }
    }

    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // A scan can report several hits, including the same device again, before stopScan
            // takes effect. Only the first hit while no client exists is used.
            if (gatt != null) return;
            stopScan();
            deviceId = device.getAddress();
            status(ConnectStatus.STATUS_CONNECTING);
            // autoConnect false asks for a direct connection. gatt is set right here, so the check
            // above drops later scan hits.
            gatt = device.connectGatt(context, false, gattCallback);
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                status(ConnectStatus.STATUS_CONNECTED);
                // Discovery must finish before getService in onServicesDiscovered can find the
                // blood pressure service.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (g != gatt) return; // Disconnected by this device.
                // The dropped client is closed and cleared, so the next scan hit can open a fresh
                // one.
                g.close();
                gatt = null;
                prepared = false;
                error(MeasureException.Type.TYPE_CONNECT_DISRUPTED, "与血压计的连接已断开");
                // Search again, so the monitor connects by itself when it is switched on again.
                if (adapter != null && adapter.isEnabled()) {
                    adapter.startLeScan(new UUID[]{BP_SERVICE}, scanCallback);
                    status(ConnectStatus.STATUS_SEARCHING);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(BP_SERVICE);
            // A device that has the service but lacks the measurement characteristic is also
            // rejected. g.disconnect then reaches onConnectionStateChange with gatt still equal to
            // g, so the disrupted error and a rescan follow.
            if (service == null || service.getCharacteristic(BP_MEASUREMENT) == null) {
                error(MeasureException.Type.TYPE_NOT_BP_DEVICE, "该设备不是血压计");
                g.disconnect();
                return;
            }
            status(ConnectStatus.STATUS_PAIRING);
            enable(g, service.getCharacteristic(BP_MEASUREMENT), BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // Any failed descriptor write ends the chain here: prepared stays false and the
            // connection stays open.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                error(MeasureException.Type.TYPE_PAIR_FAILED, "配对失败，请重新打开血压计");
                return;
            }
            UUID which = descriptor.getCharacteristic().getUuid();
            // The service was already found in onServicesDiscovered, so this lookup repeats it for
            // each write.
            BluetoothGattCharacteristic cuff = g.getService(BP_SERVICE).getCharacteristic(CUFF_PRESSURE);
            // Trace: the first write, for the measurement indication, reports PAIRED. If the
            // device has a cuff pressure characteristic, that write enables it and returns. The
            // second write, for the cuff, falls through to prepared. A device without cuff
            // pressure becomes prepared right after the first write.
            if (which.equals(BP_MEASUREMENT)) {
                status(ConnectStatus.STATUS_PAIRED);
                if (cuff != null) {
                    enable(g, cuff, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    return;
                }
            }
            prepared = true;
            status(ConnectStatus.STATUS_MEASURE_PREPARED);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            byte[] v = c.getValue();
            // Seven bytes cover the flags byte and the three 2-byte SFLOAT values at offsets 1, 3
            // and 5. Shorter packets are dropped.
            if (v == null || v.length < 7) return;
            int flags = v[0] & 0xff;
            // Flag bit 0 set means the values are in kPa. For example, 16.0 kPa × 7.50062 =
            // 120.01, which rounds to 120 mmHg.
            float scale = (flags & 0x01) != 0 ? 7.50062f : 1f; // kPa → mmHg
            int first = Math.round(sfloat(v, 1) * scale);
            // The pulse rate follows the three pressure values at offset 7. It sits at offset 14
            // when flag bit 1 says a 7-byte time stamp comes first.
            int pulseAt = 7 + ((flags & 0x02) != 0 ? 7 : 0);
            // Pulse is read only when flag bit 2 is set and both of its bytes are present;
            // otherwise it is 0. It is never scaled.
            int pulse = (flags & 0x04) != 0 && v.length >= pulseAt + 2 ? Math.round(sfloat(v, pulseAt)) : 0;
            Log.i(TAG, c.getUuid() + " pressure=" + first + " pulse=" + pulse);
            if (dataListener == null) return;
            // Both characteristics share one parse. For cuff pressure only the value at offset 1
            // is used, as the live pressure. For the result, offset 1 gives the high value and
            // offset 3 the low one.
            if (CUFF_PRESSURE.equals(c.getUuid())) {
                dataListener.onProcessDataChanged(first, pulse);
            } else if (BP_MEASUREMENT.equals(c.getUuid())) {
                dataListener.onResultDataChanged(first, Math.round(sfloat(v, 3) * scale), pulse);
            }
        }
    };

    /**
     * Both steps are needed. setCharacteristicNotification only routes changes to
     * onCharacteristicChanged on the phone, while the descriptor write tells the device to send
     * them. Only one GATT write may be pending at a time, which is why the second call comes from
     * onDescriptorWrite.
     */
    private static void enable(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
        g.setCharacteristicNotification(c, true);
        BluetoothGattDescriptor d = c.getDescriptor(CCCD);
        d.setValue(value);
        g.writeDescriptor(d);
    }

    /** IEEE-11073 16-bit SFLOAT: signed 4-bit exponent (high) and 12-bit mantissa (low). */
    static float sfloat(byte[] v, int offset) {
        // The two bytes are little-endian, low byte first. Trace: bytes 0x0A and 0xF0 give raw
        // 0xF00A, so the mantissa is 10 and the exponent 15 becomes −1, for a value of 1.0.
        int raw = (v[offset] & 0xff) | ((v[offset + 1] & 0xff) << 8);
        int mantissa = raw & 0x0fff;
        int exponent = raw >> 12;
        // Both fields are two's complement: a mantissa of 0x800 or more, or an exponent of 8 or
        // more, wraps to a negative number.
        if (mantissa >= 0x0800) mantissa -= 0x1000;
        if (exponent >= 0x8) exponent -= 0x10;
        return (float) (mantissa * Math.pow(10, exponent));
    }

    private static UUID uuid16(int id) {
        // Places the 16-bit number in the Bluetooth base UUID. For example, 0x1810 gives
        // 00001810-0000-1000-8000-00805f9b34fb.
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", id));
    }

    private void status(ConnectStatus s) {
        // deviceId is null until the first scan hit, so the first searching status carries null.
        // After a reconnect it carries the previous device's address.
        if (statusListener != null) statusListener.onConnectStatusChanged(s, deviceId);
    }

    private void error(MeasureException.Type type, String message) {
        if (exceptionListener != null) exceptionListener.onExceptionOcurred(new MeasureException(type, message));
    }
}
