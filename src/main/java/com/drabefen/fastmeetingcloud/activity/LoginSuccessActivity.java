/*
 * Shows a static screen under a back toolbar, with the layout set directly and no registration
 * with ActivityManager. Only the toolbar's back runs the slide-out animation; the system back
 * keeps the default finish.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.BackToolBar;

/**
 * QQ or WeChat authorised the user, but that account is not yet bound to a meeting account.
 */
public class LoginSuccessActivity extends AppCompatActivity implements BackToolBar.BackListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_success);
        BackToolBar toolBar = findViewById(R.id.login_success_tool_bar);
        toolBar.setTitleTextView(getString(R.string.meetingscreens_third_login));
        toolBar.setBackListener(this);
    }

    @Override
    public void onBack() {
        // Closing returns to whichever screen started this one.
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }
}
