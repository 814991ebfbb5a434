// Stand-in for the Robotpen SDK's AIDL callback cn.robotpen.pen.IRemoteRobotServiceCallback (not
// on Maven Central): what the pen service reports to its registered clients.
package cn.robotpen.pen;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IRemoteRobotServiceCallback extends IInterface {
    void onRemoteUpdateFirmwareProgress(int progress, int total, String info);

    void onRemotePenPositionChanged(int deviceType, int pointX, int pointY, int pressure, byte state);

    void onRemoteSyncProgress(String key, int total, int progress);

    void onRemoteOffLineNoteHeadReceived(String json);

    void onRemoteOffLineNoteSyncFinished(String json, byte[] data);

    void onRemoteStateChanged(int state, String address);

    void onRemotePenServiceError(String msg);

    void onRemoteRobotKeyEvent(int event);

    void onPageInfo(int currentPage, int totalPage);

    void onRemoteUpdateFirmwareFinished();

    void checkPenPressureFinish(byte[] data);

    void checkPenPressusering();

    void onRequestModuleVersion(byte[] data);

    void onRemoteUpdateModuleProgress(int progress, int total, String info);

    void onRemoteUpdateModuleFinished();

    void onPageNumberAndCategory(int currentPage, int category);

    void onPageNumberOnly(long currentPage);

    void onSetSyncPassWordWithOldPassWord(int type);

    void onOpneReportedData(int type);

    void onCloseReportedData(int type);

    void onCleanDeviceDataWithType(int type);

    void onStartSyncNoteWithPassWord(int type);

    void onSleeptimeCallBack(int minute);

    void onSupportPenPressureCheck(boolean flag);

    /**
     * Unlike an AIDL-generated stub, this one has no onTransact or asInterface, so its methods are
     * reached only by direct calls in the same process.
     */
    abstract class Stub extends Binder implements IRemoteRobotServiceCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
