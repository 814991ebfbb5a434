/*
 * Drives the "more" panel of a meeting: it shows or hides the main-speaker and share rows, passes
 * taps to the user model or the view, and posts an event when the panel backs out. When the panel
 * becomes visible, a main-speaker state listener is attached to the shared UserModel singleton,
 * and it is detached when the panel is hidden. Listener-driven row refreshes therefore happen only
 * while the panel is visible. Room data is read from GlobalData, and a backCalled flag, reset each
 * time the panel is shown, limits onBack to one event per showing.
 */
package com.drabefen.fastmeetingcloud.presenter;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.contract.IMoreContract;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.model.umsuser.UmsUserFactory;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.wbtech.ums.UmsAgent;

import org.greenrobot.eventbus.EventBus;

public class MorePresenterImpl implements IMoreContract.IMorePresenter {
    private static final String TAG = "MorePresenterImpl";
    /**
     * Guards onBack so event 215 is posted once. It is cleared in onMoreViewVisible(true), not
     * when the panel hides.
     */
    private boolean backCalled = false;
    private IMoreContract.IMoreView moreView;
    private UserModel userModel;
    /**
     * Created once in the constructor, so the same object is both added and removed in
     * onMoreViewVisible.
     */
    private MainSpeakerStateListener listener;

    public MorePresenterImpl(IMoreContract.IMoreView moreView) {
        this.moreView = moreView;
        this.moreView.setPresenter(this);

        userModel = UserModel.getInstance();
        listener = new MainSpeakerStateListener();
    }

    @Override
    public void start() {
        // start only decides whether the main-speaker row is shown at all. The row's none, wait or
        // done look is set when the panel becomes visible.
        setMainSpeakerLayoutVisibility();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {
        if(checkShareMeetingPermission()) {
            moreView.setShareLayoutEnable(true);
        }
    }

    @Override
    public void onMoreViewVisible(boolean isVisible) {
        Logger.info(TAG, "moreView visible = " + isVisible);
        if(isVisible) {
            UmsAgent.onEvent(HstApplication.getContext(), "more_load");
            backCalled = false;
            // Added on every show and removed on every hide. The pairing matters because the same
            // listener object is reused each time.
            userModel.addUserStateUpdateListener(listener);
            setShareLayoutVisibility();
            // Syncs the row with the local user's current state now, rather than waiting for a
            // listener callback.
            refreshMainSpeakerStateChanged();
        } else {
            userModel.removeUserStateUpdateListener(listener);
        }
    }

    @Override
    public void onMainSpeaker() {
        UmsUserFactory.createUmsUser().moreMainSpeakerEvent();
        // Nothing here touches the view. The row changes when the listener sees a state update for
        // the local user.
        userModel.dealMainSpeaker(userModel.getLocalUser());
    }

    @Override
    public void onShare() {
        // Does nothing when no room info is cached. Otherwise it disables the share row before
        // opening the share UI, so getAttendUrl never sees a null room.
        if(isPreRoomInfoNotNull()) {
            moreView.setShareLayoutEnable(false);
            moreView.showShare(getAttendUrl());
        }
    }

    @Override
    public void onMeetingInfo() {
        UmsUserFactory.createUmsUser().moreMeetingInfoEvent();
        moreView.showMeetingInfo();
    }

    @Override
    public void onBack() {
        if(!backCalled) {
            // Type 215 is also the event ShareScreenPresenterImpl handles to clear its pop-up flag
            // and possibly reshow its loading dialog.
            EventBus.getDefault().post(new BaseDto(215));
            backCalled = true;
        }
    }

    private void refreshMainSpeakerStateChanged() {
        // Checks none first, then wait. Any other state falls through to the done layout.
        if (userModel.getLocalUser().isMainSpeakerNone()) {
            moreView.setMainSpeakerLayoutNone();
        } else if (userModel.getLocalUser().isMainSpeakerWait()) {
            moreView.setMainSpeakerLayoutWait();
        } else {
            moreView.setMainSpeakerLayoutDone();
        }
    }

    private void setShareLayoutVisibility() {
        moreView.setShareLayoutVisibility(checkShareMeetingPermission());
    }

    /**
     * 检测是否显示分享会议权限，当前始终不显示
     * @return 始终为false
     */
    private boolean checkShareMeetingPermission() {
        if(isPreRoomInfoNotNull() && userModel.getLocalUser().isChair()) {
        }
        return false;
    }

    /**
     * 设置举手layout权限
     */
    private void setMainSpeakerLayoutVisibility() {
        moreView.setMainSpeakerLayoutVisibility(userModel.getLocalUser().checkMainSpeakPermission());
    }

    /**
     * 本地缓存中的会议信息是否为空
     *
     * @return true表示非空，false表示空
     */
    private boolean isPreRoomInfoNotNull() {
        return GlobalData.getRoomInfo() != null;
    }

    /**
     * 获取加入会议URL
     * @return 会议URL
     */
    private String getAttendUrl() {
        MeetingRoomInfo preRoomInfo = GlobalData.getRoomInfo();
        // Verify mode 3 picks the non-registered-user URL, and every other mode picks the
        // registered-user URL. Room info must already be checked for null, as onShare does.
        if(preRoomInfo.getVerifyMode() == 3) {
            return preRoomInfo.getNonRegUserAttendURL();
        }
        return preRoomInfo.getRegUserAttendURL();
    }

    private class MainSpeakerStateListener extends UserHelper.UserStateUpdateListener {

        private MainSpeakerStateListener() {
            super(64, UserHelper.UserStateUpdateListener.ThreadMode.MAIN);
        }

        @Override
        public void onUserStateUpdate(int nUpdateReason, BaseUser pUser, BaseUser[] batchUser) {
            // Updates for other users are ignored; only the local user's state drives the row.
            if(pUser.isLocalUser()) {
                refreshMainSpeakerStateChanged();
            }
        }
    }
}
