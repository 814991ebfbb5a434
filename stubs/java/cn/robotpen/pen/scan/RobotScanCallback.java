// Stand-in for the Robotpen SDK's cn.robotpen.pen.scan.RobotScanCallback (not on Maven Central):
// the Bluetooth LE scan callback (ScanCallback from API 21, LeScanCallback before) that hands each
// device found to onResult.
package cn.robotpen.pen.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;

public abstract class RobotScanCallback {
    private Object scanCallback;

    public abstract void onResult(BluetoothDevice device, int rssi, boolean isPaired);

    public abstract void onFailed(int errorCode);

    public Object getScanCallback() {
        if (scanCallback == null) {
            if (Build.VERSION.SDK_INT >= 21) {
                scanCallback = new ScanCallback() {
                    @Override
                    public void onScanResult(int callbackType, ScanResult result) {
                        BluetoothDevice device = result.getDevice();
                        onResult(device, result.getRssi(),
                                device.getBondState() == BluetoothDevice.BOND_BONDED);
                    }

                    @Override
                    public void onScanFailed(int errorCode) {
                        onFailed(errorCode);
                    }
                };
            } else {
                scanCallback = (BluetoothAdapter.LeScanCallback) (device, rssi, scanRecord) ->
                        onResult(device, rssi, device.getBondState() == BluetoothDevice.BOND_BONDED);
            }
        }
        return scanCallback;
    }
}
