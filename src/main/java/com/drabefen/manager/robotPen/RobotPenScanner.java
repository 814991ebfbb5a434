/*
 * Finds pen devices over Bluetooth LE and keeps them in one list, unique by address, which it
 * pushes whole to a single listener whenever it changes. Callers first run checkPermission, which
 * checks SDK level, adapter, enabled state and runtime permissions in that order; only
 * CAN_SCAN_BLUETOOTH means startScan can do anything. startScan stops any earlier scan, prunes
 * disconnected entries, re-adds the model's connected device and starts the platform LE scan with
 * the callback object from the inner RobotPenScanCallback. That callback's onResult appends each
 * newly seen address. getDevices hands out the same list object the scanner changes.
 */
package com.drabefen.manager.robotPen;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresPermission;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import cn.robotpen.pen.model.RobotDevice;
import cn.robotpen.pen.scan.RobotScanCallback;

import com.drabefen.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 点触笔设备扫描器
 */

public class RobotPenScanner {
    private static final String TAG = "RobotPenScanner";

    public static final int NOT_SUPPORT_BLUETOOTH = -1;
    public static final int NOT_SUPPORT_SDK = -2;
    /**
     * Serves both as the request code for the enable-Bluetooth dialog and as the value
     * checkPermission returns while that dialog is shown, so the caller can match it in
     * onActivityResult.
     */
    public static final int REQUEST_OPEN_BLUETOOTH = 6;
    public static final int CAN_SCAN_BLUETOOTH = 1;
    public static final int REQUEST_BLUETOOTH_ADMIN = 2;

    /**
     * Kept unique by address: onResult skips known addresses and the connected device is added
     * only when getDevice finds no match.
     */
    private ArrayList<RobotPenDevice> robotDevices = new ArrayList<>();
    private BluetoothAdapter bluetoothAdapter;
    private RobotPenScanCallback robotScanCallback = new RobotPenScanCallback();
    private IScanResultListener scanResultListener;

