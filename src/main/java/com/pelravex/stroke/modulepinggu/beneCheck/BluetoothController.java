/*
 * Keeps one process-wide controller that finds a Bluetooth LE meter by scanning, connects to it
 * over GATT, and turns its notification frames into EventBus events. The flow runs through
 * startScanBLE, the scan callback, connect, onConnectionStateChange, onServicesDiscovered and, for
 * each incoming frame, onCharacteristicChanged. These steps share the GATT handle and the two
 * characteristics as static fields. Discovery sets the characteristics, write uses them, and a
 * disconnect clears them. initBLE or isSupportBLE must run first, because every adapter method
 * reads the adapter that they cache.
 */
package com.pelravex.stroke.modulepinggu.beneCheck;

import android.annotation.TargetApi;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.pelravex.stroke.modulepinggu.bean.BluetoothDeviceBean;
import com.pelravex.stroke.utils.ConvertUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Bluetooth controller.
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class  BluetoothController {

    private static final String TAG = BluetoothController.class.getSimpleName();
    /**
     * The first getInstance overload to run sets this once. Later calls return it unchanged and
     * ignore any Application argument.
     */
    private static BluetoothController instance = null;
    private Application application = null;
    private  BluetoothAdapter bleAdapter;
    private String deviceAddress;
    private String deviceName;
    /**
     * Static, so the GATT callback and every controller method see one connection. Null means no
     * connection is open or it has been torn down.
     */
    static BluetoothGatt bleGatt;
    /**
     * bleGattCharacteristic is the write target and noti_bleGattCharacteristic is the one that
     * notifies. Both are set in onServicesDiscovered and nulled on disconnect, so write returns
     * false until discovery has found them.
     */
    static BluetoothGattCharacteristic bleGattCharacteristic, noti_bleGattCharacteristic;


    private BluetoothController() {
    }

    private BluetoothController(Application application) {
        this.application = application;
    }

    public static BluetoothController getInstance() {
        if (instance == null) {
            instance = new BluetoothController();
        }

        return instance;
    }

    /**
     * Only this overload stores an Application, and initBLE and isSupportBLE read it, so the
     * instance must first be created here for those methods to work.
     */
    public static BluetoothController getInstance(Application application) {
        if (instance == null) {
            instance = new BluetoothController(application);
        }

        return instance;
    }

    /**
     * Returns true only when the platform reports the LE feature and the Bluetooth service yields
     * an adapter. As a side effect the adapter is cached in bleAdapter, which the scan, connect
     * and enable methods dereference.
     */
    public boolean initBLE() {
        boolean ret = false;

        if (application.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            BluetoothManager bluetoothManager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
            bleAdapter = bluetoothManager.getAdapter();

            if (bleAdapter != null) {
                ret = true;
            }
        }
        return ret;
    }



    /**
     * Runs the same check as initBLE, including caching the adapter, so calling either one
     * prepares the controller.
     */
    public boolean isSupportBLE() {
        boolean supportBle = false;
        if (application.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            BluetoothManager bluetoothManager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
            bleAdapter = bluetoothManager.getAdapter();
            if (bleAdapter != null) {
                supportBle = true;
            }
        }

        return supportBle;
    }

    /**
     * Scan results arrive here. A device with a non-empty name containing the fixed marker string
     * posts STATE_FINNED, stops the scan and is connected to at once.
     */
    BluetoothAdapter.LeScanCallback bLeScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
            String name = bluetoothDevice.getName();
            if (!TextUtils.isEmpty(name)) {
                if (name.contains("BeneCheck")) {
                    EventBus.getDefault().post(new BeneEvent(BeneEvent.STATE_FINNED));
                    stopScanBLE();
                    // Only the address and name are copied into the bean, because connect needs
                    // just the address to look the device up again.
                    BluetoothDeviceBean dev = new BluetoothDeviceBean();
                    dev.setAddress(bluetoothDevice.getAddress());
                    dev.setName(bluetoothDevice.getName());
                    connect(dev);
                }
            }
        }

    };
    /**
     * The scan keeps running until a match arrives or stopScanBLE is called. STATE_SEARCHING is
     * posted after the scan is requested.
     */
    public void startScanBLE() {
        bleAdapter.startLeScan(bLeScanCallback);
        EventBus.getDefault().post(new BeneEvent(BeneEvent.STATE_SEARCHING));
    }

    public void stopScanBLE() {
        bleAdapter.stopLeScan(bLeScanCallback);
    }
    /**
     * The handle is disconnected and closed, and the static handle is cleared. A local copy is
     * closed, because the disconnect callback may clear the static handle first.
     */
    public void stopConnectBLe() {
        if (bleGatt != null) {
            BluetoothGatt gatt = bleGatt;
            gatt.disconnect();
            gatt.close();
            bleGatt = null;
        }
    }

    public void stopBle() {
        bleAdapter.disable();
    }

    public void openBle(){
        bleAdapter.enable();
    }

    public boolean isBleOpen() {
        return bleAdapter.isEnabled();
    }
    /**
     * Connects to the device by address and replaces any open handle. The outcome arrives later in
     * bleGattCallback, not as a return value.
     */
    public void connect(BluetoothDeviceBean device) {
        bleAdapter.enable();

        deviceAddress = device.getAddress();
        deviceName = device.getName();

        BluetoothDevice remoteDevice = bleAdapter.getRemoteDevice(device.getAddress());
        if (bleGatt != null) {
            bleGatt.close();
            bleGatt.disconnect();
            bleGatt = null;

            // sleep is static, so this pauses the calling thread for one second before the new
            // connection, not the unstarted Thread object.
            try {
                Thread thread = new Thread();
                thread.sleep(1 * 1000);
            } catch (java.lang.InterruptedException e) {
                e.printStackTrace();
            }
        }
        // autoConnect is false, which asks for a direct connection. The handle is stored right
        // away so the callback and write can reach it.
        bleGatt = remoteDevice.connectGatt(this.application, false, this.bleGattCallback);
    }

    /**
     * Write.
     *
     * @param value the value
     * @return true, if successful
     */
    public boolean write(byte[] value) {
        // Stays false when no handle is open or discovery has not yet set the write
        // characteristic. Otherwise it is the platform's answer to queueing the write, and a
        // thrown exception is logged and also gives false.
        boolean ret = false;

        if (bleGattCharacteristic == null || bleGatt == null) {
        } else {
            bleGattCharacteristic.setValue(value);
            try {
                ret = bleGatt.writeCharacteristic(bleGattCharacteristic);
            } catch (Exception e) {
                Log.e("DeadObjectException", Log.getStackTraceString(e));
            }
        }

        return ret;
    }

    /**
     * Works like the byte overload, except that the string is set as the value and exceptions are
     * not caught.
     */
    public boolean write(String value) {
        boolean ret = false;

        if (bleGattCharacteristic == null || bleGatt == null) {
        } else {
            bleGattCharacteristic.setValue(value);
            ret = bleGatt.writeCharacteristic(bleGattCharacteristic);
        }

        return ret;
    }

    public BluetoothGattCallback bleGattCallback = new BluetoothGattCallback() {

        /*
        * 连接状态改变*/
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // A disconnect, including a failed connect attempt, releases the handle and clears all
            // three static fields. After that, write returns false and connect starts from
            // scratch.
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (noti_bleGattCharacteristic != null) {
                    bleGatt.setCharacteristicNotification(noti_bleGattCharacteristic, false);
                }
                bleGatt.close();
                bleGatt.disconnect();
                bleGatt = null;
                noti_bleGattCharacteristic = null;
                bleGattCharacteristic = null;

                EventBus.getDefault().post(new BeneEvent(BeneEvent.STATE_DIS_CONNECTTED));

                Log.i(TAG, "BLE state changes! Disconnect or can\'t connect");
            }
            else if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Characteristics are only known after discovery, so STATE_CONNECTTED is posted
                // from onServicesDiscovered rather than here.
                gatt.discoverServices();

                Log.i(TAG, "BLE state changes! Connect successful!");
            }
            else {
                // Connecting and disconnecting states close the passed handle and report a
                // disconnect, but leave the static fields as they are.
                gatt.disconnect();
                gatt.close();
                EventBus.getDefault().post(new BeneEvent(BeneEvent.STATE_DIS_CONNECTTED));
            }
        }

        /**
         * 发现新服务*/

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            // Searches every discovered service for the fixed service UUID, compared ignoring
            // case. Inside that service, exact UUID matches pick the notification characteristic
            // and the write characteristic.
            for (int i = 0; i < gatt.getServices().size(); i++) {


                Log.e(TAG, gatt.getServices().get(i).getUuid() + "");

                Log.e(TAG, "------------------getCharacteristics");

                if (gatt.getServices().get(i).getUuid().toString().equalsIgnoreCase("00001000-0000-1000-8000-00805f9b34fb")) {
                    for (int j = 0; j < gatt.getServices().get(i).getCharacteristics().size(); j++) {

                        if (gatt.getServices().get(i).getCharacteristics().get(j).getUuid().toString().equals("00001002-0000-1000-8000-00805f9b34fb")) {


                            noti_bleGattCharacteristic = gatt.getServices().get(i).getCharacteristics().get(j);
                            // Notification is enabled locally and also on the device, by writing
                            // the enable value to each descriptor of the characteristic. Without
                            // the descriptor write the device is not asked to notify.
                            bleGatt.setCharacteristicNotification(noti_bleGattCharacteristic, true);


                            for (BluetoothGattDescriptor dp : noti_bleGattCharacteristic.getDescriptors()) {

                                dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                gatt.writeDescriptor(dp);
                            }

                            // Posted as soon as the notify characteristic is set up, which can
                            // happen before the write characteristic is found later in the same
                            // loop.
                            EventBus.getDefault().post(new BeneEvent(BeneEvent.STATE_CONNECTTED));
                        }

                        if (gatt.getServices().get(i).getCharacteristics().get(j).getUuid().toString().equals("00001001-0000-1000-8000-00805f9b34fb")) {
                            bleGattCharacteristic = gatt.getServices().get(i).getCharacteristics().get(j);

                        }
                    }

                }


            }
        }

        /**
         * 数据接收
         * */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {



            Log.e(TAG, "onCharacteristicChanged");





            int result=0;
            // The event type is read from byte 4 before the length is checked. Frames whose length
            // is neither 20 nor 11 are only logged.
            byte[] data = characteristic.getValue();//设备返回的数据
            Log.e(TAG, " receive Msg:"+ ConvertUtils.getInstance().byteToHexString(data));
            int type = (data[4] & 0xff);//事件类型


            if(data.length==20){//测量结果

                String strtype=Integer.toHexString(type).toLowerCase();

                // The value is two bytes, with byte 17 low and byte 18 high. For bytes 0x5A and
                // 0x00 the value is 90.
                int hightbyte=(data[18]&0xff)<<8;
                int lowbyte=data[17]&0xff;
                result=hightbyte+lowbyte;
                // The type is matched as lower-case hex text, so 0x41 becomes "41" and 0xE1
                // becomes "e1". Types not listed post nothing.
                switch (strtype){


                    case "41"://血糖
                        Log.e(TAG, "GLU 血糖=" + result + "mg/dl  " + result / 18d + "mmol/L");

                        // Each case posts the raw value and that value divided by a fixed factor,
                        // which the log labels mmol/L. With a value of 90 here, the second value
                        // is 90 / 18 = 5.0.
                        EventBus.getDefault().post(new BeneEvent(true, "", BeneEvent.TYPE_GLU, result, result / 18f));
                        break;
                    case "e1"://血红素
                        // The log scales the value by 0.1 for its g/dl label, but the event
                        // carries the unscaled value.
                        Log.e(TAG, "血红素=" + result * 0.1 + "g/dl  " + result / 16.1 + "mmol/L");
                        EventBus.getDefault().post(new BeneEvent(true, "", BeneEvent.TYPE_HB, result, result / 16.1f));
                        break;
                    case "51"://尿酸
                        Log.e(TAG, "UA 尿酸=" + result * 0.1 + "mg/dl  " + result / 168.1 + "mmol/L");
                        EventBus.getDefault().post(new BeneEvent(true, "", BeneEvent.TYPE_UA, result, result / 168.1f));
                        break;
                    case "61"://cholesterol 胆固醇
                        Log.e(TAG, "CHOL胆固醇=" + result + "mg/dl  " + result / 38.66 + "mmol/L");
                        EventBus.getDefault().post(new BeneEvent(true, "", BeneEvent.TYPE_CHOL, result, result / 38.66f));
                        break;
                    default:
                        break;


                }
            }
            else if(data.length==11 && type==0xd0){

                // An 11-byte frame of type d0 carries a device status in byte 6. Codes above 0x07
                // post nothing. Any other 11-byte frame means the device powered off.
                String strtype = Integer.toHexString(type);
                if(strtype.equalsIgnoreCase("d0")){
                int status = (data[6]&0xff);//设备状态
                // Statuses 0x01 and 0x03 post the same message. Every event posted here is a
                // failure with no measured value.
                switch (status){
                    case 0x00:
                        EventBus.getDefault().post(new BeneEvent(false, "测量错误，进血量不足"));
                        break;
                     case 0x01:
                         EventBus.getDefault().post(new BeneEvent(false, "重新编码，确认分析仪现实的编码与试纸罐标志一致，并以新试纸重试"));
                         break;
                     case 0x02:
                         EventBus.getDefault().post(new BeneEvent(false, "请立即更换电池"));
                         break;
                     case 0x03:
                         EventBus.getDefault().post(new BeneEvent(false, "重新编码，确认分析仪现实的编码与试纸罐标志一致，并以新试纸重试"));
                         break;
                     case 0x04:
                         EventBus.getDefault().post(new BeneEvent(false, "请确认分析仪与试纸温度在温度限制范围内再进行测试"));
                         break;
                     case 0x05:
                         EventBus.getDefault().post(new BeneEvent(false, "使用过的试纸或试纸受潮"));
                         break;
                     case 0x06:
                         EventBus.getDefault().post(new BeneEvent(false, "测量错误，测量完成前试纸被移除"));
                         break;
                     case 0x07:
                         EventBus.getDefault().post(new BeneEvent(false, "试纸错误，测量完成前试纸被移除"));
                         break;
                    }

                }
            }else if(data.length==11){//断电或者关机

                EventBus.getDefault().post(new BeneEvent(false, "设备已关机！"));
            }




        }
        /**
         * 读取数据成功
         * */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            // This callback and the ones after it only log, so read, write and RSSI results are
            // not passed on.
            Log.e(TAG, "onCharacteristicRead");
        }
        /**
         * 已成功写入描述
         * */
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor, int status) {
            Log.e(TAG, "onDescriptorWrite");
        }
        /**
         * 已成功写入
         * */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            Log.e(TAG, "onCharacteristicWrite");
        }


        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            Log.e(TAG, "onReadRemoteRssi");
        }



        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            Log.e(TAG, "onReliableWriteCompleted");
        }


        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

            Log.e(TAG, "onDescriptorRead");


        }



    };



}
