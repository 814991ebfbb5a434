/*
 * Finds a CardioChek meter by BLE scan, connects to it, and turns its UART notifications into
 * lipid results posted on EventBus. startScanBLE starts the chain. scanCallback connects to the
 * first device whose name contains CardioChek, gattCallback enables notifications on the TX
 * characteristic, and each notification goes to receive, which cuts the text into lines for line
 * to parse. The scan, GATT and notification callbacks share bleGatt, buffer, report and unit, and
 * buffer's lock guards the parsing state. isSupportBLE must run before any call that uses
 * bleAdapter, because it is the only place that sets it.
 */
package com.pelravex.stroke.modulepinggu.CardioChek;

import android.app.Application;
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
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Bluetooth controller for the CardioChek lipid meter. The Bluetooth module plugged into the meter
 * is a BLE serial port (UART service). After a test it sends the result report line by line, each
 * line "item value unit" (CHOL, HDL, TRIG, LDL), ending with "END"; "ERR message" means the test
 * failed. Parsed results are posted as CardioEvent, with the same states as BeneCheck: searching 0,
 * found 1, connected 2, disconnected -1.
 */
public class CardioBluetoothController {
    private static final String TAG = "CardioBluetooth";
    /**
     * The UART service and its TX characteristic, on which the meter sends notifications. CCCD is
     * the standard client characteristic configuration descriptor that turns notifications on.
     */
    static final UUID UART_SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID UART_TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static CardioBluetoothController instance;
    private Application application;
    private BluetoothAdapter bleAdapter;
    private BluetoothGatt bleGatt;
    /**
     * Holds received text that no newline has ended yet; its lock also guards report.
     */
    private final StringBuilder buffer = new StringBuilder();
    /**
     * Maps each item name to its value text, such as CHOL to 185, for the report being read. It
     * fills line by line and is cleared on END, on ERR or when a new connection starts.
     */
    private final Map<String, String> report = new HashMap<>();
    /**
     * The unit of the last accepted value line; the END event carries this one unit for all four
     * items.
     */
    private CardioEvent.UnitType unit;

    private CardioBluetoothController(Application application) {
        this.application = application;
    }

    /**
     * Returns the existing instance, or builds one with a null application if none exists yet, so
     * the first call must be the overload that passes the application.
     */
    public static CardioBluetoothController getInstance() {
        return getInstance(null);
    }

    public static synchronized CardioBluetoothController getInstance(Application application) {
        if (instance == null) {
            instance = new CardioBluetoothController(application);
        }
        return instance;
    }

    /**
     * Only checks for support; a true result also means bleAdapter is now set.
     */
    public boolean initBLE() {
        return isSupportBLE();
    }

    public boolean isSupportBLE() {
        if (!application.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        BluetoothManager manager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        bleAdapter = manager.getAdapter();
        return bleAdapter != null;
    }

    public void openBle() {
        bleAdapter.enable();
    }

    public boolean isBleOpen() {
        return bleAdapter.isEnabled();
    }

    public void startScanBLE() {
        bleAdapter.startLeScan(scanCallback);
        EventBus.getDefault().post(new CardioEvent(CardioEvent.STATE_SEARCHING));
    }

    public void stopScanBLE() {
        bleAdapter.stopLeScan(scanCallback);
    }

    /**
     * Clears bleGatt before disconnecting, so the disconnected callback no longer treats this
     * connection as current and posts no event.
     */
    public void stopConnectBLe() {
        BluetoothGatt gatt = bleGatt;
        bleGatt = null;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            String name = device.getName();
            // Scan results keep arriving until the scan stops; once bleGatt is set, later results
            // do nothing, so only one connection is opened.
            if (bleGatt != null || TextUtils.isEmpty(name) || !name.contains("CardioChek")) return;
            stopScanBLE();
            EventBus.getDefault().post(new CardioEvent(CardioEvent.STATE_FINNED));
            bleGatt = device.connectGatt(application, false, gattCallback);
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // A new connection still needs service discovery before notifications can be enabled.
            // A lost connection is closed, and only the loss of the current one is reported.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                gatt.close();
                if (gatt != bleGatt) return; // Disconnected by this device.
                bleGatt = null;
                EventBus.getDefault().post(new CardioEvent(CardioEvent.STATE_DIS_CONNECTTED));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(UART_SERVICE);
            BluetoothGattCharacteristic tx = service == null ? null : service.getCharacteristic(UART_TX);
            // Without the TX characteristic the device is disconnected; since gatt is still
            // bleGatt, the disconnected callback then clears it and posts a disconnected event.
            if (tx == null) {
                Log.e(TAG, "no UART service");
                gatt.disconnect();
                return;
            }
            // Notifications need both the local switch and the descriptor write on the device.
            gatt.setCharacteristicNotification(tx, true);
            BluetoothGattDescriptor d = tx.getDescriptor(CCCD);
            d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(d);
            // Drops any partial line or items left from an earlier connection so they cannot mix
            // into the new report.
            synchronized (buffer) {
                buffer.setLength(0);
                report.clear();
            }
            EventBus.getDefault().post(new CardioEvent(CardioEvent.STATE_CONNECTTED));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The meter sends ASCII text, and a chunk need not end at a line break.
            receive(new String(characteristic.getValue(), Charset.forName("US-ASCII")));
        }
    };

    /**
     * A notification may split a line, so a line is parsed only once it is complete.
     */
    void receive(String chunk) {
        // For the chunks "CHOL 18" and then "5 mg/dL\nHDL", the first only waits in buffer. The
        // second completes "CHOL 185 mg/dL" for line, and "HDL" stays buffered for the next chunk.
        // Blank lines are skipped.
        synchronized (buffer) {
            buffer.append(chunk);
            int end;
            while ((end = buffer.indexOf("\n")) >= 0) {
                String line = buffer.substring(0, end).trim();
                buffer.delete(0, end + 1);
                if (!line.isEmpty()) line(line);
            }
        }
    }

    private void line(String line) {
        Log.i(TAG, "line: " + line);
        String[] parts = line.split("\\s+");
        // An error discards the items read so far and posts a failure with the text that follows
        // ERR.
        if (parts[0].equals("ERR")) {
            report.clear();
            EventBus.getDefault().post(new CardioEvent(false, line.substring(3).trim()));
        } else if (parts[0].equals("END")) {
            // All four items must be present; otherwise the partial report is dropped and a
            // failure is posted instead of results.
            String[] keys = {"CHOL", "HDL", "TRIG", "LDL"};
            for (String key : keys) {
                if (!report.containsKey(key)) {
                    report.clear();
                    EventBus.getDefault().post(new CardioEvent(false, "数据不完整，请重新测量"));
                    return;
                }
            }
            EventBus.getDefault().post(new CardioEvent(report.get("CHOL"), report.get("HDL"), report.get("TRIG"), report.get("LDL"), unit));
            report.clear();
        } else if (parts.length >= 3) {
            try {
                // The value is only checked as a number; the original text is what gets stored.
                Float.parseFloat(parts[1]);
            } catch (NumberFormatException e) {
                Log.e(TAG, "bad value: " + line);
                return;
            }
            report.put(parts[0], parts[1]);
            // A unit starting with mmol maps to mmol, one starting with mg maps to mg, and
            // anything else maps to g, so "mg/dL" gives mg and "g/L" gives g.
            String u = parts[2].toLowerCase();
            unit = u.startsWith("mmol") ? CardioEvent.UnitType.type_mmol
                    : u.startsWith("mg") ? CardioEvent.UnitType.type_mg : CardioEvent.UnitType.type_g;
        }
    }
}
