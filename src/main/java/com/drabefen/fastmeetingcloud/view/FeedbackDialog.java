/*
 * A full-screen dialog hosting a FeedbackLayout marked as in-meeting. The layout's back action
 * closes the dialog. Each show() empties the inputs and records a "feedback_load" event through
 * UmsAgent.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;

import com.drabefen.fastmeetingcloud.R;
import com.wbtech.ums.UmsAgent;

public class FeedbackDialog extends FullScreenWithStatusBarDialog implements FeedbackLayout.FeedbackListener {

    private FeedbackLayout feedbackLayout;

    public FeedbackDialog(Context context, boolean isPortrait) {
        super(context, isPortrait);
        setContentView(R.layout.activity_feedback);
        initViews();
        initValues();
        initListener();
    }

    @Override
    protected void initViews() {
        feedbackLayout = (FeedbackLayout) findViewById(R.id.feedback_content);
    }

    @Override
    protected void initValues() {
        // With this flag set, the sent report carries the local user from UserManager instead of
        // null.
        feedbackLayout.setIsInMeeting(true);
    }

    @Override
    protected void initListener() {
        feedbackLayout.setFeedbackListener(this);
    }

    @Override
    public void onBack() {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so a reopened dialog always starts with empty inputs.
        feedbackLayout.clearEditContent();
        UmsAgent.onEvent(context,"feedback_load");
    }
}
