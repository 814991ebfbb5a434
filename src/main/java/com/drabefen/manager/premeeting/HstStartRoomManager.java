/*
 * Drives entry into a meeting room through the native StartupRoomConfState and guards each attempt
 * with a 60-second timeout. enterRoom or joinRoom writes login data into the ConfDataContainer
 * cache, starts the native startup and posts this object as the timeout Runnable. Native progress
 * arrives through the StartupRoomConfStateNotify callbacks, which update isEnter, state and the
 * timer before forwarding to the single StartRoomListener. Callbacks that end the attempt, and run
 * on timeout, tear down through cancel. setLoginParam has to come before enterRoom, which copies
 * the stored credentials into the login data.
 */
package com.drabefen.manager.premeeting;

import android.os.Handler;

import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.StartupRoomConfState;
import com.drabefen.nativeapi.interfaces.StartupRoomConfStateNotify;

/**
 *  计时器
 *  接收Native回调,StartupRoomConfState
 *  StartupRoomConfStateNotify :上报会议室连接或开会的状态
 */

public class HstStartRoomManager implements StartupRoomConfStateNotify, Runnable {

    private StartupRoomConfState startupRoomConfState;
    private static HstStartRoomManager instance;

    private StartRoomListener listener;
    /**
     * Timeout in milliseconds for one entry attempt (60 seconds). An onState value above 3 removes
     * it before it fires.
     */
    private final int timeout = 60000;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that first
     * calls getInstance, and run executes on that thread.
     */
    private Handler handler;
    /**
     * Holds the last value passed to onState since enterRoom or joinRoom reset it to 0.
     * Once it is above 6, cancel() no longer tears the session down.
     */
    private int state = 0;
    /**
     * True while an attempt is in progress. enterRoom and joinRoom return at once while it is set,
     * so a second call cannot start a parallel attempt.
     */
    private boolean isEnter;
    private String username;
    private String password;

    private HstStartRoomManager() {
        handler = new Handler();
        isEnter = false;
    }

    public static HstStartRoomManager getInstance() {
        if (instance == null) {
            instance = new HstStartRoomManager();
        }
        return instance;
    }

    public void setStartRoomListener(StartRoomListener startRoomListener) {
        this.listener = startRoomListener;
    }

    public void setLoginParam(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public void enterRoom(RoomInfo roomInfo) {
        if (isEnter) {
            return;
        }
        isEnter = true;
        state = 0;
        // Reuses the cached LoginParam, marks it as login type 1 with loginWithUnRegister off, and
        // clears the room password so one kept from an earlier room is not sent.
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.lastUserName = this.username;
        loginParam.userPassword = this.password;
        loginParam.userLoginType = 1;
        loginParam.loginWithUnRegister = false;
        loginParam.loginRoomID = roomInfo.roomID;
        loginParam.roomPassword = null;
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);
        ConfDataContainer.getInstance().setCurrentRoomInfo(roomInfo);

        // An existing state object is re-attached to this listener through initAction instead of
        // being recreated.
        if (startupRoomConfState == null) {
            initStartupRoomConfState();
        } else {
            startupRoomConfState.initAction(this);
        }
        startupRoomConfState.startupMeetingRoom();
        // The timeout is armed only after startup begins; if no callback removes it within 60
        // seconds, run tears the attempt down.
        handler.postDelayed(this, timeout);
    }

    public void initStartupRoomConfState() {
        startupRoomConfState = new StartupRoomConfState();
        startupRoomConfState.initAction(this);
    }

    /**
     * 加入房间
     */
    public void joinRoom(RoomInfo roomInfo, String nickName) {
        if (isEnter) {
            return;
        }
        isEnter = true;
        state = 0;
        // Guest path: login type 2 with loginWithUnRegister on and a nick name instead of
        // credentials. Unlike enterRoom, it also persists the cache with saveLoginParamFromCache.
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.userLoginType = 2;
        loginParam.loginWithUnRegister = true;
        loginParam.loginRoomID = roomInfo.roomID;
        loginParam.lastNickName = nickName;
        loginParam.roomPassword = null;
        ConfDataContainer.getInstance().setCurrentRoomInfo(roomInfo);
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);
        ConfDataContainer.getInstance().saveLoginParamFromCache();

