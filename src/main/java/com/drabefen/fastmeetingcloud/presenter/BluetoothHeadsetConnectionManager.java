/*
 * Routes call audio to a connected Bluetooth headset over SCO and reacts when the adapter is
 * switched off, including the pen device tracked by RobotPenModel. The constructor tries SCO at
 * once, registers a connection/adapter-state receiver and an SCO-state receiver, and subscribes to
 * pen state changes. A non-null audioManager field marks that this object started SCO. The SCO
 * receiver uses that field to switch to communication mode, and stopBluetoothSco uses it to undo
 * the route. unregisterReceiver must be called to undo every registration the constructor made.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.robotPen.RobotPenModel;

import org.greenrobot.eventbus.EventBus;

public class BluetoothHeadsetConnectionManager implements RobotPenModel.IPenStateChangedListener {

    private Context context;
    private AudioManager audioManager;
    private BluetoothConnectionReceiver bluetoothConnectionReceiver;
    private BluetoothSCOStateReceiver bluetoothSCOStateReceiver;
    private Handler handler;
    private Runnable startBluetoothScoRunnable;
    /**
     * Shared by the adapter-off branch and onPenStateChanged so that only one disconnect toast is
     * shown per off period; cleared when the adapter turns on again.
     */
    private boolean hasShowedDisconnectToast = false;

    private static final String TAG = "BluetoothHeadsetConnectionManager";

    public BluetoothHeadsetConnectionManager(Context context) {
        this.context = context;
        startBluetoothSco();
        registerBluetoothConnectionReceiver();
        registerBluetoothSCOStateReceiver();
        handler = new Handler(Looper.getMainLooper());
        // Kept in a field so unregisterReceiver can remove exactly this pending runnable.
        startBluetoothScoRunnable = () -> startBluetoothSco();
        RobotPenModel.getInstance().addPenStateChangedListener(this);
    }

    public void unregisterReceiver() {
        if (bluetoothConnectionReceiver != null) {
            context.unregisterReceiver(bluetoothConnectionReceiver);
        }
        if (bluetoothSCOStateReceiver != null) {
            context.unregisterReceiver(bluetoothSCOStateReceiver);
        }
        stopBluetoothSco();
        handler.removeCallbacks(startBluetoothScoRunnable);
        RobotPenModel.getInstance().removePenStateChangedListener(this);
    }

    private void registerBluetoothConnectionReceiver() {
        bluetoothConnectionReceiver = new BluetoothConnectionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(bluetoothConnectionReceiver, filter);
    }

    private class BluetoothConnectionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
                Logger.info(TAG, "Bluetooth Connect State： " + state);
                switch (state) {
                    case BluetoothAdapter.STATE_CONNECTED:
                        // SCO starts 5 seconds after the connection. Each CONNECTED event posts
                        // another run, and startBluetoothSco rechecks the headset profile and the
                        // SCO state when it runs.
                        handler.postDelayed(startBluetoothScoRunnable, 5000);
                        break;
                    case BluetoothAdapter.STATE_CONNECTING:
                        break;
                    case BluetoothAdapter.STATE_DISCONNECTING:
                    // Both states fall through to the same teardown.
                    case BluetoothAdapter.STATE_DISCONNECTED:
                        stopBluetoothSco();
                        break;
                    default:
                        break;
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                Logger.info(TAG, "Bluetooth Turn State： " + state);
                switch (state) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                    case BluetoothAdapter.STATE_ON:
                        hasShowedDisconnectToast = false;
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        stopBluetoothSco();
                        EventBus.getDefault().post(new BaseDto(115));
                        // The toast is shown only while a pen is connected.
                        if (RobotPenModel.getInstance().getConnectedDevice() != null && !hasShowedDisconnectToast) {
                            hasShowedDisconnectToast = true;
                            ToastUtils.shortToast(R.string.bluetooth_disconnect);
                        }
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        EventBus.getDefault().post(new BaseDto(115));
                        if (RobotPenModel.getInstance().getConnectedDevice() != null) {
                            // The address is read before disconnectDevice, so the notification
                            // below still carries it.
                            String address = RobotPenModel.getInstance().getConnectedDevice().getAddress();
                            RobotPenModel.getInstance().disConnectDevice();
                            RobotPenModel.getInstance().notifyRobotPenStateChanged(0, address);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void registerBluetoothSCOStateReceiver() {
        bluetoothSCOStateReceiver = new BluetoothSCOStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        context.registerReceiver(bluetoothSCOStateReceiver, filter);
    }

    private class BluetoothSCOStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
            Logger.info(TAG, "Bluetooth STO State： " + state);
            // The route is switched only when startBluetoothSco set audioManager; an SCO
            // connection it did not start leaves the audio mode alone.
            if (AudioManager.SCO_AUDIO_STATE_CONNECTED == state && audioManager != null) {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setBluetoothScoOn(true);
            }
        }
    }

    /**
     * audioManager is assigned only when the adapter is on and the headset profile is connected.
     * Otherwise it stays null, and stopBluetoothSco and the SCO receiver do nothing.
     */
    private void startBluetoothSco() {
        // 获取蓝牙开启状态
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled() && adapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_CONNECTED) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null && !audioManager.isBluetoothScoOn()) {
                audioManager.startBluetoothSco();
            }
        }
    }

    /**
     * Restores normal mode with the speakerphone on, then clears the field so a second call does
     * nothing until SCO is started again.
     */
    private void stopBluetoothSco() {
        if (audioManager != null) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            audioManager = null;
        }
    }

    @Override
    public void onPenStateChanged(int state, String address) {
        // State 0 toasts only when the adapter itself is disabled, and only if the adapter-off
        // branch has not already shown the toast.
        if (state == 0 && !hasShowedDisconnectToast) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && !adapter.isEnabled()) {
                ToastUtils.shortToast(R.string.bluetooth_disconnect);
                hasShowedDisconnectToast = true;
            }

        }
    }
}
