/*
 * Keeps the connection to the robot pen remote service and fans pen events out to registered
 * listeners. bindRobotPenService stores the RobotPenNotify callback and binds; the
 * ServiceConnection then registers that callback, reads the already connected device and links the
 * callback to binder death. RobotPenNotify feeds state and position events back into
 * notifyRobotPenStateChanged and notifyRobotPenPositionChanged, which update connectedRobotDevice
 * and toConnectAddress and pass the events on to listeners. Switching devices spans two calls:
 * connectDevice disconnects first and remembers the target, and the later state report connects to
 * it. releaseObj undoes the binding and clears the listeners.
 */
package com.drabefen.manager.robotPen;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import cn.robotpen.pen.IRemoteRobotService;
import cn.robotpen.pen.RobotPenService;
import cn.robotpen.pen.RobotPenServiceImpl;
import cn.robotpen.pen.model.RobotDevice;

import com.drabefen.log.Logger;
import com.drabefen.manager.application.BaseApplication;

import java.util.ArrayList;

public class RobotPenModel {

    private static final String TAG = "RobotPenModel";

    /**
     * Created lazily and never reset, so after releaseObj later getInstance calls return the same
     * object.
     */
    private static RobotPenModel instance;
    private ArrayList<IPenStateChangedListener> penStateChangedListeners;
    private ArrayList<IPenPositionChangedListener> penPositionChangedListeners;
    /**
     * Device the service reports as connected. It is set on service connection and on state 6, and
     * cleared by a state 0 report for its address or by releaseObj.
     */
    private RobotDevice connectedRobotDevice;
    private RobotPenService robotPenService;
    /**
     * Remote interface, null until onServiceConnected and again after onServiceDisconnected or
     * releaseObj. The other methods use null to tell whether the service is usable.
     */
    private IRemoteRobotService robotServiceBinder;
    private ServiceConnection serviceConnection;

    private RobotPenNotify robotPenNotify;
    /**
     * Address waiting to be connected once the current device finishes disconnecting. Empty means
     * nothing is pending, and state 6 clears it.
     */
    private String toConnectAddress = "";

