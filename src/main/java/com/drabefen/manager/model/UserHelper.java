/*
 * Keeps the meeting's user listeners: one copy-on-write list of count listeners, and fourteen
 * buckets of state-update listeners keyed by the single-bit update types 1 through 8192. A state
 * listener is filed in every bucket whose bit is set in its mask, in the posting or main list
 * according to its thread mode. Callers fetch a bucket with getUserListenerParamByType to notify
 * it. clear empties the lists but keeps the buckets.
 */
package com.drabefen.manager.model;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会议中用户（会议单例）管理<br>
 * <b>会议中任务的子模块</b><br>
 */
public final class UserHelper {

    /** listenersMap
     * 监听用户信息变化的集合，按更新类型分组
     */
    private Map<Integer, UserListenerParam> listenersMap;

    /** userCountChangedListeners
     * 监听用户总数量变化的集合
     */
    private CopyOnWriteArrayList<UserCountChangedListener> userCountChangedListeners;

    /**
     * 构造函数
     */
    UserHelper() {
        userCountChangedListeners = new CopyOnWriteArrayList<>();
        initListenersMap();
    }

    @SuppressLint("UseSparseArrays")
    private void initListenersMap() {
        // Keys are the powers of two 2^0 to 2^13, so each key equals one bit of a listener mask;
        // SuppressLint silences the lint advice to use a SparseArray.
        listenersMap = new HashMap<>(36);
        listenersMap.put(1
                , new UserListenerParam());
        listenersMap.put(2
                , new UserListenerParam());
        listenersMap.put(4
                , new UserListenerParam());
        listenersMap.put(8
                , new UserListenerParam());
        listenersMap.put(16
                , new UserListenerParam());
        listenersMap.put(32
                , new UserListenerParam());
        listenersMap.put(64
                , new UserListenerParam());
        listenersMap.put(128
                , new UserListenerParam());
        listenersMap.put(256
                , new UserListenerParam());
        listenersMap.put(512
                , new UserListenerParam());
        listenersMap.put(1024
                , new UserListenerParam());
        listenersMap.put(2048
                , new UserListenerParam());
        listenersMap.put(4096
                , new UserListenerParam());
        listenersMap.put(8192
                , new UserListenerParam());
    }

    /**
     * add a listener for listening the change of user total number
     * @param listener UserCountChangedListener
     */
    public void addUserCountChangedListener(UserCountChangedListener listener) {
        // The contains check skips a listener already registered, so adding it twice still gives
        // one callback.
        if (!userCountChangedListeners.contains(listener)) {
            userCountChangedListeners.add(listener);
        }
    }

    /**
     * remove the listener
     * @param listener UserCountChangedListener
     */
    public void removeUserCountChangedListener(UserCountChangedListener listener) {
        userCountChangedListeners.remove(listener);
    }

    public List<UserCountChangedListener> getUserCountChangedListeners() {
        // Returns the live list rather than a copy; copy-on-write lets callers iterate it while
        // listeners are added or removed.
        return userCountChangedListeners;
    }

    /**
     * add a listener for listening user status update
     * @param listener UserStateUpdateListener
     */
    void addUserStateUpdateListener(UserStateUpdateListener listener) {
        if (listener == null) {
            return;
        }

        // A mask of 5 (binary 101) matches keys 1 and 4, so the listener goes into those two
        // buckets; a mask with no bit from 1 to 8192 files it nowhere.
        for (Map.Entry<Integer, UserListenerParam> entry : listenersMap.entrySet()) {
            if ((entry.getKey() & listener.updateTypeMask) != 0) {
                UserListenerParam param = entry.getValue();
                if (listener.threadMode == UserStateUpdateListener.ThreadMode.POSTING) {
                    if (!param.postingListeners.contains(listener)) {
                        param.postingListeners.add(listener);
                    } else {
                        // Finding the listener already in a bucket returns at once, leaving
                        // buckets later in HashMap iteration order unvisited.
                        return;
                    }
                } else {
                    if (!param.mainListeners.contains(listener)) {
                        param.mainListeners.add(listener);
                    } else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * remove a listener for listening user status update
     * @param listener UserStateUpdateListener
     */
    void removeUserStateUpdateListener(UserStateUpdateListener listener) {
        // Uses the listener's own mask and mode, set only in its constructor, so the same buckets
        // and lists as in add are visited; a null listener throws NullPointerException when its
        // mask is read.
        for (Map.Entry<Integer, UserListenerParam> entry : listenersMap.entrySet()) {
            if ((entry.getKey() & listener.updateTypeMask) != 0) {
                UserListenerParam param = entry.getValue();
                if (listener.threadMode == UserStateUpdateListener.ThreadMode.POSTING) {
                    param.postingListeners.remove(listener);
                } else {
                    param.mainListeners.remove(listener);
                }
            }
        }
    }

    UserListenerParam getUserListenerParamByType(int updateType) {
        // Expects one exact key: a combined value such as 3, or any value outside the fourteen
        // keys, returns null.
        return listenersMap.get(updateType);
    }

    void clear() {
        userCountChangedListeners.clear();
        // Buckets stay in the map, so listeners can be registered again after clear.
        for (Map.Entry<Integer, UserListenerParam> entry : listenersMap.entrySet()) {
            UserListenerParam param = entry.getValue();
            param.postingListeners.clear();
            param.mainListeners.clear();
        }
    }

    /**
     * One bucket holds listeners called on the posting thread and those called on the main thread,
     * both in copy-on-write lists.
     */
    static class UserListenerParam {
        final List<UserStateUpdateListener> postingListeners;
        final List<UserStateUpdateListener> mainListeners;

        public UserListenerParam() {
            postingListeners = new CopyOnWriteArrayList<>();
            mainListeners = new CopyOnWriteArrayList<>();
        }
    }

    public abstract static class UserStateUpdateListener {

        private int updateTypeMask;
        private ThreadMode threadMode;

        /**
         * 构造函数
         *
         * @param receiveUpdateTypeMask {@linkplain RoomUser.UserUpdateType 掩码}
         * @param threadMode 线程模式
         *                   默认为{@link UserStateUpdateListener.ThreadMode#POSTING}
         */
        public UserStateUpdateListener(int receiveUpdateTypeMask, ThreadMode threadMode) {
            this.updateTypeMask = receiveUpdateTypeMask;
            // A null mode defaults to POSTING, which selects the posting list in add and remove.
            this.threadMode = (threadMode == null) ?
                    ThreadMode.POSTING : threadMode;
        }

        /**
         * 用户状态改变会通过该接口通知
         * @param updateType {@linkplain RoomUser.UserUpdateType 用户状态更新的类型}
         * @param updateUser 更新的用户信息
         */
        public abstract void onUserStateUpdate(int updateType, BaseUser updateUser, BaseUser[] args);

        public enum ThreadMode {
            /**
             * 回调在发布事件的线程
             */
            POSTING,
            /**
             * 回调在主线程
             */
            MAIN
        }
    }

    public interface UserCountChangedListener {
        /**
         * 当前用户的总数量变化
         * @param userCount 当前用户的总数量
         */
        void onUserCountChanged(int userCount);
    }
}