        if (startupRoomConfState == null) {
            initStartupRoomConfState();
        }
        startupRoomConfState.startupMeetingRoom();
        handler.postDelayed(this, timeout);
    }


    /**
     * Continues startup with the room password after inputRoomPassword has asked for one. It
     * neither checks isEnter nor arms a new timeout.
     */
    public void enterRoomByPassword(String password) {
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.roomPassword = password;
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);
        ConfDataContainer.getInstance().saveLoginParamFromCache();
        if (startupRoomConfState == null) {
            initStartupRoomConfState();
        }
        startupRoomConfState.startupMeetingRoomWhenInputRoomPassWord();
    }

    /**
     * 取消进入会议室，状态超过6时不再取消
     */
    public void cancel() {
        isEnter = false;
        handler.removeCallbacks(this);
        if (startupRoomConfState != null) {
            // Example: after onState(7), cancel only clears isEnter and the timer and leaves the
            // native session running. After onState(5), it exits the room, cancels startup and
            // releases the state object.
            if (state > 6) {
                return;
            }
            ConfDataContainer.getInstance().exitMeetingRoom();
            startupRoomConfState.cancelStartup();
            // Releasing sets startupRoomConfState to null, so the next enterRoom or joinRoom
            // creates a fresh one.
            destroyStartupRoomConfState();
        }
    }

    public void destroyStartupRoomConfState() {
        if (startupRoomConfState != null) {
            startupRoomConfState.release();
            startupRoomConfState = null;
        }
    }

    /**
     * This and the next two closing callbacks each clear the timer and isEnter, run cancel for
     * teardown, then report onSessionClose.
     */
    @Override
    public void onUserCancel() {
        System.out.println("MyStartupRoomConfStateNotify: OnUserCancel");
        handler.removeCallbacks(this);
        isEnter = false;
        cancel();
        if (listener != null) {
            listener.onSessionClose();
        }
    }

    @Override
    public void onSessionClosed() {
        System.out.println("MyStartupRoomConfStateNotify: OnSessionClosed");
        handler.removeCallbacks(this);
        isEnter = false;
        cancel();
        if (listener != null) {
            listener.onSessionClose();
        }
    }

    @Override
    public void onSessionCreateFailed() {
        System.out.println("MyStartupRoomConfStateNotify: OnSessionCreateFailed");
        handler.removeCallbacks(this);
        isEnter = false;
        cancel();
        if (listener != null) {
            listener.onSessionClose();
        }
    }

    @Override
    public void onState(int progressState) {
        // Stored before the listener is told, so a cancel issued from inside the listener already
        // sees the new value.
        state = progressState;
        // 状态超过3后，就去除超时handler
        if (progressState > 3) {
            handler.removeCallbacks(this);
        }
        System.out.println("MyStartupRoomConfStateNotify: OnState=" + progressState);
        if (listener != null) {
            listener.onState(progressState);
        }
    }

    @Override
    public void inputRoomPassword(String password) {
        System.out.println("MyStartupRoomConfStateNotify: InputRoomPassword");
        handler.removeCallbacks(this);
        // The attempt ends here without teardown, leaving the native state object in place for
        // enterRoomByPassword to continue with.
        isEnter = false;
        if (listener != null) {
            listener.inputRoomPassword(password);
        }
    }

    /**
     * Continues startup via startupMeetingRoomWhenUpdateLater, first creating the state object if
     * it was released.
     */
    @Override
    public void onNeedUpdate(boolean isMustUpdate, String version, String[] urls) {
        System.out.println("MyStartupRoomConfStateNotify: OnNeedUpdate");
        if (startupRoomConfState == null) {
            initStartupRoomConfState();
        }
        startupRoomConfState.startupMeetingRoomWhenUpdateLater();
    }

    @Override
    public void onActionResult(int actionResult) {
        // Ends the attempt without calling cancel, so the native state object stays allocated.
        isEnter = false;
        handler.removeCallbacks(this);
        if (listener != null) {
            listener.onActionResult(actionResult);
        }
    }

    /**
     * Posted by enterRoom and joinRoom and reached only if no callback removed it within the
     * timeout. It then tears down like a failure and reports onSessionClose.
     */
    @Override
    public void run() {
        cancel();
        if (listener != null) {
            listener.onSessionClose();
        }
    }

    /**
     * 作用,进入房间,创建会话过程中的状态信息
     */
    public interface StartRoomListener {
        /**
         * Only one listener is held, set by setStartRoomListener. Every forwarding call checks it
         * for null, so events are dropped while none is set.
         */
        void onState(int state);

        void onSessionClose();

        void inputRoomPassword(String password);

        void onActionResult(int actionResult);
    }
}
