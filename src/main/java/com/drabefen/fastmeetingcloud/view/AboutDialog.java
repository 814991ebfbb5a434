/*
 * A full-screen dialog whose back toolbar shows the About title and dismisses the dialog. The
 * constructor must set the content view before initViews, because findViewById needs the inflated
 * layout; the title and back listener then depend on the toolbar that initViews found.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;

import com.drabefen.fastmeetingcloud.R;

/**
 * The "关于" page of the in-meeting settings: the version number and a check for updates.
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

    /**
     * Delegates to the toolbar; call it after the dialog is laid out so the toolbar has layout
     * params.
     */
    public void setToolBarHeight() {
        toolBar.setToolBarHeight();
    }

    @Override
    public void onBack() {
        dismiss();
    }
}
