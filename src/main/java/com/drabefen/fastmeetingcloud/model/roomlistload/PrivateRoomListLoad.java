/*
 * Requests the room list from a SelectRoomConfState and reports the outcome to one callback on the
 * main thread. requestRoomList clears earlier results, arms a 30-second timeout and starts the
 * selection. The state object then calls the notify methods; each of them cancels the timeout,
 * loadRoomList collects rooms, and the collected list is reported once a top-node batch arrives.
 * Failures are reported as a code, either one of the negative constants here or a nonzero action
 * result. release cancels the timeout, cancels and frees the state object on a pool thread, then
 * notifies the canceled callback on the main thread and drops both callbacks.
 */
package com.drabefen.fastmeetingcloud.model.roomlistload;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.interfaces.SelectRoomConfState;
import com.drabefen.nativeapi.interfaces.SelectRoomConfStateNotify;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取私有认证服务器的房间列表
 */
public class PrivateRoomListLoad implements SelectRoomConfStateNotify {
    private static final String TAG = "PrivateRoomListLoad";

    /**
     * Rooms gathered across loadRoomList calls until a top-node call; cleared on each new request
     * and by resetRoomList.
     */
    private ArrayList<MeetingRoomInfo> meetingRoomInfos = new ArrayList<>();
    private SelectRoomConfState selectRoomConfState;

    /**
     * 超时
     */
    private static final int TIMEOUT = 30 * 1000;

    /**
     * Used only for the timeout, so removeCallbacksAndMessages(null) clears it without touching
     * results already posted to uiHandler.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * 获取房间列表会话关闭
     */
    public static final int LOAD_FAIL_SESSION_CLOSED = -10001;
    /**
     * 获取列表为空
     */
    public static final int ROOM_LIST_EMPTY = -10002;
    /**
     * 获取链接失败
     */
    public static final int NET_ERROR = -10003;

    private OnRoomListCallback roomListCallback;
    private OnRoomListCanceledCallback roomListCanceledCallback;

    @Override
    public void onSessionClosed() {
        Logger.info(TAG, "OnSessionClosed");
        // Every notification first cancels the pending timeout, so a late NET_ERROR cannot follow
        // a real result.
        timeoutHandler.removeCallbacksAndMessages(null);

        uiHandler.post(() -> {
            if (roomListCallback != null) {
                roomListCallback.onRoomListFail(LOAD_FAIL_SESSION_CLOSED);
            }
        });
    }

    @Override
    public void loadRoomList(RoomInfo[] roomInfos, boolean isTopNode) {
        Logger.info(TAG, "LoadRoomList");
        timeoutHandler.removeCallbacksAndMessages(null);
        // A null array still completes the load when it is the top node, reporting the rooms
        // gathered so far or ROOM_LIST_EMPTY.
        if (roomInfos == null) {
            if (isTopNode) {
                notifyRoomListChanged();
            }
            return;
        }

        for (RoomInfo roomInfo : roomInfos) {
            meetingRoomInfos.add(new MeetingRoomInfo(roomInfo));
        }

        // Only the top node triggers a report; other calls just add rooms.
        if (isTopNode) {
            notifyRoomListChanged();
        }
    }

    /**
     * 通知房间列表改变
     */
    private void notifyRoomListChanged() {
        uiHandler.post(() -> {
            if (roomListCallback != null) {
                if (meetingRoomInfos.size() > 0) {
                    // Passes a copy, so later clearing or additions do not change the list the
                    // callback received.
                    ArrayList<MeetingRoomInfo> tempRooms = new ArrayList<>();
                    tempRooms.addAll(meetingRoomInfos);
                    roomListCallback.onRoomList(tempRooms);
                } else {
                    roomListCallback.onRoomListFail(ROOM_LIST_EMPTY);
                }
            }
        });
    }

    @Override
    public void resetRoomList() {
        Logger.info(TAG, "ResetRoomList");
        timeoutHandler.removeCallbacksAndMessages(null);
        meetingRoomInfos.clear();
    }

    @Override
    public void onActionResult(int result) {
        Logger.info(TAG, "OnActionResult, result = " + result);
        timeoutHandler.removeCallbacksAndMessages(null);

        uiHandler.post(() -> {
            // A result of 0 produces no callback here.
            if (roomListCallback != null && result != 0) {
                roomListCallback.onRoomListFail(result);
            }
        });
    }

    /**
     * 开始请求房间列表
     */
    public void requestRoomList(OnRoomListCallback roomListCallback) {
        Logger.info(TAG, "start request room list");

        this.roomListCallback = roomListCallback;
        resetAndRequestRoomList();
    }

    private void resetAndRequestRoomList() {
        // The state object is created once and reused across requests until release sets it to
        // null.
        initSelectRoomConfState();
        meetingRoomInfos.clear();

        // The timeout is armed before selectRoom, so even an immediate reply cancels it.
        setTimeout();
        selectRoomConfState.selectRoom();
    }

    /**
     * 设置超时回调
     */
    private void setTimeout() {
        timeoutHandler.removeCallbacksAndMessages(null);
        // After 30000 ms with no notification the request is reported as NET_ERROR; the selection
        // itself is not cancelled here.
        timeoutHandler.postDelayed(() -> {
            if (roomListCallback != null) {
                roomListCallback.onRoomListFail(NET_ERROR);
            }
        }, TIMEOUT);
    }

    public void release(OnRoomListCanceledCallback roomListCanceledCallback) {
        this.roomListCanceledCallback = roomListCanceledCallback;
        timeoutHandler.removeCallbacksAndMessages(null);

        // Cancelling and releasing run off the main thread, and the canceled callback is then
        // posted back to the main thread.
        ThreadPoolManager.getInstance().execute(() -> {
            cancelRequestRoomList();
            Logger.info(TAG, "request room list canceled");

            new Handler(Looper.getMainLooper()).post(() -> {
                if (this.roomListCanceledCallback != null) {
                    this.roomListCanceledCallback.onRoomListCanceled();
                }
                // Once both callbacks are cleared, any later notification or timeout finds no
                // callback and reports nothing.
                this.roomListCanceledCallback = null;
                this.roomListCallback = null;
            });
        });
    }

    /**
     * 取消获取房间列表
     */
    private void cancelRequestRoomList() {
        if (selectRoomConfState != null) {
            selectRoomConfState.cancelSelectRoom();
            selectRoomConfState.release();
            selectRoomConfState = null;
        }
    }

    /**
     * 查询会议列表通知 初始化
     */
    private void initSelectRoomConfState() {
        // Registers this object as the receiver of the state's notifications.
        if (selectRoomConfState == null) {
            selectRoomConfState = new SelectRoomConfState();
            selectRoomConfState.initAction(this);
        }
    }

    public interface OnRoomListCallback {
        void onRoomList(List<MeetingRoomInfo> meetingRoomInfos);

        void onRoomListFail(int code);
    }

    public interface OnRoomListCanceledCallback {
        void onRoomListCanceled();
    }
}
