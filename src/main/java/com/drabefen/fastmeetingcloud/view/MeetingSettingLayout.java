/*
 * Meeting-specific settings panel that fills in SettingLayout's hooks. It hides the server row,
 * shows screen rotation only on phones, forwards receive-video-type changes to ReceiveDataRules,
 * and opens the about, feedback and device dialogs. The three dialogs are created once in the
 * constructor and reused; each show helper skips its call when that dialog is already showing.
 * changeChildDialogLayout lets the owner update the toolbars of the about and device dialogs after
 * a rotation.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.util.ScreenUtils;

public class MeetingSettingLayout extends SettingLayout {

    private AboutDialog aboutDialog;
    private FeedbackDialog feedbackDialog;
    private RobotPenDialog robotPenDialog;

    public MeetingSettingLayout(Context context) {
        this(context, null);
    }

    public MeetingSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // isPortrait is evaluated once here and passed to each dialog; later rotations are handled
        // through changeChildDialogLayout, not by rebuilding the dialogs.
        aboutDialog = new AboutDialog(this.getContext(), ScreenUtils.isPortrait(this.getContext()));
        feedbackDialog = new FeedbackDialog(this.getContext(), ScreenUtils.isPortrait(this.getContext()));
        robotPenDialog = new RobotPenDialog(this.getContext(), ScreenUtils.isPortrait(this.getContext()));
    }


    @Override
    protected void showAboutView() {
        showAboutDialog();
    }

    @Override
    protected void showFeedBackView() {
        showFeedbackDialog();
    }

    @Override
    protected void setServerVisibility() {
        rlSetServer.setVisibility(GONE);
    }

    @Override
    protected void setRotateVisibility() {
        // The rotation setting is offered only when ScreenUtils reports a phone.
        rlScreenRotate.setVisibility(ScreenUtils.isPhone() ?
                VISIBLE : GONE);
    }

    @Override
    protected void receiveVideoTypeChanged(int newType) {
        // Passes the new type on unchanged; the panel keeps no copy of it.
        ReceiveDataRules.notifyReceiveVideoTypeChanged(newType);
    }


    @Override
    protected void showMyDeviceView() {
        showRobotPenDialog();
    }

    @Override
    protected void setMyDeviceVisibility() {
        // Below API 18 the device row is always hidden, whatever the user's role.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            rlMyDevice.setVisibility(GONE);
        } else {
            BaseUser baseUser = UserModel.getInstance().getLocalUser();
            // A null local user falls through to the visible branch; only a user reporting
            // isListener loses the row.
            if (baseUser != null && baseUser.isListener()) {
                rlMyDevice.setVisibility(GONE);
            } else {
                rlMyDevice.setVisibility(VISIBLE);
            }
        }
    }
    //*************** dialog的相关操作 *******************/

    /**
     * 在拉伸的时候，需要更改子Dialog的布局样式
     * */
    public void changeChildDialogLayout() {
        // The feedback dialog is not touched here; only the about and device dialogs get a toolbar
        // update, and only while they are showing.
        if (isAboutDialogShowing()) {
            aboutDialog.setToolBarHeight();
        }
        if (isRobotPenDialogShowing()) {
            robotPenDialog.setToolBarHeight();
        }
    }

    private void showAboutDialog() {
        if (!isAboutDialogShowing()) {
            // The height is set before every opening, so the toolbar matches the orientation at
            // that moment.
            aboutDialog.setToolBarHeight();
            aboutDialog.show();
        }
    }

    private void showRobotPenDialog() {
        if (!isRobotPenDialogShowing()) {
            robotPenDialog.show();
        }
    }

    private void showFeedbackDialog() {
        if (!isFeedbackDialogShowing()) {
            feedbackDialog.show();
        }
    }

    private boolean isAboutDialogShowing() {
        return null != aboutDialog && aboutDialog.isShowing();
    }

    private boolean isFeedbackDialogShowing() {
        return null != feedbackDialog && feedbackDialog.isShowing();
    }

    private boolean isRobotPenDialogShowing() {
        return null != robotPenDialog && robotPenDialog.isShowing();
    }
}
