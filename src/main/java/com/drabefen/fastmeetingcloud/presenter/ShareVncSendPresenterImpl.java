/*
 * Drives screen sharing from this device. A BaseDto of type 109 binds VncSendService, the
 * connected binder is given a sharpness and requestVnc is called with the fragment's activity, and
 * onActivityResult with VncSendModel.PERMISSION_CODE then starts capture, broadcasts a data layout
 * and sends the user to the home screen. Sharing stops on the stop button, on event 111, on event
 * 108 with video receiving off while the app is foreground, when the local user stops being main
 * speaker, when the virtual user's VNC starts, or when meeting info leaves screen data sharing.
 * The binder and isConnected link the service connection to the start and stop paths, and the view
 * is always cast to a Fragment.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.view.View;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.contract.IShareVncSendContract;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.fastmeetingcloud.util.MeetingUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.MeetingInfo;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.share.VncRecvModel;
import com.drabefen.manager.share.VncSendModel;
import com.drabefen.manager.share.VncSendService;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.ScreenDeskUtil;
import com.drabefen.manager.util.ServiceNotificationUtils;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.wbtech.ums.UmsAgent;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareVncSendPresenterImpl implements IShareVncSendContract.IShareVncSendPresenter, VncRecvModel.VNCStateChangeListener{
    /**
     * 成功分享屏幕事件
     */
    private String successfulShareEvent = "share_menu_screen_success";

    private IShareVncSendContract.IShareVncSendView shareVncSendView;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; while it is null,
     * startSendVnc does nothing and stopSendVnc only removes the speaker listener.
     */
    private VncSendService.MyBinder mMyBinder;
    private MainSpeakListener listener = new MainSpeakListener();
    /**
     * Holds the return value of bindService, so unbindService acts only once per successful bind.
     */
    private boolean isConnected = false;
    /**
     * Bound to the looper of the thread that builds the presenter; it runs the delayed full-screen
     * broadcast and the home-screen jump.
     */
    private Handler handler = new Handler();

    public ShareVncSendPresenterImpl(IShareVncSendContract.IShareVncSendView shareVncSendView) {
        this.shareVncSendView = shareVncSendView;
        this.shareVncSendView.setPresenter(this);

        VncRecvModel.getInstance().setVncStateChangeListener(this);
    }

    @Override
    public void start() {
        EventBus.getDefault().register(this);

        MeetingModel.getInstance().addObserver(new MeetingModelObserver());
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Stops any running capture and also removes the main-speaker listener, which
        // requestSendVnc added.
        stopSendVnc();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vnc_stop_button:
                stopSendVnc();
                break;
            case R.id.container_ll:
                // A tap on the container only posts event 217; other subscribers decide what it
                // does.
                EventBus.getDefault().post(new BaseDto(217));
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread: 109 requests sharing with its string as the analytics event, 111
     * stops, and 108 stops only when its bool is false and the app is in the foreground.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseDto dto) {
        if (dto.getType() == 109) {
            requestSendVnc(dto.getStringValue());
        } else if (dto.getType() == 111) {
            stopSendVnc();
        } else if (dto.getType() == 108) {
            boolean isReceiveVideo = dto.getBoolValue();
            if (!isReceiveVideo && ReceiveDataRules.isAppForeground()) {
                stopSendVnc();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request PERMISSION_CODE with RESULT_OK and non-null data starts sharing. Every other
        // result, for any request code, unbinds and shows the no-permission toast.
        if (requestCode == VncSendModel.PERMISSION_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Receiving the virtual user's screen is stopped before this device's own capture
            // starts.
            VncRecvModel.getInstance().stopRecvVirtualUserVnc();
            startSendVnc(resultCode, data);
            broadcastFullScreenModeDelayed();
        } else {
            cancelSendVnc();
        }
    }

    /**
     * 广播数据布局，延迟后若本地用户为主讲且正在分享屏幕则广播数据全屏
     */
    private void broadcastFullScreenModeDelayed() {
        // The data layout goes out at once. The full-screen broadcast waits 1000 ms and then
        // checks again that the local user is still main speaker and capture is still running.
        MeetingModel.getInstance().broadcastLayoutMode(RoomWndState.LayoutMode.LAYOUT_MODE_DATA);
        handler.postDelayed(() -> {
            if (UserModel.getInstance().getLocalUser().isMainSpeakerDone()) {
                if (VncSendModel.getInstance().isVnc()) {
                    // 广播全屏状态
                    MeetingModel.getInstance().broadcastFullScreenMode(RoomWndState.LayoutMode.LAYOUT_MODE_DATA,
                            MeetingModel.FullType.DATA_FULL_SCREEN);
                }
            }

        }, 1000);
    }

    private void requestSendVnc(String event) {
        this.successfulShareEvent = event;
        // If no binder exists or capture is not running, the service is bound. If the service is
        // already bound and sharing, a repeated 109 only reports analytics and jumps home.
        if (mMyBinder == null || !VncSendModel.getInstance().isVnc()) {
            Intent intent = new Intent(((Fragment)shareVncSendView).getActivity(), VncSendService.class);

            // getActivity must be non-null here; a false return leaves isConnected false, so a
            // later unbind is skipped.
            this.isConnected = ((Fragment)shareVncSendView).getActivity().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } else {
            toHome();
        }
        // Added on every request, including repeats; removeUserStateUpdateListener in stopSendVnc
        // is the only removal.
        UserModel.getInstance().addUserStateUpdateListener(listener);
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Sharpness is set here before requestVnc and again before startVnc. When requestVnc
            // returns false, the user gets a toast and the service is unbound.
            mMyBinder = (VncSendService.MyBinder) service;
            // Sharpness is taken from getVncShareResolution(1). When requestVnc fails, the toast
            // and unbind are the only outcome, and onActivityResult never starts capture.
            mMyBinder.setVncSharpness(MeetingUtils.getVncShareResolution(1));
            if (!mMyBinder.requestVnc(((Fragment)shareVncSendView).getActivity())) {
                ToastUtils.shortToast(((Fragment)shareVncSendView).getActivity(), BaseApplication.getContext().getString(R.string.not_support_share));
                unbindService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Stops capture on the binder before dropping it, so later stop calls see a null
            // binder and skip the stop path.
            mMyBinder.stopVnc();
            mMyBinder = null;
        }
    };

    private class MainSpeakListener extends UserHelper.UserStateUpdateListener {

        private MainSpeakListener() {
            // The listener is built with mask 64 and delivered on the main thread.
            super(64, UserHelper.UserStateUpdateListener.ThreadMode.MAIN);
        }

        @Override
        public void onUserStateUpdate(int why, BaseUser user, BaseUser[] module) {
            // Fires only when the local user is no longer main speaker while capture runs; if the
            // user had left to the desktop, MeetingActivity is brought back.
            if (!UserModel.getInstance().getLocalUser().isMainSpeakerDone() && VncSendModel.getInstance().isVnc()) {
                // 本地用户不再是主讲时停止分享屏幕
                stopSendVnc();
                if (ScreenDeskUtil.isBackDesk && ((Fragment)shareVncSendView).getActivity() != null) {
                    ScreenDeskUtil.returnApp(((Fragment)shareVncSendView).getActivity(), "com.drabefen.fastmeetingcloud.activity.MeetingActivity");
                }
            }
        }
    }

    @Override
    public void vncStateChange(BaseUser user) {
        // The user argument is ignored and the virtual user is read from UserModel. Own capture is
        // stopped when that user's VNC is done, the local user is main speaker and capture is
        // running.
        BaseUser virtualUser = UserModel.getInstance().getVncVirtualUser();
        if (virtualUser != null) {
            if (virtualUser.isVncDone() && UserModel.getInstance().getLocalUser().isMainSpeakerDone()) {
                if (VncSendModel.getInstance().isVnc()) {
                    stopSendVnc();
                    if (ScreenDeskUtil.isBackDesk && ((Fragment)shareVncSendView).getActivity() != null) {
                        ScreenDeskUtil.returnApp(((Fragment)shareVncSendView).getActivity(), "com.drabefen.fastmeetingcloud.activity.MeetingActivity");
                    }
                    ToastUtils.shortToast(HstApplication.getContext().getString(R.string.virtual_user_vnc_started));
                }
            }
        }
    }

    /**
     * Intentionally empty; only vncStateChange is acted on.
     */
    @Override
    public void vncViewMPNotify() {
    }

    private void broadcastLayoutAfterStopVnc() {
        RoomWndState state = MeetingModel.getInstance().getCurrentRoomWndState();
        // The full-screen area's id set is emptied and the state pushed before the layout
        // broadcast. VIDEO_LAYOUT meetings get a video layout, all others the normal layout.
        state.fullArea.idSet = new byte[0];
        MeetingModel.getInstance().updateRoomWndState(state);
        // 如果当前会议为视讯模式则广播视讯布局
        if (MeetingModel.getInstance().getLayoutType() == MeetingModel.LayoutType.VIDEO_LAYOUT)
            MeetingModel.getInstance().broadcastLayoutMode(RoomWndState.LayoutMode.LAYOUT_MODE_VIDEO);
        else
            MeetingModel.getInstance().broadcastLayoutMode(RoomWndState.LayoutMode.LAYOUT_MODE_NORMAL);
    }

    private void unbindService() {
        if (isConnected) {
            ((Fragment)shareVncSendView).getActivity().unbindService(connection);
            isConnected = false;
        }
    }

    /**
     * Does nothing when the fragment is detached; otherwise it unbinds and shows the toast
     * prefixed with the app name.
     */
    private void cancelSendVnc() {
        if (((Fragment)shareVncSendView).getActivity() != null) {
            unbindService();
            ToastUtils.shortToast(
                    AppUtils.getAppName() + HstApplication.getContext().getString(R.string.has_no_share_permission));
        }
    }

    private void startSendVnc(int resultCode, Intent data) {
        // With no binder yet, the permission result is dropped silently, with no unbind and no
        // toast.
        if (mMyBinder != null) {
            mMyBinder.setVncSharpness(MeetingUtils.getVncShareResolution(1));
            mMyBinder.startVnc(resultCode, data, BaseApplication.getContext().getString(R.string.screen_sharing),
                    ServiceNotificationUtils.buildNotify(((Fragment)shareVncSendView).getActivity(),
                            R.mipmap.icon_launcher,
                            R.mipmap.launcher_notification,
                            AppUtils.getAppName() + HstApplication.getContext().getString(R.string.share_screen_notification),
                            HstApplication.getContext().getString(R.string.sharing_screen_if_stop) + AppUtils.getAppName()));
            // When capture fails to start, the service is unbound and nothing else happens.
            if (!VncSendModel.getInstance().isVnc()) {
                unbindService();
                return;
            }

            // Runs only after capture is confirmed: it notifies listeners, disables the camera for
            // VNC, then goes home.
            VncSendModel.getInstance().notifyStartSendVnc();
            CameraDeviceController.getInstance().disableCameraAffectedByVnc(true);
            toHome();
        }
    }

    private void stopSendVnc() {
        if (mMyBinder != null && VncSendModel.getInstance().isVnc()) {
            mMyBinder.stopVnc();
            // After stopping, the camera stays disabled only when receiving video is off, e.g.
            // isReceiveVideoEnable false gives disableCameraAffectedByVnc(true).
            CameraDeviceController.getInstance().disableCameraAffectedByVnc(!ReceiveDataRules.isReceiveVideoEnable());
            if (((Fragment)shareVncSendView).getActivity() != null) {
                unbindService();
            }

            // The layout broadcast happens even when the fragment is detached and the unbind was
            // skipped.
            broadcastLayoutAfterStopVnc();
        }
        UserModel.getInstance().removeUserStateUpdateListener(listener);
    }

    private void toHome() {
        // Analytics is sent at once; the home intent follows after 1000 ms through the view, and a
        // missing home activity is caught and printed.
        UmsAgent.onEvent(HstApplication.getContext(), this.successfulShareEvent);
        // 跳转到Home屏幕
        handler.postDelayed(() -> {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                shareVncSendView.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }, 1000);
    }

    private class MeetingModelObserver implements Observer {

        @Override
        public void update(Observable o, Object arg) {
            // Acts only while capturing and casts the argument to MeetingInfo. A video layout
            // stops sharing with one toast; any data mode other than screen share stops it with
            // another.
            if (VncSendModel.getInstance().isVnc()) {
                MeetingInfo meetingInfo = (MeetingInfo) arg;
                if (meetingInfo.layoutType == MeetingModel.LayoutType.VIDEO_LAYOUT) {
                    ToastUtils.shortToast(
                            HstApplication.getContext().getString(R.string.share_screen_has_stopped));
                    stopSendVnc();
                } else if (meetingInfo.dataActive != MeetingModel.DataActive.DATA_SHARE_SCREEN) {
                    ToastUtils.shortToast(
                            HstApplication.getContext().getString(R.string.share_screen_has_stopped_dv));
                    stopSendVnc();
                }
            }
        }
    }
}
