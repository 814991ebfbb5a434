// Stand-in for the Robotpen SDK's cn.robotpen.pen.RobotPenServiceImpl and its pen service (not on
// Maven Central), a plain pen device: one pen at a time is connected by its Bluetooth address
// (Android's BluetoothAdapter must be on), renamed and disconnected; its strokes (write) reach
// the registered clients as positions. Binding answers on the main looper, as a service would.
package cn.robotpen.pen;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import cn.robotpen.pen.model.RobotDevice;

import java.util.ArrayList;
import java.util.List;

public class RobotPenServiceImpl implements RobotPenService {
    /** Connection states the service reports. */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 6;

    private static PenService service;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored in this stub, and no Android service is started or bound.
     */
    public RobotPenServiceImpl(Context context) {
    }

    static synchronized PenService service() {
        if (service == null) {
            service = new PenService();
        }
        return service;
    }

    @Override
    public void startRobotPenService(Context context, boolean foreground) {
        service();
    }

    @Override
    public boolean bindRobotPenService(Context context, ServiceConnection connection) {
        final PenService penService = service();
        handler.post(() -> connection.onServiceConnected(
                new ComponentName("cn.robotpen.pen", "RobotPenService"), penService));
        return true;
    }

    /**
     * Unbinding does nothing in this stub: the connection gets no onServiceDisconnected, and the
     * shared service keeps its callbacks and its connected pen.
     */
    @Override
    public void unBindRobotPenService(Context context, ServiceConnection connection) {
    }

    /** The pen writing: a position (pen units) with state 0x10 down, 0x11 lifted, 0x00 hovering. */
    public static void write(int x, int y, int pressure, byte state) {
        service().penMoved(x, y, pressure, state);
    }

    static class PenService extends IRemoteRobotService.Stub {
        private final List<IRemoteRobotServiceCallback> callbacks = new ArrayList<>();
        private final Handler handler = new Handler(Looper.getMainLooper());
        private RobotDevice connected;

        @Override
        public synchronized void registCallback(IRemoteRobotServiceCallback callback) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        @Override
        public synchronized void unRegistCallback(IRemoteRobotServiceCallback callback) {
            callbacks.remove(callback);
        }

        @Override
        public synchronized RobotDevice getConnectedDevice() {
            return connected;
        }

        @Override
        public synchronized boolean connectDevice(String address) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
                report(STATE_DISCONNECTED, address);
                return false;
            }
            BluetoothDevice device = adapter.getRemoteDevice(address);
            connected = new RobotDevice(device.getName(), address);
            report(STATE_CONNECTED, address);
            return true;
        }

        @Override
        public synchronized void disconnectDevice() {
            if (connected != null) {
                String address = connected.getAddress();
                connected = null;
                report(STATE_DISCONNECTED, address);
            }
        }

        @Override
        public synchronized void editDeviceName(String name) {
            if (connected != null) {
                connected.setName(name);
                report(STATE_CONNECTED, connected.getAddress());
            }
        }

        synchronized void penMoved(int x, int y, int pressure, byte state) {
            if (connected == null) {
                return;
            }
            for (IRemoteRobotServiceCallback callback : new ArrayList<>(callbacks)) {
                // Every position is reported with device type 1, whatever pen is connected.
                handler.post(() -> callback.onRemotePenPositionChanged(1, x, y, pressure, state));
            }
        }

        private void report(int state, String address) {
            for (IRemoteRobotServiceCallback callback : new ArrayList<>(callbacks)) {
                handler.post(() -> callback.onRemoteStateChanged(state, address));
            }
        }
    }
}
