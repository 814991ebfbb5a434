// Stand-in for the Robotpen SDK's AIDL service cn.robotpen.pen.IRemoteRobotService (not on Maven
// Central): the pen service's face to its clients (connect, rename, disconnect one pen).
package cn.robotpen.pen;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import cn.robotpen.pen.model.RobotDevice;

public interface IRemoteRobotService extends IInterface {
    void registCallback(IRemoteRobotServiceCallback callback) throws RemoteException;

    void unRegistCallback(IRemoteRobotServiceCallback callback) throws RemoteException;

    RobotDevice getConnectedDevice() throws RemoteException;

    boolean connectDevice(String address) throws RemoteException;

    void disconnectDevice() throws RemoteException;

    void editDeviceName(String name) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteRobotService {
        /** The service runs in this process, so the binder is the service itself. */
        public static IRemoteRobotService asInterface(IBinder binder) {
            return (IRemoteRobotService) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
