/*
 * Controls the meeting room's top bar and bottom toolbar: it binds the top bar's title, exit and
 * volume views, shows or hides both bars together with slide animations, and auto-hides them
 * through a timer. Show and hide requests come from EventBus BaseDto events, from the timer
 * callback, or from callers that use shouldHideTopAndBottomToolbar on touches. Each path checks
 * current visibility first, then starts or stops the timer to match. The title shows the meeting
 * name plus the online user count, which a listener on UserModel keeps current. Listeners and
 * subscriptions registered in the constructor are released only by onDestroy, which callers must
 * invoke.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.content.res.Configuration;
import android.os.Handler;
import android.support.annotation.DimenRes;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.BottomToolModel;
import com.drabefen.fastmeetingcloud.model.Timer;
import com.drabefen.fastmeetingcloud.view.BottomToolBar;
import com.drabefen.fastmeetingcloud.view.InterruptibleRelativeLayout;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.util.UiHelper;
import com.wbtech.ums.UmsAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 会议房间顶部/底部工具条控制类
 * <p/>show/hide top/bottom toolbar
 */
public class ToolbarController implements
        BottomToolBar.DialogStateListener {
    /**
     * 顶部工具条自动隐藏的时间
     * <p/>toolbar auto hide time
     */
    private static final int TOOLBAR_HIDE_TIME = 5000;
    private static final String TAG = "ToolbarController";
    /**
     * 动画运行时间
     */
    private static final int ANIMATION_DURATION = 300;

    @BindView(R.id.meeting_title_textview)
    TextView meetingTitleTextView;
    @BindView(R.id.meeting_exit_textview)
    TextView meetingExitTextView;
    @BindView(R.id.volume_image_button)
    ImageButton volumeImageButton;

    /**
     * Root view that ButterKnife binds against; it is hidden, shown and animated together with
     * bottomToolBar.
     */
    private InterruptibleRelativeLayout topBarRelativeLayout;

    private BottomToolBar bottomToolBar;
    private BottomToolModel bottomToolModel;

    /**
     * Counts down TOOLBAR_HIDE_TIME while the bars are visible: it is started on show, stopped on
     * hide, and paused while a camera or share dialog is open.
     */
    private Timer toolbarTimer;

    /**
     * 音量按钮是否可以响应点击
     */
    private boolean isOpening = false;

    private UserNumberListener userNumberListener;

    public ToolbarController(InterruptibleRelativeLayout topBarRelativeLayout, BottomToolBar bottomToolBar) {
        this.topBarRelativeLayout = topBarRelativeLayout;
        this.bottomToolBar = bottomToolBar;

        // Binding must happen before initListeners, because the listeners are set on the bound
        // views.
        ButterKnife.bind(this, topBarRelativeLayout);

        initListeners();
        initAndStartTimer();

        bottomToolModel = new BottomToolModel(bottomToolBar);
    }

    private void initListeners() {
        // 设置退出会议按钮监听
        setExitButtonListener();

        setVolumeListener();

        // Needed for onToolbarEvent to receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        bottomToolBar.setDialogStateListener(this);

        userNumberListener = new UserNumberListener();
        UserModel.getInstance().addUserCountChangedListener(userNumberListener);
    }

    /**
     * 初始化会议界面toolbar的自动隐藏时间计时器
     */
    private void initAndStartTimer() {
        // The callback goes through onHideTopAndBottomToolbar, so it does nothing if both bars are
        // already hidden.
        toolbarTimer = new Timer(TOOLBAR_HIDE_TIME, new Timer.TimerCallback() {
            @Override
            protected void onTime() {
                onHideTopAndBottomToolbar();
            }
        });
        toolbarTimer.start();
    }

    /**
     * 退出会议按钮设置监听器
     */
    private void setExitButtonListener() {
        meetingExitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.info(TAG, "exit room button called!");
                UmsAgent.onEvent(v.getContext(), "quit_meeting");
                // The room is not left here; leaving is up to whichever subscriber handles a
                // BaseDto of type 219.
                EventBus.getDefault().post(new BaseDto(219));
            }
        });
    }

    private void setVolumeListener() {
        // confirm there is no onClick before 2s
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isOpening = true;
            }
        }, 2000);

        volumeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles mute, then reads the state back through isMute so the icon matches what
                // AudioController reports.
                if (isOpening) {
                    AudioController.changeMuteState();
                    setImageResource(AudioController.isMute());
                }
            }

            private void setImageResource(boolean isMute) {
                if (!isMute) {
                    volumeImageButton.setImageResource(R.drawable.titlebar_volume_selector);
                } else {
                    volumeImageButton.setImageResource(R.drawable.titlebar_mute_selector);
                }
            }
        });
    }

    private void setMeetingTitle(final int userNum) {
        String meetingTitle = MeetingModel.getInstance().getMeetingName();
        // Java string concatenation renders a null name as "null", for example "null(3)", until
        // the retry below replaces it.
        meetingTitleTextView.setText(meetingTitle + "(" + userNum + ")");
        // 会议名称可能尚未获取到, 延迟后重新设置
        if (meetingTitle == null) {
            // Retries only once, after 1000 ms, with the same userNum. If the name is still null
            // then, the text keeps "null" until a later user count change calls this again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    meetingTitleTextView.setText(MeetingModel.getInstance().getMeetingName()
                            + "(" + userNum + ")");
                }
            }, 1000);
        }
    }

    public void initViews() {
        // 设置meeting_title_textview和(n人数量)
        setMeetingTitle(UserModel.getInstance().getOnlineUserNumber());
        bottomToolModel.initBottomToolView();
    }

    /**
     * 根据屏幕方向更新顶部工具条的高度和文字大小
     *
     * @param orientation {@link Configuration#orientation}
     */
    public void updateViewsWithOrientation(int orientation) {
        // Any orientation other than portrait, including undefined, gets the landscape height and
        // 16 sp text; setTextSize(float) takes scaled sp units.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setTopBarLinearLayoutHeightAndTextSize(R.dimen.toolbarHeight, 20);
        } else {
            setTopBarLinearLayoutHeightAndTextSize(R.dimen.toolbarHeightLand, 16);
        }
    }

    /**
     * 设置顶部工具条的高度和文字大小
     *
     * @param topBarDimenID 高度的尺寸资源id
     * @param textSize      文字大小
     */
    private void setTopBarLinearLayoutHeightAndTextSize(@DimenRes int topBarDimenID, float textSize) {
        View view = topBarRelativeLayout;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Resolves the dimension resource to whole pixels and reassigns the params so that a new
        // layout pass is requested.
        layoutParams.height = view.getContext().getResources()
                .getDimensionPixelSize(topBarDimenID);
        view.setLayoutParams(layoutParams);

        meetingExitTextView.setTextSize(textSize);
        meetingTitleTextView.setTextSize(textSize);
    }

    @Subscribe
    public void onToolbarEvent(BaseDto toolbarDto) {
        switch (toolbarDto.getType()) {
            // Type 217 shows both bars and 218 hides them. Any other type is ignored, since this
            // subscriber receives every BaseDto posted on the default bus.
            case 217:
                onShowTopAndBottomToolbar();
                break;
            case 218:
                onHideTopAndBottomToolbar();
                break;
            default:
                break;
        }
    }

    private void onHideTopAndBottomToolbar() {
        // The visibility guard keeps repeated hide requests from replaying the animation. The
        // timer is stopped because there is nothing left to auto-hide.
        if (isTopOrBottomToolbarVisible()) {
            hideTopAndBottomToolbarWithAnimation();
            toolbarTimer.stop();
        }
    }

    private void onShowTopAndBottomToolbar() {
        if (!isTopOrBottomToolbarVisible()) {
            showTopAndBottomToolbarWithAnimation();
            toolbarTimer.start();
        }
    }

    private void hideTopAndBottomToolbarWithAnimation() {
        // Both bars are set GONE and flagged to interrupt events before the translations start.
        // The top bar moves up by its own height and the bottom bar moves down by its own height,
        // over ANIMATION_DURATION ms.
        bottomToolBar.setVisibility(View.GONE);
        topBarRelativeLayout.setVisibility(View.GONE);
        bottomToolBar.setInterruptEvent(true);
        topBarRelativeLayout.setInterruptEvent(true);

        Animation animation = new TranslateAnimation(0, 0, 0, -topBarRelativeLayout.getHeight());
        animation.setDuration(ANIMATION_DURATION);
        topBarRelativeLayout.startAnimation(animation);

        animation = new TranslateAnimation(0, 0, 0, bottomToolBar.getHeight());
        animation.setDuration(ANIMATION_DURATION);
        bottomToolBar.startAnimation(animation);
    }

    private void showTopAndBottomToolbarWithAnimation() {
        // Mirrors the hide path: each bar starts offset by its own height and slides back to 0.
        // The interrupt flag is cleared and the views are made VISIBLE after the animations are
        // attached.
        Animation animation = new TranslateAnimation(0, 0, -topBarRelativeLayout.getHeight(), 0);
        animation.setDuration(ANIMATION_DURATION);
        topBarRelativeLayout.setAnimation(animation);

        animation = new TranslateAnimation(0, 0, bottomToolBar.getHeight(), 0);
        animation.setDuration(ANIMATION_DURATION);
        bottomToolBar.setAnimation(animation);

        bottomToolBar.setInterruptEvent(false);
        topBarRelativeLayout.setInterruptEvent(false);
        bottomToolBar.setVisibility(View.VISIBLE);
        topBarRelativeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 工具条可见且点击位置位于顶部和底部工具条之间时返回true, 表示应隐藏工具条
     */
    public boolean shouldHideTopAndBottomToolbar(MotionEvent event) {
        // The comparisons are strict, so a touch exactly on either edge returns false. Example:
        // top bar at y 0 with height 120, bottom bar starting at y 1700; a touch at y 900 gives
        // true, while a touch at y 80 or y 1750 gives false.
        return isTopOrBottomToolbarVisible() &&
                event.getY() > getTopToolbarYPosOnScreen() &&
                event.getY() < getBottomToolbarYPosOnScreen();
    }

    /**
     * 获取屏幕上顶部toolbar的下边缘
     */
    private int getTopToolbarYPosOnScreen() {
        // The bottom edge is the top bar's on-screen y plus its height.
        return topBarRelativeLayout.getHeight() + UiHelper.getViewPosOnScreen(topBarRelativeLayout)[1];
    }

    private int getBottomToolbarYPosOnScreen() {
        return UiHelper.getViewPosOnScreen(bottomToolBar)[1];
    }

    /**
     * 判断会议房间顶部/底部工具条是否可见
     *
     * @return 可见返回true, 否则返回false
     */
    public boolean isTopOrBottomToolbarVisible() {
        // True when either bar is visible, so show runs only when both bars are hidden, and hide
        // runs when at least one is showing.
        return UiHelper.viewVisible(topBarRelativeLayout) || UiHelper.viewVisible(bottomToolBar);
    }

    public void onDestroy() {
        // Undoes the constructor's registrations; without removing userNumberListener, UserModel
        // would keep calling setMeetingTitle on this controller's views.
        toolbarTimer.stop();
        bottomToolModel.onDestroy();
        EventBus.getDefault().unregister(this);
        UserModel.getInstance().removeUserCountChangedListener(userNumberListener);
    }

    @Override
    public void onCameraOrShareDialogStateChanged(boolean isCameraShownDialogging) {
        // Adjusts the timer only while the bars are visible: a dialog opening stops it so the bars
        // stay up, and a dialog closing restarts the countdown. When the bars are hidden, the
        // timer is left as it is.
        if (isTopOrBottomToolbarVisible()) {
            if (isCameraShownDialogging) {
                toolbarTimer.stop();
            } else {
                toolbarTimer.start();
            }
        }
    }

    /**
     * 会议房间顶部工具条在线用户数监听类
     */
    private class UserNumberListener implements UserHelper.UserCountChangedListener {
        @Override
        public void onUserCountChanged(int totalUser) {
            // Called with the new total; the title is rebuilt from the current meeting name.
            setMeetingTitle(totalUser);
        }
    }
}
