/*
 * Settings screen: a back toolbar above a join-meeting settings layout. The layout re-reads its
 * state on every resume, so changes made elsewhere show up when the user comes back. Both the
 * toolbar arrow and the system back button finish the activity with the same slide-out animation.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.view.BackToolBar;
import com.drabefen.fastmeetingcloud.view.JoinMeetingSettingLayout;
import com.drabefen.manager.util.ScreenUtils;

public class SettingActivity extends BaseActivity
        implements BackToolBar.BackListener{

    @BindView(R.id.back_tool_bar)
    BackToolBar toolBar;

    @BindView(R.id.join_meeting_setting_layout)
    JoinMeetingSettingLayout settingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_setting);

        initViews();
        initValues();
        initListeners();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initValues() {
        toolBar.setTitleTextView(getString(R.string.setting));
    }

    @Override
    protected void initListeners() {
        toolBar.setBackListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, not only at creation, so the displayed settings
        // match the current stored values.
        settingLayout.updateSettingState();
    }

    @Override
    public void onBack() {
        finish();

        // 退出动画
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    @Override
    public void onBackPressed() {
        // Routed through onBack so the system back key plays the same exit animation as the
        // toolbar button.
        onBack();
    }
}
