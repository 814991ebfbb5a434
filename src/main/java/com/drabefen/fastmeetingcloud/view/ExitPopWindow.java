/*
 * A full-screen popup that asks the user to confirm leaving a meeting, over a dimmed background
 * that fades in and out. The constructor inflates the layout and lets ButterKnife fill the
 * annotated fields and click handlers. It then runs the init steps, which depend on those fields
 * being bound. show() displays the popup only while the activity is active and fades the backdrop
 * up to alpha 153; dismiss() fades it back to 0 and closes the window 100 ms later. The exit
 * button closes the popup and posts a BaseDto on the default EventBus; cancel, or a tap released
 * on the outer container, only closes it.
 */
package com.drabefen.fastmeetingcloud.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BasePopWindow;
import com.drabefen.manager.util.UiHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 会议中退出会议气泡
 */
public class ExitPopWindow extends BasePopWindow implements View.OnTouchListener {

    /**
     * 提示信息
     */
    @BindView(R.id.msg_textview)
    TextView msgTextView;

    /**
     * 退出会议
     */
    @BindView(R.id.right_button)
    Button exitButton;

    /**
     * 取消退出
     */
    @BindView(R.id.left_button)
    Button cancelButton;

    /**
     * 父层容器
     */
    @BindView(R.id.parent_container)
    LinearLayout containerLinearLayout;

    /**
     * 退出会议气泡点击的外层容器
     */
    @BindView(R.id.exit_view_container)
    LinearLayout exitViewContainer;

    /**
     * Host activity. It supplies the resources, the decor view used as the anchor, and the
     * liveness check made before showing or closing.
     */
    private Activity activity;

    public ExitPopWindow(Activity activity) {
        super();

        this.activity = activity;

        // 载入布局
        View rootView = LayoutInflater.from(this.activity).inflate(R.layout.exit_popwindow, null);

        // 添加到窗体
        setContentView(rootView);

        // 绑定控件
        ButterKnife.bind(this, rootView);

        // Must run after ButterKnife.bind, because it writes into the bound text view and buttons.
        initViews();

        initValues();

        initListeners();
    }

    @Override
    protected void initViews(Object... v) {
        Resources res = activity.getResources();
        msgTextView.setText(res.getString(R.string.exitMeetingTip));
        exitButton.setText(res.getString(R.string.exit));
        cancelButton.setText(res.getString(R.string.cancel));

        exitButton.setTextColor(res.getColor(R.color.textColorRedLight));
        cancelButton.setTextColor(res.getColor(R.color.textColorBlackLight));

        // The popup fills the whole screen so that the outer container can act as the dimmed
        // backdrop.
        initWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
    }

    @Override
    protected void initValues(Object... v) {

    }

    @Override
    protected void initListeners(Object... v) {
        // Both containers share one listener; onTouch tells them apart by the view it receives.
        containerLinearLayout.setOnTouchListener(this);
        exitViewContainer.setOnTouchListener(this);
    }

    @Override
    public void dismiss() {
        // Fades the backdrop alpha from 153 to 0. The delayed close below uses the same 100 ms, so
        // the window closes when the fade ends.
        startBackgroundTweenAnimation(false, 100);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // 判断活动界面是否可见
                if (UiHelper.isActivityActive(activity)) {
                    // The real dismiss is skipped if UiHelper no longer reports the activity as
                    // active when the delay ends.
                    ExitPopWindow.super.dismiss();
                }
            }
        }, 100);

    }

    public void show() {
        // 判断活动界面是否可见
        if (!UiHelper.isActivityActive(activity)) {
            return;
        }

        // 判断窗体是否正在显示
        if (isShowing()) {
            // Prevents a second show while visible, which would also restart the fade-in.
            return;
        }

        // Centred on the decor view with no offset; at MATCH_PARENT size it covers the whole
        // window.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        startBackgroundTweenAnimation(true, 350);
    }

    /**
     * Animates the background of containerLinearLayout between transparent and black at alpha 153
     * of 255, and isBegin picks the direction. For example, show() runs 0 to 153 over 350 ms and
     * dismiss() runs 153 to 0 over 100 ms.
     */
    private void startBackgroundTweenAnimation(boolean isBegin, int duration) {
        // 开始值
        final int fromValue;
        // 结束值
        final int toValue;
        // 背景最大透明度
        final int diffValue = 153;
        if (isBegin) {
            fromValue = 0;
            toValue = diffValue;
        } else {
            fromValue = diffValue;
            toValue = 0;
        }

        ValueAnimator animator = ValueAnimator.ofInt(fromValue, toValue);
        animator.setDuration(duration);
        // 添加动画执行的监听器
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // 获得当前的值
                int curValue = (int) valueAnimator.getAnimatedValue();
                // 背景颜色
                containerLinearLayout.setBackgroundColor(Color.argb(curValue, 0, 0, 0));
            }
        });
        animator.start();
    }

    /**
     * 取消按钮的点击事件
     */
    @OnClick({R.id.left_button})
    void onCancelClick(View view) {
        dismiss();
    }

    /**
     * 退出按钮的点击事件
     */
    @OnClick(R.id.right_button)
    void onExitClick(View view) {
        // The popup does not leave the meeting itself. It starts its own close and then posts this
        // event for subscribers.
        dismiss();
        // 通知退出会议
        EventBus.getDefault().post(new BaseDto(213));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 如果点击的不是外层绑定
        if (v != exitViewContainer) {
            // Touches on exitViewContainer are consumed without closing. Only an ACTION_UP on
            // containerLinearLayout dismisses, so the popup closes when the finger is released,
            // not when it is pressed.
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                    dismiss();
                    break;

                default:
                    break;
            }
        }

        // Returning true for both views consumes every touch, so views underneath never receive
        // it.
        return true;
    }
}
