/*
 * Tracks the remote screen share that the local client receives and passes its changes on to
 * listeners and observers. updateVncState reacts to a remote user's share state. It adds or
 * removes the receive entry in ShareBeanManager and starts or stops share audio through MultiAvmp.
 * startRecvShareScreen and stopRecvShareScreen drive VncViewMP video onto the held SurfaceView.
 * Listener callbacks always run on the main thread, either directly or through the main-looper
 * handler. Observable observers are told only about changes tied to the virtual user. The
 * process-wide instance lives until releaseObj.
 */
package com.drabefen.manager.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;

import com.drabefen.manager.R;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.interfaces.AudioDevice;
import com.drabefen.nativeapi.interfaces.MultiAvmp;
import com.drabefen.nativeapi.interfaces.VncViewMP;
import com.drabefen.nativeapi.interfaces.VncViewMPNotify;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class VncRecvModel extends Observable implements VncViewMPNotify {
    /**
     * Created lazily by getInstance and dropped by releaseObj, after which the next getInstance
     * builds a fresh one.
     */
    private static VncRecvModel instance = null;
    /**
     * Volatile so that a read through isStartShareScreen on another thread sees the latest start
     * or stop.
     */
    private volatile boolean isStartShareScreen = false;
    /**
     * Built from the application context in the constructor and handed to VncViewMP by
     * startRecvShareScreen; setSurfaceView can replace it and onDestroy nulls it.
     */
    private SurfaceView surfaceView = null;
    /**
     * Null only after releaseObj; every dispatch path checks for null, so calls made after release
     * do nothing.
     */
    private List<VNCStateChangeListener> vncStateChangeListenerList = null;
    /**
     * When false, startRecvShareScreen only updates the entry title and does not start video.
     */
    private boolean isVideoEnable = true;

    /**
     * Carries listener callbacks from worker threads onto the main thread: msg.what picks the
     * listener method, and for VNCSTATECHANGE msg.obj holds the BaseUser to pass on.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (vncStateChangeListenerList != null) {
                switch (msg.what) {
                    case VNCSTATECHANGE:
                        for (VNCStateChangeListener vncStateChangeListener : VncRecvModel.this.vncStateChangeListenerList) {
                            vncStateChangeListener.vncStateChange((BaseUser) msg.obj);
                        }
                        break;
                    case VNCVIEWMPNOTYFI:
                        for (VNCStateChangeListener vncStateChangeListener : VncRecvModel.this.vncStateChangeListenerList) {
                            vncStateChangeListener.vncViewMPNotify();
                        }
                        break;
                    default:
                }
            }
        }
    };

    private VncRecvModel(Context ctx) {
        surfaceView = new SurfaceView(ctx);
        vncStateChangeListenerList = new ArrayList<>();
    }


    /**
     * Callback from VncViewMP, registered in startRecvShareScreen; both parameters are ignored and
     * only the notification is forwarded.
     */
    @Override
    public void onVncViewMPNotify(long wparam, long lparam) {
        vncViewMPNotify();
    }

    /**
     * Message codes read by the handler; they hold the same values as the constants in
     * VNCStateChangeListener.
     */
    private static final int VNCSTATECHANGE = 1;
    private static final int VNCVIEWMPNOTYFI = 2;

    /**
     * Calls listeners inline when already on the UI thread; otherwise it posts a message, so
     * listeners never run on a worker thread.
     */
    private void vncStateChange(BaseUser baseUser) {
        if (vncStateChangeListenerList != null) {
            if (UiHelper.isUiThread()) {
                for (VNCStateChangeListener vncStateChangeListener : VncRecvModel.this.vncStateChangeListenerList) {
                    vncStateChangeListener.vncStateChange(baseUser);
                }
            } else {
                Message message = new Message();
                message.obj = baseUser;
                message.what = VNCSTATECHANGE;
                handler.sendMessage(message);
            }
        }
    }

    private void vncViewMPNotify() {
        if (vncStateChangeListenerList != null) {
            if (UiHelper.isUiThread()) {
                for (VNCStateChangeListener vncStateChangeListener : VncRecvModel.this.vncStateChangeListenerList) {
                    vncStateChangeListener.vncViewMPNotify();
                }
            } else {
                handler.sendMessage(Message.obtain(handler, VNCVIEWMPNOTYFI));
            }
        }
    }

    /**
     * The first call builds the instance with the application context, which needs BaseApplication
     * to be initialised by then.
     */
    public static VncRecvModel getInstance() {
        if (instance == null) {
            instance = new VncRecvModel(BaseApplication.getContext());
        }
        return instance;
    }

    /**
     * Appends without a duplicate check, so adding one listener twice makes it fire twice; after
     * releaseObj the call is ignored.
     */
    public void setVncStateChangeListener(VNCStateChangeListener listener) {
        if (vncStateChangeListenerList != null) {
            vncStateChangeListenerList.add(listener);
        }
    }

    /**
     * 根據用戶更新用戶共享狀態
     */
    public void updateVncState(BaseUser baseUser) {
        // A null user or the local user never creates or removes a receive entry.
        if (baseUser == null || baseUser.isLocalUser()) {
            return ;
        }
        BaseUser virtualUser = UserModel.getInstance().getVncVirtualUser();
        // 若為主講人或者虚拟共享用户则发消息
        if (baseUser.isMainSpeakerDone() || baseUser.equals(virtualUser)) {
            // Only one receive entry is tracked. If it belongs to a different user, this update is
            // dropped, so a second sharer is ignored until the first entry is removed.
            VncShareBean vncShareBean = ShareBeanManager.getVncRecvBean();
            // 当前无远程共享或者共享用户是传回的Id则执行
            if (vncShareBean != null && vncShareBean.userId != baseUser.getUserID()) {
                return;
            }
            // 虚拟用户正在共享且本地主讲人正在发送共享时，移除本地发送的共享
            if (null != virtualUser && virtualUser.isVncDone()) {
                BaseUser localUser = UserModel.getInstance().getLocalUser();
                // Id 2L is the entry that VncSendService adds and shows for the local share, so
                // this removes the local sending entry from the share list.
                if (localUser != null && localUser.isMainSpeakerDone() && VncSendModel.getInstance().isVnc()) {
                    //Should stop send if is VNC sending
                    ShareBeanManager.remove(2L);
                }
            }

            if (baseUser.isVncDone()) {
                // Read again so that a new entry is created only when none exists yet.
                vncShareBean = ShareBeanManager.getVncRecvBean();
                // 新增共享列表
                if (vncShareBean == null) {
                    String title = BaseApplication.getContext().getString(R.string.screen_sharing);
                    vncShareBean =
                            new VncShareBean(false, baseUser.getUserID(), title);
                    ShareBeanManager.add(vncShareBean);
                    // 虚拟用户正在共享时，通知虚拟用户刷新界面，显示接收的共享并广播布局
                    if (virtualUser != null && virtualUser.isVncDone()) {
                        // Posted to the main looper so that observers, the switch to id 1L and the
                        // layout broadcast run on the main thread even when updateVncState is
                        // called from a worker.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> {
                            notifyVirtualUserVncStateChanged();
                            ShareBeanManager.setShowById(1L);
                            MeetingModel.getInstance().broadcastLayoutMode(RoomWndState.LayoutMode.LAYOUT_MODE_NORMAL);
                        });
                    }
                }

                // Audio ids 0 and -1 are both skipped, the same pair that startVncAudio and
                // stopVncAudio test; isOpeningAudio keeps a repeated update from opening audio
                // twice.
                if (baseUser.getVncAudioId() != 0 && baseUser.getVncAudioId() != -1) {
                    if (!vncShareBean.isOpeningAudio) {
                        startVncAudio(baseUser.getUserID(), baseUser.getVncAudioId());
                    }
                }
            } else {
                // 停止接收音频
                stopVncAudio();
                // stopVncAudio finds the entry through getVncRecvBean, so it must run before the
                // entry is removed here.
                ShareBeanManager.removeVncRecvBean();
                // 收到共享结束消息后通知虚拟用户刷新界面
                if (null != virtualUser && virtualUser.isVncNone()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(this::notifyVirtualUserVncStateChanged);
                }
            }
            // Listeners hear of both the start and the stop case, but not of updates dropped by
            // the early returns above.
            vncStateChange(baseUser);
        }
    }

    /**
     * 停止接收虚拟用户共享
     */
    public void stopRecvVirtualUserVnc() {
        //停止社区虚拟用户的屏幕共享
        BaseUser virtualUser = UserModel.getInstance().getVncVirtualUser();
        // Sends state byte 0 for the virtual user, the same value stopHost sends for the local
        // user; VncSendModel needs its MeetingRoomConfState set beforehand.
        if (null != virtualUser && virtualUser.isVncDone()) {
            VncSendModel.getInstance().setUserVNCState(
                    virtualUser.getUserID(), (byte) 0);
        }
    }

    /**
     * 判断虚拟用户是否正在发送屏幕内容
     *
     * @return 是否正在发送屏幕内容
     */
    public boolean isVirtualUserVncDone() {
        BaseUser virtualUser = UserModel.getInstance().getVncVirtualUser();
        return virtualUser != null && virtualUser.isVncDone();
    }

    /**
     * Without setChanged, Observable.notifyObservers does nothing; the null argument leaves
     * observers to read the state themselves.
     */
    private void notifyVirtualUserVncStateChanged() {
        setChanged();
        notifyObservers(null);
    }

    /**
     * 开始接收远程共享画面
     */
    public void startRecvShareScreen(long userId, String title) {
        // 设置远程共享界面title
        VncShareBean vncShareBean = ShareBeanManager.getVncRecvBean();
        // With no receive entry nothing happens, so updateVncState must have added the entry for
        // this user first.
        if (vncShareBean != null) {
            vncShareBean.setTitle(title);
            if (isVideoEnable) {
                VncViewMP.getInstance().startVncMP(userId, surfaceView,
                        this);
                isStartShareScreen = true;
            }
        }
    }

    public void startVncAudio(long userId, byte audioId) {
        // getLocalUser must return a user here, or this line throws.
        long localUserId = UserModel.getInstance().getLocalUser().getUserID();
        if (userId == localUserId) {
            //Do not receive media from local user
            return;
        }
        VncShareBean vncShareBean = ShareBeanManager.getVncRecvBean();
        if (vncShareBean != null) {
            // The id is stored even when audio is already open; the flag check below then keeps a
            // second start from adding another AudioDevice source.
            vncShareBean.audioId = audioId;
            if (!vncShareBean.isOpeningAudio && vncShareBean.audioId != -1 && vncShareBean.audioId != 0) {
                int sourceId = AudioDevice.getInstance().addSource();
                MultiAvmp.getInstance().startRecvMedia(userId,
                        (byte) 1, audioId, sourceId);
                vncShareBean.isOpeningAudio = true;
            }
        }
    }

    /**
     * 停止接收远程共享音频
     */
    public void stopVncAudio() {
        VncShareBean vncShareBean = ShareBeanManager.getVncRecvBean();
        if (vncShareBean != null) {
            // Stops only audio that startVncAudio opened, then clears the flag and resets the id
            // to 0 so that a later start needs a fresh audio id.
            if (vncShareBean.isOpeningAudio && vncShareBean.audioId != -1 && vncShareBean.audioId != 0) {
                MultiAvmp.getInstance().stopRecvMedia(vncShareBean.userId,
                        (byte) 1, vncShareBean.audioId);
                vncShareBean.isOpeningAudio = false;
                vncShareBean.audioId = 0;
            }
        }
    }


    /**
     * Stop receiving remote sharing images
     */
    public void stopRecvShareScreen() {
        // Stops only the video; the receive entry and the audio are left to updateVncState.
        VncViewMP.getInstance().stopVncViewMP();
        isStartShareScreen = false;
    }

    /**
     * Mark the remote share as showing
     */
    public void setShareScreenIsShowing() {
        ShareBeanManager.setVncRecvShow();
    }

    /**
     * Must be called before startRecvShareScreen
     *
     * @param isVideoEnable whether supports receiving remote sharing video
     */
    public void setVideoEnable(boolean isVideoEnable) {
        this.isVideoEnable = isVideoEnable;
    }

    public boolean isStartShareScreen() {
        return isStartShareScreen;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void onDestroy() {
        surfaceView = null;
    }

    /**
     * Drops observers and listeners and nulls the list, so handler messages still queued find a
     * null list and skip dispatch.
     */
    public static void releaseObj() {
        if (instance != null) {
            instance.deleteObservers();
            instance.vncStateChangeListenerList.clear();
            instance.vncStateChangeListenerList = null;
            instance = null;
        }
    }

    public interface VNCStateChangeListener {
        int VNCSTATECHANGE = 1;
        int VNCVIEWMPNOTYFI = 2;

        void vncStateChange(BaseUser baseUser);

        void vncViewMPNotify();
    }
}
