/*
 * Drives the meeting screen's bottom toolbar, turning its button clicks into actions on the audio,
 * camera, whiteboard and share models and keeping the button states in step with the local user.
 * The constructor registers this object with EventBus, a user-state listener and four Observable
 * singletons, and onDestroy removes each of those registrations, so the two calls must be paired.
 * The speech, video and share handlers first record a statistics event, then check the local
 * user's role and either start a broadcast or ask the toolbar for a menu, dialog or toast. Changes
 * coming back through the listener, the Observer callback and EventBus events recompute button
 * states through ViewState and push them to the toolbar.
 */
package com.drabefen.fastmeetingcloud.model;

import android.view.View;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.EventDto.ChatEvent;
import com.drabefen.fastmeetingcloud.model.umsuser.UmsUserFactory;
import com.drabefen.fastmeetingcloud.view.BottomToolBar;
import com.drabefen.fastmeetingcloud.view.ViewState;
import com.drabefen.manager.model.AudioModel;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.VideoInfo;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.robotPen.RobotPenModel;
import com.drabefen.manager.share.VncRecvModel;
import com.drabefen.manager.share.VncSendModel;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoardModel;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomToolModel implements Observer {
    private BottomToolBar bottomToolBar;
    private UserModel userModel;
    /**
     * Kept as a field so onDestroy can remove the same listener instance that the constructor
     * added.
     */
    private MainAndAVListener mainAndAVListener;

    public BottomToolModel(BottomToolBar bottomToolBar) {
        this.bottomToolBar = bottomToolBar;
        // Gives the toolbar a reference back to this model, so the two refer to each other while
        // the screen is alive.
        bottomToolBar.setBottomToolModel(this);
        userModel = UserModel.getInstance();
        // Once registered, BaseDto events reach onEventMainThread; this must be undone in
        // onDestroy.
        EventBus.getDefault().register(this);

        mainAndAVListener = new MainAndAVListener();
        userModel.addUserStateUpdateListener(mainAndAVListener);
        WhiteBoardModel.getInstance().addObserver(this);
        VncSendModel.getInstance().addObserver(this);
        VncRecvModel.getInstance().addObserver(this);
        VideoModel.getInstance().addObserver(this);
    }

    /**
     * Sets the speech and video buttons from the local user's current state; for an audio-only
     * meeting the camera layout is hidden, and otherwise its visibility is left unchanged.
     */
    public void initBottomToolView() {
        bottomToolBar.setSpeechButtonState(ViewState.getLocalSpeechState(userModel.getLocalUser()));
        bottomToolBar.setVideoButtonView(ViewState.getLocalVideoState(userModel.getLocalUser()));
        if (MeetingModel.getInstance().isAudioMeeting()) {
            bottomToolBar.setCameraLayoutVisible(View.GONE);
        }
    }

    /**
     * Undoes every registration made in the constructor; skipping it would leave the singletons
     * holding this model and, through it, the toolbar.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        userModel.removeUserStateUpdateListener(mainAndAVListener);

        WhiteBoardModel.getInstance().deleteObserver(this);
        VncSendModel.getInstance().deleteObserver(this);
        VncRecvModel.getInstance().deleteObserver(this);
        VideoModel.getInstance().deleteObserver(this);
    }

    public void dealSpeech() {
        // The statistics event is recorded before the permission check, so clicks by a listener
        // are counted too.
        eventSpeech();
        if (!checkPermissionOrShowToast()) {
            return;
        }
        // Reached only when the local user is not a listener.
        AudioModel.getInstance().broadcastAudio(userModel.getLocalUser());
    }

    public void dealVideo() {
        eventVideo();
        // 如果没有权限则不做任何事
        if (!checkPermissionOrShowToast()) {
            return;
        }

        // 已经是看得状态
        if (userModel.getLocalUser().hasWatchVideo() && !userModel.getLocalUser().isVideoDone()) {
            // A user who watches local video without broadcasting it gets the camera menu before
            // any of the checks below.
            bottomToolBar.showCameraMenu();
            return;
        }

        // This check comes before the receive-video setting check, so an attender without
        // main-speaker rights sees the request dialog even when video receiving is off.
        if (shouldShowMainDialogRequestByVideo()) {
            bottomToolBar.showNormalMainSpeakerDialog();
            return;
        }

        // 未开启接收视频时，提示前往设置
        if (!ReceiveDataRules.isReceiveVideoEnable()) {
            bottomToolBar.showGotoSettingDialog();
            return;
        }

        // Example: a user with the highest permission who is not yet broadcasting opens the front
        // camera; a user already broadcasting always gets the camera menu instead.
        if (shouldOpenFrontCameraAndBoardCast()) {
            CameraDeviceController.getInstance().broadcastLocalVideo(true);
        } else {
            bottomToolBar.showCameraMenu();
        }
    }

    /**
     * 是否需要弹出窗口提示申请主讲权限
     *
     * @return 满足所有弹窗条件后才返回true，否则返回false
     */
    private boolean shouldShowMainDialogRequestByVideo() {
        // This local variable shadows the field, but both hold UserModel.getInstance().
        UserModel userModel = UserModel.getInstance();
        BaseUser localUser = userModel.getLocalUser();

        // 是参会者、主讲权限未开启且未广播视频时才需要申请主讲
        return localUser.isAttender()
                && !localUser.isMainSpeakerDone()
                && !localUser.isVideoDone();
    }

    /**
     * 是否需要打开前置摄像头并广播
     *
     * @return true将打开前置摄像头并广播到界面上。
     * false 只改变状态
     */
    private boolean shouldOpenFrontCameraAndBoardCast() {
        // 同时满足以下两个条件时需 打开并广播前置摄像头
        //（1）本地用户拥有最高权限，或是参会者且当前无主讲人
        //（2）本地用户尚未广播视频
        return ((userModel.getLocalUser().checkHighestPermission()
                || userModel.getLocalUser().isAttender() && !userModel.haveMainSpeaker()))
                && !userModel.getLocalUser().isVideoDone();
    }

    public void dealShare() {
        eventShare();
        // 如果没有权限则不做任何事
        if (userModel.getLocalUser() == null || !checkPermissionOrShowToast()) {
            // A null local user ends the handler here, before checkPermissionOrShowToast reads it.
            return;
        }

        // 主讲状态未开启，弹窗申请主讲
        if (!userModel.getLocalUser().isMainSpeakerDone()) {
            bottomToolBar.showShareMainSpeakerDialog();
            return;
        }

        // 非共享或标注状态
        if (!bottomToolBar.isShareButtonSharingState()) {
            // When not sharing, the click opens the share menu; when sharing, it ends all sharing
            // unless the save-whiteboard prompt applies.
            bottomToolBar.showShareMenu();
        } else {
            // 提示保存白板
            if (!WhiteBoardManager.isEmpty()
                    && WhiteBoardModel.getInstance().isNeedPromptSaveWB()
                    && RobotPenModel.getInstance().getConnectedDevice() != null) {
                // The flag is cleared before the dialog is shown, so the prompt appears once until
                // the model sets it again; the return leaves the whiteboards open and the button
                // untouched.
                WhiteBoardModel.getInstance().setNeedPromptSaveWB(false);
                bottomToolBar.showSaveWbDialog();
                return;
            }
            // false closes the whiteboards without saving; closeAllWB also refreshes the share
            // button.
            closeAllWB(false);
        }
        // Reached after both the menu path and the close path, but not after the save dialog.
        bottomToolBar.setShareButtonState(ViewState.getLocalShareState(userModel.getLocalUser()));
    }

    public void closeAllWB(boolean isSaveWB) {
        // The save choice is stored on the model before closeAllWb runs.
        WhiteBoardModel.getInstance().setSaveWB(isSaveWB);
        WhiteBoardModel.getInstance().closeAllWb();
        // 判断是否有虚拟用户VNC共享，有虚拟用户VNC共享，发事件结束
        if (VncRecvModel.getInstance().isVirtualUserVncDone()) {
            // 通知结束虚拟用户VNC
            EventBus.getDefault().post(new BaseDto(112));
        }
        // Runs whether or not a virtual-user VNC share was found above; type 209 is posted
        // afterwards in every case.
        VncRecvModel.getInstance().stopRecvVirtualUserVnc();
        EventBus.getDefault().post(new BaseDto(209));
        bottomToolBar.setShareButtonState(ViewState.getLocalShareState(userModel.getLocalUser()));
    }

    /**
     * dealUser, dealChat and dealMore make no permission check; each records its statistics event
     * and posts a BaseDto with its own type code for other EventBus subscribers.
     */
    public void dealUser() {
        eventUsers();
        EventBus.getDefault().post(new BaseDto(208));
    }

    public void dealChat() {
        eventChat();
        EventBus.getDefault().post(new BaseDto(207));
    }

    public void dealMore() {
        eventMore();
        EventBus.getDefault().post(new BaseDto(206));
    }

    /**
     * 检查是否与权限，如果没有权限则吐司提示
     *
     * @return true:有权限
     * false:没有权限
     */
    private boolean checkPermissionOrShowToast() {
        // 处于听讲者状态，无操作权限
        if (userModel.getLocalUser().isListener()) {
            // Only the listener role blocks an action; the toast is shown here, so callers only
            // need to return on false.
            bottomToolBar.showListenerNoPermissionToast();
            return false;
        }
        return true;
    }

    /**
     * Inner class, so its callbacks use the outer bottomToolBar and userModel fields.
     */
    private class MainAndAVListener extends UserHelper.UserStateUpdateListener {

        /**
         * 112 is the sum of 16, 32 and 64, the three event values handled in onUserStateUpdate;
         * MAIN is requested for the view calls made there.
         */
        private MainAndAVListener() {
            // 监听音频、视频、主讲状态变化
            super(112, UserHelper.UserStateUpdateListener.ThreadMode.MAIN);
        }

        @Override
        public void onUserStateUpdate(int updateEvent, BaseUser sourceUser, BaseUser[] users) {
            // Any other event value is ignored.
            switch (updateEvent) {
                case 16:
                    onUserAudioChanged(sourceUser);
                    break;
                case 32:
                    onUserVideoChanged(sourceUser);
                    break;
                case 64:
                    onUserMainSpeakerChanged(sourceUser);
                    break;
            }
        }

        // 语音广播状态按钮的显示
        private void onUserAudioChanged(BaseUser sourceUser) {
            // Changes from remote users are ignored; the same computed state drives both the toast
            // and the button.
            if (sourceUser.isLocalUser()) {
                ViewState.SpeechState state = ViewState.getLocalSpeechState(sourceUser);
                bottomToolBar.showSpeechStateToast(state);
                bottomToolBar.setSpeechButtonState(state);
            }
        }

        // 视频广播状态按钮的显示
        private void onUserVideoChanged(BaseUser sourceUser) {
            if (sourceUser.isLocalUser()) {
                bottomToolBar.setVideoButtonView(ViewState.getLocalVideoState(sourceUser));
            }
        }

        private void onUserMainSpeakerChanged(BaseUser sourceUser) {
            // sourceUser is the local user here, so reading userModel.getLocalUser() gives the
            // same user.
            if (sourceUser.isLocalUser()) {
                // 主讲状态改变后更新共享按钮状态
                bottomToolBar.setShareButtonState(
                        ViewState.getLocalShareState(userModel.getLocalUser()));
                // 主讲人状态改变后吐司提示
                bottomToolBar.showMainSpeakerToast(
                        ViewState.getLocalMainSpeakerState(userModel.getLocalUser()));
            }
        }
    }

    // =============================数据处理===================================

    /**
     * WhiteBoardModel 白板的监听
     * VncSendModel、VncRecvModel 共享的监听
     * VideoModel 视频的监听
     */
    @Override
    public void update(Observable o, Object arg) {
        // The share button state depends on VNC send and receive, so any notification from them
        // recomputes it without reading arg.
        if (o instanceof VncSendModel || o instanceof VncRecvModel) {
            bottomToolBar.setShareButtonState(
                    ViewState.getLocalShareState(userModel.getLocalUser()));
        }
        // -------------------- 处理白板管理器的数据 --------------------
        else if (o instanceof WhiteBoardModel) {
            // Whiteboard notifications carry a Map whose "event" entry selects the case; only 9
            // and 7 refresh the share button.
            Map<String, Long> data = (Map<String, Long>) arg;
            int resultType = data.get("event").intValue();
            switch (resultType) {
                case 9:
                case 7:
                    bottomToolBar.setShareButtonState(
                            ViewState.getLocalShareState(userModel.getLocalUser()));
                    break;
                default:
                    break;
            }
        }
        // -------------------- 处理视频管理器的数据 --------------------
        else {
            // Of the four observables registered in the constructor, only VideoModel reaches this
            // branch.
            VideoModel.VideoObserverMessage recvObject = (VideoModel.VideoObserverMessage) arg;
            VideoInfo changerVideoInfo = recvObject.getChangedVideoInfo();
            // Changes to remote users' video are ignored.
            if (changerVideoInfo == null || !changerVideoInfo.isLocalUser()) {
                return;
            }
            BaseUser videoUser = changerVideoInfo.getVideoUser();
            // 本地用户未广播视频时，根据视频的增删更新按钮状态
            if (videoUser != null && !videoUser.isVideoDone()) {
                // Example: a local user watching their own video without broadcasting gets
                // LOCAL_WATCH on VIDEO_ADD and NONE on VIDEO_REMOVE; while broadcasting, the
                // button is refreshed by event 108 instead.
                VideoModel.VideoNotifyType noticeType = recvObject.getMessageType();
                if (noticeType == VideoModel.VideoNotifyType.VIDEO_ADD) {
                    bottomToolBar.setVideoButtonView(ViewState.VideoState.LOCAL_WATCH);
                } else if (noticeType == VideoModel.VideoNotifyType.VIDEO_REMOVE) {
                    bottomToolBar.setVideoButtonView(ViewState.VideoState.NONE);
                }
            }
        }
    }

    /**
     * 监听 EventBus，在主线程中接收事件
     *
     * @param event 接收的对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseDto event) {
        // Only types 108 and 102 are handled; others are ignored.
        switch (event.getType()) {
            case 108:
                // 本地用户处于视频广播状态时，更新视频按钮上的状态
            {
                // The video button is refreshed only while the local user is broadcasting video.
                if (userModel.getLocalUser().isVideoDone()) {
                    bottomToolBar.setVideoButtonView(
                            ViewState.getLocalVideoState(userModel.getLocalUser()));
                }
            }
            break;
            // Any event of type 102 is cast to ChatEvent.
            case 102:
                // 处理聊天信息
                handleChatMsgChanged((ChatEvent) event);
                break;
            default:
                break;
        }
    }


    private void handleChatMsgChanged(ChatEvent event) {
        int msgCount = event.getMsgCount();
        // 有聊天信息则红点显示
        if (msgCount != 0) {
            // Example: a count of 3 shows the badge with 3 and a count of 0 hides it; because the
            // test is != 0, a negative count also takes the show branch.
            bottomToolBar.setUnreadMsgViewState(msgCount);
        } else {
            // 否则隐藏红点
            bottomToolBar.hideUnreadMsgView(msgCount);
        }
    }

    // ======有关工具栏点击事件的统计======
    private void eventSpeech() {
        // A UMS user is created on every click; no instance is cached here.
        UmsUserFactory.createUmsUser().bottomToolbarSpeechEvent();
    }

    private void eventVideo() {
        UmsUserFactory.createUmsUser().bottomToolbarVideoEvent();
    }

    private void eventShare() {

        UmsUserFactory.createUmsUser().bottomToolbarShareEvent();
    }

    private void eventUsers() {
        UmsUserFactory.createUmsUser().bottomToolbarUsersEvent();
    }

    private void eventChat() {
        UmsUserFactory.createUmsUser().bottomToolbarChatEvent();
    }

    private void eventMore() {
        UmsUserFactory.createUmsUser().bottomToolbarMoreEvent();
    }

}
