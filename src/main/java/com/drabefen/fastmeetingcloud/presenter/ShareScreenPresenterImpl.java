/*
 * Controls the display of a remote user's shared screen. VncRecvModel reports each sharer state
 * change, and this presenter starts or stops receiving, attaches the ShareScreenView and shows or
 * dismisses a loading dialog. Whether the share counts as on screen depends on flags kept in step
 * by two model observers (meeting layout and video full screen), by EventBus events from other
 * views, and by a user-state listener that stops receiving when the sharer leaves. The loading
 * dialog needs the share to be on screen and isNotify to be false. isNotify goes false when
 * receiving starts and true on vncViewMPNotify or any stop.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.contract.IShareScreenContract;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.fastmeetingcloud.view.ShareScreenView;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.MeetingInfo;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.manager.share.VncRecvModel;
import com.drabefen.manager.share.VncSendModel;
import com.drabefen.manager.share.VncShareBean;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.interfaces.VncViewMP;
import com.wbtech.ums.UmsAgent;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShareScreenPresenterImpl implements IShareScreenContract.IShareScreenPresenter, VncRecvModel.VNCStateChangeListener, ShareScreenView.EventCallBack {

    private IShareScreenContract.IShareScreenView shareScreenContractView;
    private VncRecvModel shareScreenModel;
    private ShareScreenView shareScreenView;
    /**
     * Set by event 202 and cleared by 105. While it is set, the surface is hidden and the share
     * does not count as showing.
     */
    private boolean isSwitchFragment = false;
    /**
     * Cached result of isShareScreenLayout, updated by both observers. It also decides whether
     * starting receipt marks the share as showing right away.
     */
    private boolean isShareScreenLayout = false;
    /**
     * True while a video is full screen; it keeps isShareScreenLayout false.
     */
    private boolean isFullVideo = false;
    /**
     * Set by events 206, 207 and 208, and cleared by 215, which MorePresenterImpl posts on back.
     * While set, the loading dialog is not shown.
     */
    private boolean isPopFragment = false;
    /**
     * Set by event 112. It is consumed when a running receipt next stops on a none state, where it
     * suppresses event 210.
     */
    private boolean isMainCloseAllWb = false; //主讲人全部关闭
    /**
     * False from startShareScreen until vncViewMPNotify or a stop. The loading dialog is only
     * shown while it is false.
     */
    private boolean isNotify = true; //是否通知了界面隐藏对话框

    /**
     * 对方的用户信息 BaseUser
     */
    private BaseUser baseUser = null;

    public ShareScreenPresenterImpl(IShareScreenContract.IShareScreenView shareScreenContractView) {
        this.shareScreenContractView = shareScreenContractView;
        this.shareScreenContractView.setPresenter(this);
        shareScreenModel = VncRecvModel.getInstance();
        shareScreenView = new ShareScreenView(HstApplication.getContext());
        shareScreenModel.setVncStateChangeListener(this);
        // The model gets the video-enable setting now, and again on every event 108.
        shareScreenModel.setVideoEnable(ReceiveDataRules.isReceiveVideoEnable());
        MeetingModel.getInstance().addObserver(new LayoutObserver());
        VideoModel.getInstance().addObserver(new VideoFullScreenObserver());
    }

    @Override
    public void start() {
        // Gives the model the view to receive into, and routes the view's click callback to
        // onClick.
        shareScreenModel.setSurfaceView(shareScreenView);
        shareScreenView.setEventCallBack(this);
        // Pairs with the unregister in onStop; events posted before start are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        shareScreenView.release();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void vncStateChange(BaseUser baseUser) {
        // A user in the done state becomes the current sharer. Receiving starts, and the leave
        // listener is attached so the sharer's departure can stop it.
        if (baseUser.isVncDone()) {
            this.baseUser = baseUser;
            shareScreenContractView.setSurfaceView(shareScreenModel.getSurfaceView());
            startShareScreen();
            UserModel.getInstance().addUserStateUpdateListener(userLeaveListener);

            // The analytics event depends on whether the VNC virtual user is also in the done
            // state.
            BaseUser user = UserModel.getInstance().getVncVirtualUser();
            if (user != null && user.isVncDone()) {
                UmsAgent.onEvent(HstApplication.getContext(), "Receive_casting_screen");
            } else {
                UmsAgent.onEvent(HstApplication.getContext(), "Receive_sharing_screen");
            }
        }

        // A none state clears the sharer and dismisses the dialog whether or not receipt was
        // running.
        if (baseUser.isVncNone()) {
            this.baseUser = null;
            shareScreenContractView.dismissLoadingDialog();
            if (shareScreenModel.isStartShareScreen()) {
                shareScreenModel.stopRecvShareScreen();
                // Event 210 is posted only if the share layout was showing or no share beans
                // remain, event 112 was not seen, and this device is not sending its own VNC
                // share. For example, with the layout showing, the flag clear and no local send,
                // it is posted.
                if ((isShareScreenLayout || ShareBeanManager.isEmpty()) && !isMainCloseAllWb && !VncSendModel.getInstance().isVnc()) {
                    EventBus.getDefault().post(new BaseDto(210));
                }
                // Cleared only on this path, so the flag lasts until a running receipt stops.
                isMainCloseAllWb = false;
            }
            isNotify = true;
            UserModel.getInstance().removeUserStateUpdateListener(userLeaveListener);
        }
    }

    @Override
    public void vncViewMPNotify() {
        shareScreenContractView.dismissLoadingDialog();
        // Setting isNotify keeps later layout changes or event 215 from reopening the dialog for
        // this share.
        isNotify = true;
    }

    @Override
    public void onClick() {
        // Taps on the share surface are passed on as event 217.
        EventBus.getDefault().post(new BaseDto(217));
    }

    /**
     * 开始接收对方共享屏幕的数据
     */
    private void startShareScreen() {
        String shareScreenTip = BaseApplication.getContext().getString(R.string.screen_sharing);
        // Uses the current sharer's ID, so baseUser must be set before this is called, as both
        // callers ensure.
        shareScreenModel.startRecvShareScreen(baseUser.getUserID(), shareScreenTip);
        if (isShareScreenLayout) {
            // If the share layout is already showing, the model is told at once; otherwise
            // LayoutObserver tells it later.
            shareScreenModel.setShareScreenIsShowing();
        }
        // Cleared before the dialog check below, because isNeedShowLoadingDialog requires it to be
        // false.
        isNotify = false;
        // The dialog appears only for the app-share data type and only when the share is actually
        // visible.
        if(ShareBeanManager.getActiveType() == RoomWndState.DataType.DATA_TYPE_APPSHARE && isNeedShowLoadingDialog()) {
            shareScreenContractView.showLoadingDialog();
        }
    }

    /**
     * 根据是否允许接收视频，开始或停止接收对方共享屏幕的数据
     */
    private void startOrStopShareScreenByVideoEnableState() {
        boolean isVideoEnable = ReceiveDataRules.isReceiveVideoEnable();
        // The model gets the current setting whether or not receiving changes.
        shareScreenModel.setVideoEnable(isVideoEnable);
        if (isVideoEnable) {
            if (baseUser != null) {
                // If receipt is already running, the share is only re-marked as showing. The
                // dialog reopens only if no notify has arrived and nothing covers the share.
                if (!shareScreenModel.isStartShareScreen()) {
                    startShareScreen();
                } else {
                    if (isShareScreenLayout) {
                        shareScreenModel.setShareScreenIsShowing();
                        if(!isNotify && !isPopFragment) {
                            shareScreenContractView.showLoadingDialog();
                        }
                    }
                }
            }
        } else {
            if(shareScreenModel.isStartShareScreen()) {
                shareScreenModel.stopRecvShareScreen();
                // After 200 ms the view draws its default background. new Handler() uses the
                // calling thread's looper, so the caller needs one.
                new Handler().postDelayed(() -> shareScreenView.setDefaultBackgroundIfVideoDisable(), 200);
                // Keeps the dialog hidden until receiving restarts.
                isNotify = true;
            }
        }
    }

    /**
     * 布局是否处于共享屏幕显示的布局
     *
     * @param layoutType 布局类型
     * @param dataActive 数据共享类型
     * @return 是否是共享屏幕布局
     */
    private boolean isShareScreenLayout(MeetingModel.LayoutType layoutType, MeetingModel.DataActive dataActive) {
        // For example, STANDARD_LAYOUT with DATA_SHARE_SCREEN gives true, but gives false while a
        // video is full screen or while this device sends its own VNC share.
        return (layoutType == MeetingModel.LayoutType.CULTIVATE_LAYOUT || layoutType == MeetingModel.LayoutType.STANDARD_LAYOUT) && dataActive == MeetingModel.DataActive.DATA_SHARE_SCREEN && !VncSendModel.getInstance().isVnc() && !isFullVideo;
    }

    /**
     * 监听会议布局的变化
     */
    class LayoutObserver implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            // Every MeetingModel notification must carry a MeetingInfo for this cast to succeed.
            MeetingInfo meetingInfo = (MeetingInfo) arg;
            if (isShareScreenLayout(meetingInfo.layoutType, meetingInfo.dataActive)) {
                isShareScreenLayout = true;
                // Entering the layout marks the share as showing even when no sharer is set yet.
                shareScreenModel.setShareScreenIsShowing();
                if (isNeedShowLoadingDialog()) {
                    shareScreenContractView.showLoadingDialog();
                }
            } else {
                isShareScreenLayout = false;
                shareScreenContractView.dismissLoadingDialog();
            }
        }
    }

    /**
     * 接收视频全屏的监听
     */
    class VideoFullScreenObserver implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            // Every VideoModel notification must carry a VideoObserverMessage for this cast to
            // succeed.
            VideoModel.VideoObserverMessage message = (VideoModel.VideoObserverMessage) arg;
            if (message.getMessageType() == VideoModel.VideoNotifyType.VIDEO_FULL_SCREEN) {
                // When full screen turns on, isShareScreenLayout is cleared and the loading dialog
                // is dismissed. Every other message clears isFullVideo and recomputes the layout
                // from MeetingModel.
                if (message.getChangedVideoInfo().isFullScreen()) {
                    isFullVideo = true;
                    isShareScreenLayout = false;
                    shareScreenContractView.dismissLoadingDialog();
                    return;
                }
            }
            isFullVideo = false;
            MeetingModel meetingModel = MeetingModel.getInstance();
            isShareScreenLayout = isShareScreenLayout(meetingModel.getLayoutType(), meetingModel.getMeetingDataActive());
        }
    }

    /**
     * 接收viewfragment的发过来的消息
     * @param baseDto 一个消息
     */
    @Subscribe
    public void onEventMainThread(BaseDto baseDto) {
        switch (baseDto.getType()) {
            case 104:
                // Event 104 reattaches the view to VncViewMP only if the share is visible, receipt
                // is running and the view exists.
                if (isShareScreenShowing() && shareScreenModel.isStartShareScreen() && shareScreenView != null) {
                    VncViewMP.getInstance().setView(shareScreenView);
                }
                break;
            case 105:
                isSwitchFragment = false;
                // The surface becomes visible again only while the share layout is active.
                if (isShareScreenLayout) {
                    shareScreenContractView.setSurfaceViewVisibility(View.VISIBLE);
                }
                break;

            case 202:
                isSwitchFragment = true;
                shareScreenContractView.setSurfaceViewVisibility(View.GONE);
                break;

            case 206:
            case 207:
            case 208:
                //有界面弹出覆盖共享画面
                isPopFragment = true;
                break;

            case 215:
                isPopFragment = false;
                // Closing the overlay reopens the dialog if the share is showing and still waiting
                // for the notify.
                if (isNeedShowLoadingDialog()) {
                    shareScreenContractView.showLoadingDialog();
                }
                break;

            case 108:
                // Event 108 re-reads whether video may be received and starts or stops receipt to
                // match.
                startOrStopShareScreenByVideoEnableState();
                break;
            case 112:
                isMainCloseAllWb = true;
                break;
            default:
                break;
        }
    }

    /**
     * 是否处于共享屏幕显示布局
     *
     * @return 是否处于共享屏幕布局
     */
    private boolean isShareScreenShowing() {
        // Every condition must hold; any single one failing also blocks the loading dialog.
        return isShareScreenLayout && !isPopFragment && baseUser != null && ReceiveDataRules.isReceiveVideoEnable() && !isSwitchFragment;
    }

    /**
     * 是否需要显示loading框
     *
     * @return 是否显示loading框
     */
    private boolean isNeedShowLoadingDialog() {
        return isShareScreenShowing() && !isNotify;
    }

    /**
     * A single instance, so the add in vncStateChange and every remove refer to the same listener.
     */
    private UserLeaveListener userLeaveListener = new UserLeaveListener();

    /**
     * 监听baseUser用户退会之后，停止三方共享的接收，当是远端的vnc用户退会时才关闭
     */
    private class UserLeaveListener extends UserHelper.UserStateUpdateListener {

        private UserLeaveListener() {
            super(4, UserHelper.UserStateUpdateListener.ThreadMode.POSTING);
        }

        @Override
        public void onUserStateUpdate(int nUpdateReason, BaseUser pUser, BaseUser[] batchUser) {
            // Matches the current sharer by user ID. The check runs on the callback thread, while
            // the cleanup below runs on the main thread.
            if (baseUser != null && baseUser.getUserID() == pUser.getUserID()) {
                //将handler的looper设置为主线程的，保证在主线程中完成下面的操作
                new Handler(Looper.getMainLooper()).post(() -> {
                    VncShareBean bean = ShareBeanManager.getVncRecvBean();//从列表获取，才进入
                    if (bean != null && !VncSendModel.getInstance().isVnc()) {//本地没有三方共享在共享才进入
                        ShareBeanManager.removeVncRecvBean();//移除bean
                        // Clears the sharer and stops receipt, as the none branch of
                        // vncStateChange does.
                        baseUser = null;
                        shareScreenContractView.dismissLoadingDialog();
                        shareScreenModel.stopRecvShareScreen();
                        isNotify = true;
                        // Unlike the none branch, 210 is posted here only when other share beans
                        // remain and the removed bean was showing.
                        if (!ShareBeanManager.isEmpty() && bean.isShow()) {
                            EventBus.getDefault().post(new BaseDto(210));
                        }
                        // The listener removes itself, so it handles one departure per share.
                        UserModel.getInstance().removeUserStateUpdateListener(userLeaveListener);
                    }
                });
            }
        }
    }
}
