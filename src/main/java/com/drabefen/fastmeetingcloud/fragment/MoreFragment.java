/*
 * Shows a "more" menu with rows for main speaker, meeting info, share and settings, plus a back
 * button. Clicks go to the presenter, except settings, which opens a dialog directly. The
 * presenter pushes state back: the speaker row's icon, text and color for three states, row
 * visibility and enabled state, the share chooser and the meeting-info dialog. The toolbar height
 * follows the orientation. On rotation the meeting-info dialog is rebuilt, while the setting
 * dialog only resizes its toolbar. setPresenter must come before onCreateView, since initViews
 * calls presenter.start().
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IMoreContract;
import com.drabefen.fastmeetingcloud.view.MeetingInfoDialog;
import com.drabefen.fastmeetingcloud.view.SettingDialog;
import com.drabefen.manager.util.ResUtils;
import com.drabefen.manager.util.ScreenUtils;

public class MoreFragment extends BaseFragment implements IMoreContract.IMoreView, View.OnClickListener {

    @BindView(R.id.layout_main)
    RelativeLayout mainSpeakerLayout;

    @BindView(R.id.tv_main)
    TextView mainTextView;

    @BindView(R.id.layout_info)
    RelativeLayout meetingInfoLayout;

    @BindView(R.id.layout_share)
    RelativeLayout shareLayout;

    @BindView(R.id.title_tv)
    TextView titleTextView;

    @BindView(R.id.back_imageview)
    ImageView backImageView;

    @BindView(R.id.img_main)
    ImageView mainImageView;

    @BindView(R.id.layout_setting)
    RelativeLayout settingLayout;

    @BindView(R.id.detail_toolbar)
    Toolbar moreToolBar;

    private IMoreContract.IMorePresenter presenter;
    MeetingInfoDialog meetingInfoDialog;
    SettingDialog settingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        initValues();
        initListeners();
        return view;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_more, null);
    }

    @Override
    protected void initViews(View view) {
        titleTextView.setText(R.string.title_more);
        // start() runs before initValues, so settingDialog is still null while it executes. Click
        // listeners are not attached yet either.
        presenter.start();
    }

    @Override
    protected void initValues() {
        // At creation the toolbar is resized only on phones, but onConfigurationChanged resizes it
        // on every device.
        if (ScreenUtils.isPhone()) {
            setToolBarHeight();
        }
        // The setting dialog is created once and reused. It keeps the orientation flag from
        // creation; later rotations only adjust its toolbar height.
        settingDialog = new SettingDialog(getContext(), ScreenUtils.isPortrait(getContext()));
    }

    @Override
    protected void initListeners() {
        mainSpeakerLayout.setOnClickListener(this);
        meetingInfoLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id. An id matching none of the five rows does nothing.
        int id = v.getId();
        if (id == R.id.layout_main) {
            presenter.onMainSpeaker();
        } else if (id == R.id.layout_info) {
            presenter.onMeetingInfo();
        } else if (id == R.id.layout_share) {
            presenter.onShare();
        } else if (id == R.id.back_imageview) {
            presenter.onBack();
        } else if (id == R.id.layout_setting) {
            showSettingDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // The presenter is told the visible state, the inverse of isHidden.
        presenter.onMoreViewVisible(!isHidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        setToolBarHeight();

        // The meeting-info dialog takes the orientation in its constructor, so it is dismissed and
        // rebuilt rather than resized. Clearing the field first lets showMeetingInfoDialog create
        // the new one.
        if (isMeetingInfoDialogShowing()) {
            meetingInfoDialog.dismiss();
            meetingInfoDialog = null;
            showMeetingInfoDialog();
        }

        if (isSettingDialogShowing()) {
            settingDialog.setToolBarHeight();
        }

    }

    private void setToolBarHeight() {
        if (ScreenUtils.isPortrait(getContext())) {
            ViewGroup.LayoutParams layoutParams = moreToolBar.getLayoutParams();
            // getDimension returns pixels as a float; the cast truncates any fraction.
            layoutParams.height = (int) getResources().getDimension(R.dimen.toolbarHeight);
            moreToolBar.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = moreToolBar.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.toolbarHeightLand);
            moreToolBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setPresenter(IMoreContract.IMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setShareLayoutEnable(boolean enable) {
        shareLayout.setEnabled(enable);
    }

    @Override
    public void setMainSpeakerLayoutVisibility(boolean isVisible) {
        mainSpeakerLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShareLayoutVisibility(boolean isVisible) {
        shareLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMainSpeakerLayoutNone() {
        setMainSpeakerState(R.drawable.more_speaker, R.string.title_mainspeck);
    }

    @Override
    public void setMainSpeakerLayoutWait() {
        setMainSpeakerState(R.drawable.more_speaker_applying, R.string.title_mainspeck_appling);
    }

    @Override
    public void setMainSpeakerLayoutDone() {
        setMainSpeakerState(R.drawable.more_speaker_applied, R.string.title_mainspeck_applied);
    }

    @Override
    public void showMeetingInfo() {
        showMeetingInfoDialog();
    }

    @Override
    public void showShare(String attendUrl) {
        String inviteMessage = getString(R.string.invite_msg);

        // The shared text is the invite string followed directly by the URL, with no separator
        // added here.
        inviteMessage += attendUrl;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, inviteMessage);
        intent.setType("text/plain"); // 纯文本
        // The text goes out as a plain-text send through a chooser titled with share_to.
        startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
    }

    /**
     * state is a string resource id. Only title_mainspeck, the "none" state, gets the default text
     * color; the waiting and applied states both get the attend-speak color.
     */
    private void setMainSpeakerState(int speakerRes, int state) {
        mainImageView.setImageResource(speakerRes);
        mainTextView.setText(state);
        if (state == R.string.title_mainspeck) {
            mainTextView.setTextColor(ResUtils.getColor(R.color.more_text_color));
        } else {
            mainTextView.setTextColor(ResUtils.getColor(R.color.attend_speak_color));
        }
    }

    private void showMeetingInfoDialog() {
        // The guard keeps a second meeting-info dialog from stacking over a visible one.
        if (!isMeetingInfoDialogShowing()) {
            meetingInfoDialog = new MeetingInfoDialog(getContext(), ScreenUtils.isPortrait(getContext()));
            // The dismiss callback is delivered through a message, so an old dialog's callback can
            // arrive after a replacement was assigned. The identity check stops it from clearing
            // the new reference.
            meetingInfoDialog.setOnDismissListener(dialog -> {
                if (dialog == meetingInfoDialog) {
                    meetingInfoDialog = null;
                }
            });
            meetingInfoDialog.setToolBarHeight();
            meetingInfoDialog.show();
        }
    }

    private void showSettingDialog() {
        if (!isSettingDialogShowing()) {
            settingDialog.show();
        }
    }

    /**
     * Null counts as not showing, so both checks are safe before the dialogs exist.
     */
    private boolean isMeetingInfoDialogShowing() {
        return meetingInfoDialog != null && meetingInfoDialog.isShowing();
    }

    private boolean isSettingDialogShowing() {
        return settingDialog != null && settingDialog.isShowing();
    }

}
