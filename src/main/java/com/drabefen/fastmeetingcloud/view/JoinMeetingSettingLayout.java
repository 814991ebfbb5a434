/*
 * The settings layout used on the join-meeting screen. It opens About and Feedback as separate
 * activities with a slide transition, shows the server row, hides the screen-rotation and device
 * rows, and leaves the device and video-type hooks empty.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.AboutActivity;
import com.drabefen.fastmeetingcloud.activity.FeedbackActivity;

/**
 * 入会设置布局
 */
public class JoinMeetingSettingLayout extends SettingLayout {

    public JoinMeetingSettingLayout(Context context) {
        this(context, null);
    }

    public JoinMeetingSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void showAboutView() {
        Intent intent = new Intent(context, AboutActivity.class);

        // 参数传递到界面上
        Bundle mBundle = new Bundle();
        // About is opened with isUpdateVisible set to false.
        mBundle.putBoolean("isUpdateVisible", false);
        intent.putExtras(mBundle);

        // The cast that follows requires context to be an Activity; any other context throws
        // ClassCastException after the activity has already been started.
        context.startActivity(intent);
        // 跳转界面动画
        ((Activity) context).overridePendingTransition(R.anim.activity_translate6,
                R.anim.activity_translate5);
    }

    @Override
    protected void showFeedBackView() {
        Intent intentFB = new Intent(context, FeedbackActivity.class);
        context.startActivity(intentFB);
        // 跳转界面动画
        ((Activity) context).overridePendingTransition(R.anim.activity_translate6,
                R.anim.activity_translate5);
    }

    @Override
    protected void setServerVisibility() {
        // The server row is shown, unlike the rotation and device rows.
        rlSetServer.setVisibility(VISIBLE);
    }

    @Override
    protected void showMyDeviceView() {
    }

    @Override
    protected void setRotateVisibility() {
        rlScreenRotate.setVisibility(GONE);
   }

    @Override
    protected void setMyDeviceVisibility() {
        rlMyDevice.setVisibility(GONE);
    }

    /**
     * Video type changes are ignored on this screen.
     */
    @Override
    protected void receiveVideoTypeChanged(int type) {

    }
}
