/*
 * Hosts the feedback screen, a FeedbackLayout that reports back through FeedbackListener. The
 * activity stays registered with ActivityManager for its lifetime and logs a load event. It closes
 * with a slide animation when the layout calls onBack or the system back is pressed.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.FeedbackLayout;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.util.ScreenUtils;
import com.wbtech.ums.UmsAgent;

public class FeedbackActivity extends AppCompatActivity
    implements FeedbackLayout.FeedbackListener {

    private FeedbackLayout feedbackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_feedback);
        ActivityManager.getInstance().addActivity(this);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    private void initView() {
        feedbackLayout = (FeedbackLayout) findViewById(R.id.feedback_content);
    }

    private void initData() {
        feedbackLayout.setFeedbackListener(this);

        UmsAgent.onEvent(this, "feedback_load");
    }

    /**
     * Called by FeedbackLayout to leave the screen.
     */
    @Override
    public void onBack() {
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    /**
     * The system back is routed through onBack, so both ways out play the same closing animation.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }
}
