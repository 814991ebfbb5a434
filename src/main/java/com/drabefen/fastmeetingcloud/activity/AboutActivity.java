/*
 * Shows the about screen under a back toolbar and shows or hides the update item from the caller's
 * isUpdateVisible extra, which counts as true when absent. The screen registers with
 * ActivityManager in onCreate and removes itself in onDestroy, so the manager holds it only while
 * it lives. The toolbar's back and the system back both end in onBack, which finishes with a
 * slide-out animation.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.AboutLayout;
import com.drabefen.fastmeetingcloud.view.BackToolBar;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.util.ScreenUtils;

/**
 * The about screen: the version number and a check for updates.
 */
public class AboutActivity extends AppCompatActivity implements BackToolBar.BackListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_about);
        ActivityManager.getInstance().addActivity(this);

        BackToolBar toolBar = findViewById(R.id.about_tool_bar);
        toolBar.setTitleTextView(getString(R.string.meetingscreens_about));
        toolBar.setBackListener(this);

        AboutLayout aboutLayout = findViewById(R.id.about_layout);
        boolean isUpdateVisible = getIntent().getBooleanExtra("isUpdateVisible", true);
        aboutLayout.setUpdateItemVisibility(isUpdateVisible ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public void onBack() {
        // The exit animation is set right after finish so that it applies to this close.
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    @Override
    public void onBackPressed() {
        onBack();
    }
}
