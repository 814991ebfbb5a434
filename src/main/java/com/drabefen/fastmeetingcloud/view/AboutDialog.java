package com.drabefen.fastmeetingcloud.view;

import android.content.Context;

import com.drabefen.fastmeetingcloud.R;

/**
 * 会中设置里的“关于”：版本号与检测更新
 */
public class AboutDialog extends FullScreenWithStatusBarDialog implements BackToolBar.BackListener {

    private BackToolBar toolBar;

    public AboutDialog(Context context, boolean isPortrait) {
        super(context, isPortrait);
        setContentView(R.layout.dialog_about);
        initViews();
        initValues();
        initListener();
    }

    @Override
    protected void initViews() {
        toolBar = findViewById(R.id.about_dialog_tool_bar);
    }

    @Override
    protected void initValues() {
        toolBar.setTitleTextView(context.getString(R.string.meetingscreens_about));
    }

    @Override
    protected void initListener() {
        toolBar.setBackListener(this);
    }

    public void setToolBarHeight() {
        toolBar.setToolBarHeight();
    }

    @Override
    public void onBack() {
        dismiss();
    }
}