    private RobotPenModel() {
        penStateChangedListeners = new ArrayList<>();
        penPositionChangedListeners = new ArrayList<>();
        robotPenService = new RobotPenServiceImpl(BaseApplication.getContext());
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Logger.info(TAG, ">>>>>>>>>>>>>>>>>>>>>>> onServiceConnected");
                // robotPenNotify has to be set before this runs, which bindRobotPenService does
                // before binding, because it is registered here as both callback and death
                // recipient.
                robotServiceBinder = IRemoteRobotService.Stub.asInterface(service);
                try {
                    robotServiceBinder.registCallback(robotPenNotify);
                    connectedRobotDevice = robotServiceBinder.getConnectedDevice();
                    service.linkToDeath(robotPenNotify, 0);
                } catch (RemoteException e) {
                    Logger.error(TAG, e.getMessage());
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                robotServiceBinder = null;
                Logger.info(TAG, ">>>>>>>>>>>>>>>>>>>>>>> onServiceDisconnected");
            }
        };
    }

    /**
     * Same as the no-argument constructor except that the service wrapper is built from the given
     * context. getInstance(Context) uses it only when no instance exists yet.
     */
    private RobotPenModel(Context context) {
        penStateChangedListeners = new ArrayList<>();
        penPositionChangedListeners = new ArrayList<>();
        robotPenService = new RobotPenServiceImpl(context);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Logger.info(TAG, ">>>>>>>>>>>>>>>>>>>>>>> onServiceConnected");
                robotServiceBinder = IRemoteRobotService.Stub.asInterface(service);
                try {
                    robotServiceBinder.registCallback(robotPenNotify);
                    connectedRobotDevice = robotServiceBinder.getConnectedDevice();
                    service.linkToDeath(robotPenNotify, 0);
                } catch (RemoteException e) {
                    Logger.error(TAG, e.getMessage());
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                robotServiceBinder = null;
                Logger.info(TAG, ">>>>>>>>>>>>>>>>>>>>>>> onServiceDisconnected");
            }
        };
    }

    public static RobotPenModel getInstance() {
        if (null == instance) {
            instance = new RobotPenModel();
        }
        return instance;
    }

    public static RobotPenModel getInstance(Context context) {
        if (null == instance) {
            instance = new RobotPenModel(context);
        }
        return instance;
    }

    public void bindRobotPenService(RobotPenNotify robotPenNotify) {
        this.robotPenNotify = robotPenNotify;
        robotPenService.bindRobotPenService(BaseApplication.getContext(), serviceConnection);
    }

    /**
     * Returns true only when a request reached the service, either a direct connect or the
     * disconnect that starts a switch. Returns false when the service is not bound or a remote
     * call fails.
     */
    public boolean connectDevice(String toConnectAddress) {
        boolean result = false;
        try {
            if (null == robotServiceBinder) {
                // Without a binder it only restarts the service and does not connect; another call
                // after onServiceConnected is needed.
                serviceReconnect();
            } else {
                // 已连接设备时先断开，断开后再连接目标设备
                if (null != connectedRobotDevice) {
                    // Example: with device A connected, connectDevice("B") disconnects A and
                    // stores B. The state 0 report for A clears connectedRobotDevice and, with
                    // Bluetooth on, calls connectDevice("B") again, which now connects directly.
                    robotServiceBinder.disconnectDevice();
                    this.toConnectAddress = toConnectAddress;
                } else {
                    robotServiceBinder.connectDevice(toConnectAddress);
                }
                result = true;
            }
        } catch (RemoteException e) {
            Logger.error(TAG, e.getMessage());
        }
        return result;
    }

    private void serviceReconnect() {
        // Replaces the service wrapper and starts the service without binding; any exception is
        // only printed.
        robotPenService = new RobotPenServiceImpl(BaseApplication.getContext());
        try {
            robotPenService.startRobotPenService(BaseApplication.getContext(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RobotDevice getConnectedDevice() {
        return connectedRobotDevice;
    }

    /**
     * connectedRobotDevice is not cleared here; that happens when the state 0 report for its
     * address arrives.
     */
    public void disConnectDevice() {
        if (null != connectedRobotDevice && null != robotServiceBinder) {
            try {
                robotServiceBinder.disconnectDevice();
            } catch (RemoteException e) {
                Logger.error(TAG, e.getMessage());
            }
        }
    }

    public void editDeviceName(String name) {
        try {
            if (null != connectedRobotDevice && null != robotServiceBinder) {
                robotServiceBinder.editDeviceName(name);
            }
        } catch (RemoteException e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Updates the device bookkeeping before posting, so listeners running later on the main thread
     * already see the new connectedRobotDevice.
     */
    public void notifyRobotPenStateChanged(int state, String address) {
        switch (state) {
            case 6:
                try {
                    toConnectAddress = "";
                    // On state 6 any pending switch is complete, so the target is cleared and the
                    // connected device is re-read from the service.
                    connectedRobotDevice = robotServiceBinder.getConnectedDevice();
                } catch (RemoteException e) {
                    Logger.error(TAG, e.getMessage());
                }
                break;
            case 0:
                try {
                    if (null != connectedRobotDevice) {
                        // Only a report for the tracked device clears it; a state 0 for another
                        // address leaves it unchanged.
                        if (connectedRobotDevice.getAddress().equals(address)) {
                            connectedRobotDevice = null;
                        }
                    }
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    // With Bluetooth off, a disconnect is requested instead of connecting to any
                    // pending target.
                    if (!adapter.isEnabled()) {
                        robotServiceBinder.disconnectDevice();
                    } else {
                        // 连接之前断开时记下的目标设备
                        if (!toConnectAddress.isEmpty() && !address.equals(this.toConnectAddress)) {
                            connectDevice(toConnectAddress);
                        }
                    }
                } catch (RemoteException e) {
                    Logger.error(TAG, e.getMessage());
                }
                break;
        }
        // Each listener gets its own posted lambda, so all of them run later on the main thread in
        // registration order.
        Handler handler = new Handler(Looper.getMainLooper());
        for (IPenStateChangedListener listener : penStateChangedListeners) {
            handler.post(() -> listener.onPenStateChanged(state, address));
        }
    }

    public void notifyRobotPenPositionChanged(int deviceType,
                                              int pointX, int pointY, int pressure, byte state) {
        // One RobotPenPositionRunnable is obtained and sent per listener for every point.
        for (IPenPositionChangedListener listener : penPositionChangedListeners) {
            RobotPenPositionRunnable
                    .obtain(deviceType, pointX, pointY, pressure, state, listener)
                    .sendToTarget();
        }

    }

    public void addPenStateChangedListener(IPenStateChangedListener penStateChangedListener) {
        // The contains check stops a listener from being registered twice, so each event reaches
        // it only once.
        if (!penStateChangedListeners.contains(penStateChangedListener)) {
            penStateChangedListeners.add(penStateChangedListener);
        }
    }

    public void removePenStateChangedListener(IPenStateChangedListener penStateChangedListener) {
        penStateChangedListeners.remove(penStateChangedListener);
    }


    public void addPenPositionChangedListener(IPenPositionChangedListener penPositionChangedListener) {
        if (!penPositionChangedListeners.contains(penPositionChangedListener)) {
            penPositionChangedListeners.add(penPositionChangedListener);
        }
    }


    public void removePenPositionChangedListener(IPenPositionChangedListener penPositionChangedListener) {
        penPositionChangedListeners.remove(penPositionChangedListener);
    }

    /**
     * Static and package-private so that RobotPenNotify.releaseObj can tear down the shared
     * instance. It forgets and disconnects the device, unregisters the callback, and unlinks the
     * death recipient in its own try so an earlier failure cannot skip that step. It then drops
     * the binder, unbinds and clears both listener lists.
     */
    static void releaseObj() {
        if (null != instance) {
            if (null != instance.robotServiceBinder) {
                try {
                    if (null != instance.connectedRobotDevice) {
                        // Nulled before the remote disconnect, so the local field is cleared even
                        // if that call throws.
                        instance.connectedRobotDevice = null;
                        instance.robotServiceBinder.disconnectDevice();
                    }
                    instance.robotServiceBinder.unRegistCallback(instance.robotPenNotify);
                } catch (RemoteException e) {
                    Logger.error(TAG, e.getMessage());
                }
                try {
                    instance.robotServiceBinder.asBinder().unlinkToDeath(instance.robotPenNotify, 0);
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage());
                }
                instance.robotServiceBinder = null;
            }
            instance.unBindRobotPenService();
            instance.penStateChangedListeners.clear();
            instance.penPositionChangedListeners.clear();
        }
    }

    private void unBindRobotPenService() {
        robotPenService.unBindRobotPenService(BaseApplication.getContext(), serviceConnection);
    }

    public interface IPenStateChangedListener {
        void onPenStateChanged(int state, String address);
    }

    public interface IPenPositionChangedListener {
        void onPenPositionChanged(int deviceType, int pointX, int pointY, int pressure, byte state);
    }
}