    public RobotPenScanner() {
        // Null on hardware without Bluetooth; every scan path goes through isBluetoothEnable,
        // which treats null as disabled.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    }

    public boolean isBluetoothEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public int checkPermission(Activity activity) {
        // The default stands for the branch where Bluetooth is off: the enable dialog is launched
        // and the caller gets REQUEST_OPEN_BLUETOOTH.
        int result = REQUEST_OPEN_BLUETOOTH;
        // JELLY_BEAN_MR1 is API 17, and the LE scan APIs used below start at API 18.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 过低的Android系统，不支持BLE
            result = NOT_SUPPORT_SDK;
        } else {
            if (bluetoothAdapter == null) {
                // 设备不支持蓝牙
                result = NOT_SUPPORT_BLUETOOTH;
            } else {
                if (!bluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    activity.startActivityForResult(enableBtIntent, REQUEST_OPEN_BLUETOOTH);
                } else {
                    // Both permissions must be granted, since LE scans on newer Android also
                    // require location permission.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        result = CAN_SCAN_BLUETOOTH;
                    } else {
                        // The request is asynchronous with request code 0; the method returns at
                        // once, so the caller has to call checkPermission again after the user
                        // answers.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.BLUETOOTH_ADMIN,
                                Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                        result = REQUEST_BLUETOOTH_ADMIN;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 扫描设备
     */
    @RequiresPermission(value = Manifest.permission.BLUETOOTH_ADMIN)
    public void startScan() {
        // Stops a scan already running on the same callback object while keeping the list, so
        // calling startScan twice does not start a second scan.
        stopScan(false);
        removeDisconnectedDeviceAndNotify();
        Object scanCallback = robotScanCallback.getScanCallback();

        if (!isBluetoothEnable() || scanCallback == null) {
            Logger.error(TAG, "startScan fail, isBluetoothEnable: " + isBluetoothEnable());
            return;
        }

        // API 21+ uses BluetoothLeScanner, API 18–20 uses the older adapter LE scan, and lower
        // levels do nothing; each cast relies on getScanCallback returning the type for the
        // running API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            scanner.startScan((ScanCallback) scanCallback);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bluetoothAdapter.startLeScan((BluetoothAdapter.LeScanCallback) scanCallback);
        }
    }


    /**
     * 清理已经断开连接的设备并更新到UI
     */
    private void removeDisconnectedDeviceAndNotify() {
        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // list.
        Iterator<RobotPenDevice> it = robotDevices.iterator();
        while (it.hasNext()) {
            RobotPenDevice device = it.next();
            // Entries from onResult are always created disconnected, so each new scan drops them
            // and rediscovers them, while entries in any other state stay.
            if (device.getConnectState() == BluetoothProfile.STATE_DISCONNECTED) {
                it.remove();
            }
        }

        // 添加上次成功获取的连接设备
        RobotDevice device = RobotPenModel.getInstance().getConnectedDevice();
        if (device != null && getDevice(device.getAddress()) == null) {
            // The state value 6 is not STATE_DISCONNECTED, so this entry survives the next prune.
            robotDevices.add(new RobotPenDevice(device.getName(), device.getAddress(), 6));
        }
        // The listener is notified even when nothing was removed or added.
        if (scanResultListener != null) {
            scanResultListener.updateRobotDevices(robotDevices);
        }
    }

    /**
     * 停止扫描
     */
    @RequiresPermission(value = Manifest.permission.BLUETOOTH_ADMIN)
    public void stopScan(boolean clearAll) {
        // The list is cleared before the Bluetooth check, so it empties even when the adapter is
        // off, and the listener is not told.
        if (clearAll) robotDevices.clear();
        Object scanCallback = robotScanCallback.getScanCallback();

        if (!isBluetoothEnable() || scanCallback == null) {
            Logger.error(TAG, "stopScan fail, isBluetoothEnable: " + isBluetoothEnable());
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            scanner.stopScan((ScanCallback) scanCallback);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bluetoothAdapter.stopLeScan((BluetoothAdapter.LeScanCallback) scanCallback);
        }
    }

    /**
     * @param address 点触笔MAC地址
     * @return 以MAC地址获取设备
     */
    public RobotPenDevice getDevice(String address) {
        // Linear scan that returns the first entry whose address equals the argument, or null when
        // none does.
        RobotPenDevice device = null;
        for (int i = 0; i < robotDevices.size(); i++) {
            if (robotDevices.get(i).getAddress().equals(address)) {
                device = robotDevices.get(i);
                break;
            }
        }
        return device;
    }

    /**
     * @return 扫描到的点触笔设备
     */
    public ArrayList<RobotPenDevice> getDevices() {
        // The live list is returned rather than a copy, so edits by the caller change what
        // onResult and getDevice see.
        return this.robotDevices;
    }

    @SuppressWarnings("deprecation")
    private class RobotPenScanCallback extends RobotScanCallback {

        /**
         * Repeat sightings of a known address return early, so rssi and isPaired never update an
         * existing entry.
         */
        @Override
        public void onResult(BluetoothDevice bluetoothDevice, int rssi, boolean isPaired) {
            for (int i = 0; i < robotDevices.size(); i++) {
                if (robotDevices.get(i).getAddress().equals(bluetoothDevice.getAddress())) {
                    return;
                }
            }
            robotDevices.add(new RobotPenDevice(bluetoothDevice.getName(), bluetoothDevice.getAddress(), BluetoothProfile.STATE_DISCONNECTED));
            if (scanResultListener != null) scanResultListener.updateRobotDevices(robotDevices);
        }

        /**
         * Scan failures are not passed on to the listener.
         */
        @Override
        public void onFailed(int error) {

        }
    }

    /**
     * Each call receives the scanner's live list, not a snapshot.
     */
    public interface IScanResultListener {
        /**
         * 点触笔扫描结果回调
         *
         * @param robotDevices 扫描到的 设备信息
         */
        void updateRobotDevices(ArrayList<RobotPenDevice> robotDevices);
    }

    /**
     * Only one listener is held; a new call replaces the old one, and null stops notifications.
     */
    public void setScanResultListener(IScanResultListener scanResultListener) {
        this.scanResultListener = scanResultListener;
    }
}
