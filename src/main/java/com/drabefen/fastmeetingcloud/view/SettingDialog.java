/*
 * A full-screen settings page with a back arrow and a title above a MeetingSettingLayout. The
 * constructor sets the layout before running initViews, initValues and initListener, because each
 * of them reads views from that layout. setToolBarHeight reads the current orientation on every
 * call, so it can be called again after a rotation.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.util.ScreenUtils;

/**
 * The in-meeting settings: holds MeetingSettingLayout (video receiving policy, screen rotation, my
 * devices, feedback, about).
 */
public class SettingDialog extends FullScreenWithStatusBarDialog implements View.OnClickListener {

    private RelativeLayout navToolbar;

    private ImageView backImageView;

    private TextView titleTextView;

    private MeetingSettingLayout meetingSettingLayout;

    public SettingDialog(Context context, boolean isRedefineLayout) {
        super(context, isRedefineLayout);
        setContentView(R.layout.dialog_meeting_setting);
        initViews();
        initValues();
        initListener();
    }

    @Override
    protected void initViews() {
        // These casts assume the layout's view classes; a mismatch throws ClassCastException here.
        navToolbar = (RelativeLayout) findViewById(R.id.nav_toolbar);
        backImageView = (ImageView) findViewById(R.id.back_imageview);
        titleTextView = (TextView) findViewById(R.id.title_textview);
        meetingSettingLayout = (MeetingSettingLayout) findViewById(R.id.meeting_setting_layout);
    }

    @Override
    protected void initValues() {
        titleTextView.setText(R.string.setting);
    }

    @Override
    protected void initListener() {
        backImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_imageview) {
            dismiss();
        }
    }

    /** Sets the title bar height for the orientation, and adjusts any sub-dialog opened from it. */
    public void setToolBarHeight() {
        ViewGroup.LayoutParams params = navToolbar.getLayoutParams();
        // getDimension returns pixels and the cast truncates, so 56.7 becomes 56.
        params.height = (int) context.getResources().getDimension(ScreenUtils.isPortrait(context)
                ? R.dimen.toolbarHeight : R.dimen.toolbarHeightLand);
        navToolbar.setLayoutParams(params);
        // Runs after the resize, so any open sub-dialog is adjusted together with the toolbar.
        meetingSettingLayout.changeChildDialogLayout();
    }
}
