/*
 * Receives callbacks from the robot pen remote service and acts as death recipient for its binder.
 * Constructing it binds the shared RobotPenModel with this object; the model's ServiceConnection
 * then registers it as callback and death recipient. State and position callbacks are forwarded
 * into RobotPenModel, and the other callbacks are only logged. binderDied rebinds the service, and
 * releaseObj tears down the model and RobotPenWbPointConverter.
 */
package com.drabefen.manager.robotPen;

import android.content.Context;
import android.os.IBinder;

import cn.robotpen.pen.IRemoteRobotServiceCallback;

import com.drabefen.log.Logger;

import java.util.Arrays;

public class RobotPenNotify extends IRemoteRobotServiceCallback.Stub implements IBinder.DeathRecipient {

    private final static String TAG = "RobotPenNotify";
    /**
     * Shared model obtained from RobotPenModel.getInstance; releaseObj sets it to null.
     */
    private RobotPenModel robotPenModel;

    /**
     * Binding starts in the constructor, so each new RobotPenNotify replaces the callback stored
     * in the model and triggers a new bind. The context matters only if the model does not exist
     * yet.
     */
    public RobotPenNotify(Context context) {
        robotPenModel = RobotPenModel.getInstance(context);
        robotPenModel.bindRobotPenService(this);
    }

    /**
     * Meant as the last call on this object, because the forwarding callbacks and binderDied use
     * robotPenModel, which this sets to null.
     */
    public void releaseObj() {
        RobotPenModel.releaseObj();
        RobotPenWbPointConverter.releaseObj();
        robotPenModel = null;
    }

    @Override
    public void binderDied() {
        // Rebinding makes the model's ServiceConnection register this callback and link it to the
        // new binder once the service is back. Any exception here, including one after releaseObj,
        // is only logged.
        try {
            robotPenModel.bindRobotPenService(this);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * The firmware, module, sync, page, key, pressure-check and setting callbacks in this class
     * are only logged; nothing here reacts to them.
     */
    @Override
    public void onRemoteUpdateFirmwareProgress(int progress, int total, String info) {
        Logger.info(TAG, "onRemoteUpdateFirmwareProgress, progress: " + progress + ", total: " + total
                + ", info: " + info);
    }

    @Override
    public void onRemotePenPositionChanged(int deviceType, int pointX, int pointY, int pressure, byte state) {
        // Passed on unchanged; RobotPenModel hands each point to every position listener.
        robotPenModel.notifyRobotPenPositionChanged(deviceType, pointX, pointY, pressure, state);
    }

    @Override
    public void onRemoteSyncProgress(String key, int total, int progress) {
        Logger.info(TAG, "onRemoteSyncProgress, key: " + key + ", total: " + total + ", progress: " + progress);
    }


    @Override
    public void onRemoteOffLineNoteHeadReceived(String json) {
        Logger.info(TAG, "onRemoteOffLineNoteHeadReceived, json: " + json);
    }


    @Override
    public void onRemoteOffLineNoteSyncFinished(String json, byte[] data) {
        // Arrays.toString logs every byte of the note data, so the log line grows with the size of
        // the synced payload.
        Logger.info(TAG, "onRemoteOffLineNoteSyncFinished, json: " + json + ", data: " + Arrays.toString(data));
    }

    @Override
    public void onRemoteStateChanged(int state, String address) {
        Logger.info(TAG, "onRemoteStateChanged, state: " + state + ", address: " + address);
        // Logged before forwarding, so the raw state and address appear in the log even if the
        // model's handling fails.
        robotPenModel.notifyRobotPenStateChanged(state, address);
    }


    @Override
    public void onRemotePenServiceError(String msg) {
        Logger.info(TAG, "onRemotePenServiceError, msg: " + msg);
    }

    @Override
    public void onRemoteRobotKeyEvent(int event) {
        Logger.info(TAG, "onRemoteRobotKeyEvent, event: " + event);
    }

    @Override
    public void onPageInfo(int currentPage, int totalPage) {
        Logger.info(TAG, "onPageInfo, currentPage: " + currentPage + ", totalPage: " + totalPage);
    }

    @Override
    public void onRemoteUpdateFirmwareFinished() {
        Logger.info(TAG, "onRemoteUpdateFirmwareFinished");
    }

    @Override
    public void checkPenPressureFinish(byte[] data) {
        Logger.info(TAG, "checkPenPressureFinish, data: " + Arrays.toString(data));
    }

    @Override
    public void checkPenPressusering() {
        Logger.info(TAG, "checkPenPressusering");
    }

    @Override
    public void onRequestModuleVersion(byte[] data) {
        Logger.info(TAG, "onRequestModuleVersion, data: " + Arrays.toString(data));
    }

    @Override
    public void onRemoteUpdateModuleProgress(int progress, int total, String info) {
        Logger.info(TAG, "onRemoteUpdateModuleProgress, progress: " + progress + ", total: " + total + ", info: " + info);
    }

    @Override
    public void onRemoteUpdateModuleFinished() {
        Logger.info(TAG, "onRemoteUpdateModuleFinished");
    }

    @Override
    public void onPageNumberAndCategory(int currentPage, int category) {
        Logger.info(TAG, "onPageNumberAndCategory, currentPage: " + currentPage + ", category: " + category);
    }

    @Override
    public void onPageNumberOnly(long currentPage) {
        Logger.info(TAG, "onPageNumberOnly, currentPage: " + currentPage);
    }

    @Override
    public void onSetSyncPassWordWithOldPassWord(int type) {
        Logger.info(TAG, "onSetSyncPassWordWithOldPassWord, type: " + type);
    }

    @Override
    public void onOpneReportedData(int type) {
        Logger.info(TAG, "onOpneReportedData, type: " + type);
    }

    @Override
    public void onCloseReportedData(int type) {
        Logger.info(TAG, "onCloseReportedData, type: " + type);
    }

    @Override
    public void onCleanDeviceDataWithType(int type) {
        Logger.info(TAG, "onCleanDeviceDataWithType, type: " + type);
    }

    @Override
    public void onStartSyncNoteWithPassWord(int type) {
        Logger.info(TAG, "onStartSyncNoteWithPassWord, type: " + type);
    }

    @Override
    public void onSleeptimeCallBack(int minute) {
        Logger.info(TAG, "onSleeptimeCallBack, minute: " + minute);
    }

    @Override
    public void onSupportPenPressureCheck(boolean flag) {
        Logger.info(TAG, "onSupportPenPressureCheck, flag: " + flag);
    }
}
