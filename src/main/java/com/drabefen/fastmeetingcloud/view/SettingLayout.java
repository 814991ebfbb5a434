/*
 * Builds a settings panel from one inflated layout and leaves the subclass to supply visibility
 * rules and the actions for the about, feedback and device rows. The constructor inflates the
 * views, then wires listeners and hooks, so every view is already looked up when the hooks run.
 * The panel shows the receive-video type as text, and a Dialog holds the radio group for choosing
 * it. A new choice is stored in the field, updates the text, goes to ReceiveDataRules, closes the
 * dialog and reaches the subclass callback. The rotation switch writes a static flag that all
 * instances and any other code reading it share.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.ServerSettingActivity;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.util.Constant;
import com.drabefen.fastmeetingcloud.util.XmlUtil;
import com.drabefen.manager.util.ScreenUtils;
import com.wbtech.ums.UmsAgent;

import org.greenrobot.eventbus.EventBus;

public abstract class SettingLayout extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout rlAbout;
    private RelativeLayout rlFeedback;
    public RelativeLayout rlSetServer;
    public RelativeLayout rlScreenRotate;
    private RelativeLayout rlReceiveVideo;
    public RelativeLayout rlMyDevice;
    private CheckBox screenRotateCheckBox;
    public Context context;
    private RadioButton rbReceiveNo;
    private RadioButton rbReceiveWifi;
    private RadioButton rbReceiveWifiAndData;
    /**
     * Static, so every SettingLayout instance and any other reader sees one value; each
     * construction resets it to true in initData.
     */
    public static boolean screenRotateIsOpen = true;

    private View receiveVideoTypeDialogView;
    private TextView tvSetServer;
    private TextView tvReceiveVideo;

    // 当前的接收视频类型，默认为 WiFi和数据网络均接收 (0 不接收, 1 仅WiFi, 2 WiFi和数据网络)
    private int receiveVideoType = Constant.VIDEO_RECEIVE_WIFI_DATA;
    private RadioGroup rgReceiveVideo;
    private Dialog receiveVideoTypeDialog;

    public SettingLayout(Context context) {
        this(context, null);
    }

    /**
     * The two-argument constructor is the only path that inflates, so the one-argument form
     * delegates with null attributes.
     */
    public SettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initView must run before initData, because initData attaches listeners to the views that
        // initView finds.
        initView();
        initData();
    }

    private void initView() {
        View settingView = LayoutInflater.from(context).inflate(R.layout.view_setting_layout, this, true);
        rlSetServer = (RelativeLayout) settingView.findViewById(R.id.rl_set_server);
        rlScreenRotate = (RelativeLayout) settingView.findViewById(R.id.rl_screen_rotate);
        rlReceiveVideo = (RelativeLayout) settingView.findViewById(R.id.rl_receive_video);
        rlMyDevice = (RelativeLayout) settingView.findViewById(R.id.rl_my_device);
        rlAbout = (RelativeLayout) settingView.findViewById(R.id.rl_about);
        tvSetServer = (TextView) settingView.findViewById(R.id.tv_set_server);
        tvReceiveVideo = settingView.findViewById(R.id.tv_receive_video);
        rlFeedback = (RelativeLayout) settingView.findViewById(R.id.rl_feedback);
        screenRotateCheckBox = (CheckBox) settingView.findViewById(R.id.screen_setting_rotate);
        // The dialog content has no parent here; initData later hands it to the Dialog through
        // setContentView.
        receiveVideoTypeDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_receive, null);
        rgReceiveVideo = receiveVideoTypeDialogView.findViewById(R.id.rg_receive_video);
        rbReceiveNo = receiveVideoTypeDialogView.findViewById(R.id.rb_receive_video_no);
        rbReceiveWifi = receiveVideoTypeDialogView.findViewById(R.id.rb_receive_video_wifi);
        rbReceiveWifiAndData = receiveVideoTypeDialogView.findViewById(R.id.rb_receive_video_wifi_and_data);
    }

    private void initData() {
        screenRotateIsOpen = true;
        // These abstract hooks run inside the superclass constructor, so by Java rules any
        // subclass field initializers have not run yet when they are called.
        setServerVisibility();
        setRotateVisibility();
        setMyDeviceVisibility();
        rlSetServer.setOnClickListener(this);
        rlReceiveVideo.setOnClickListener(this);
        rlMyDevice.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        screenRotateCheckBox.setOnCheckedChangeListener(new RotateCheckStateListener());

        receiveVideoTypeDialog = new Dialog(context, R.style.inputRoomPasswordDialog);
        receiveVideoTypeDialog.setContentView(receiveVideoTypeDialogView);

        receiveVideoType = XmlUtil.getReceiveVideo(context);
        // The stored type is checked before the group listener is attached, so this first
        // selection does not run the change path or the analytics events.
        setRadioButtonCheck(receiveVideoType);
        rgReceiveVideo.setOnCheckedChangeListener(new ReceiveVideoChangeListener());
    }

    /**
     * Refreshes the server label, rereads the stored receive type and updates its text. For a
     * non-FM server it also hides the feedback row, and nothing in this class makes that row
     * visible again.
     */
    public void updateSettingState() {
        if (ServerManager.getInstance().isUserServerSetting()) {
            tvSetServer.setText(context.getString(R.string.setting_server_opened));
        } else {
            tvSetServer.setText(context.getString(R.string.setting_server_closed));
        }

        // 每次更新设置界面时，都需要从配置文件中读取并且更新 视频接收类型 的 显示
        receiveVideoType = XmlUtil.getReceiveVideo(context);
        displayReceiveVideoType(receiveVideoType);

        if (!ServerManager.getInstance().isCurFMServer()) {
            rlFeedback.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_set_server) {
            // 设置服务器
            Intent intent = new Intent(context, ServerSettingActivity.class);
            // The cast that follows needs the context to be an Activity, or it throws
            // ClassCastException.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        } else if (id == R.id.rl_receive_video) {
            // 接收视频类型设置
            UmsAgent.onEvent(context, "setting_receive");
            showReceiveVideoTypeDialog();
        } else if (id == R.id.rl_my_device) {
            UmsAgent.onEvent(context, "setting_myDevice");
            showMyDeviceView();
        } else if (id == R.id.rl_about) {
            // 关于
            UmsAgent.onEvent(context, "setting_about");
            showAboutView();
        } else if (id == R.id.rl_feedback) {
            // 意见反馈
            UmsAgent.onEvent(context, "setting_feedback");
            showFeedBackView();
        }
    }

    /**
     * Each tap on the row toggles the dialog. Before showing it, the radio selection is synced to
     * the current field value.
     */
    private void showReceiveVideoTypeDialog() {
        if (receiveVideoTypeDialog.isShowing()) {
            receiveVideoTypeDialog.dismiss();
        } else {
            UmsAgent.onEvent(context, "setting_receive_load");
            setRadioButtonCheck(receiveVideoType);
            receiveVideoTypeDialog.show();
        }
    }

    /**
     * 更新 视频接收类型 的 显示
     *
     * @param receiveType
     */
    private void displayReceiveVideoType(int receiveType) {
        // A value other than the three constants falls through and leaves the previous text
        // unchanged.
        switch (receiveType) {
            case Constant.VIDEO_RECEIVE_NULL:
                tvReceiveVideo.setText(context.getString(R.string.receive_video_no));
                break;
            case Constant.VIDEO_RECEIVE_WIFI_ONLY:
                tvReceiveVideo.setText(context.getString(R.string.receive_video_wifi));
                break;
            case Constant.VIDEO_RECEIVE_WIFI_DATA:
                tvReceiveVideo.setText(context.getString(R.string.receive_video_wifi_and_data));
                break;
        }
    }

    /**
     * As with the text, an unknown value leaves the radio group as it was. Checking a button that
     * is already checked does not fire the group listener.
     */
    private void setRadioButtonCheck(int receiveVideoType) {
        switch (receiveVideoType) {
            case Constant.VIDEO_RECEIVE_NULL:
                rbReceiveNo.setChecked(true);
                break;
            case Constant.VIDEO_RECEIVE_WIFI_ONLY:
                rbReceiveWifi.setChecked(true);
                break;
            case Constant.VIDEO_RECEIVE_WIFI_DATA:
                rbReceiveWifiAndData.setChecked(true);
                break;
        }
    }

    /**
     * 接收视频类型 改变时，回调方法
     */
    protected abstract void receiveVideoTypeChanged(int receiveType);

    protected abstract void setServerVisibility();

    protected abstract void setRotateVisibility();

    protected abstract void setMyDeviceVisibility();

    protected abstract void showAboutView();

    protected abstract void showFeedBackView();

    protected abstract void showMyDeviceView();

    // 接收视频类型选择，的响应，事件
    private class ReceiveVideoChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // An id that matches no branch keeps the previous receiveVideoType, but the steps
            // below still run with it.
            if (checkedId == R.id.rb_receive_video_no) {
                receiveVideoType = Constant.VIDEO_RECEIVE_NULL;
                UmsAgent.onEvent(context, "setting_receive_no");
            } else if (checkedId == R.id.rb_receive_video_wifi) {
                UmsAgent.onEvent(context, "setting_receive_wifi");
                receiveVideoType = Constant.VIDEO_RECEIVE_WIFI_ONLY;
            } else if (checkedId == R.id.rb_receive_video_wifi_and_data) {
                UmsAgent.onEvent(context, "setting_receive_wifiandmobile");
                receiveVideoType = Constant.VIDEO_RECEIVE_WIFI_DATA;
            }

            // 更新视频接收类型 的 显示
            displayReceiveVideoType(receiveVideoType);

            // 设置 视频接收类型
            ReceiveDataRules.setReceiveType(receiveVideoType);

            // 关闭 对话窗口
            receiveVideoTypeDialog.dismiss();

            // 接收视频类型 改变，回调方法
            receiveVideoTypeChanged(receiveVideoType);
        }
    }

    // 旋转开关，的响应，事件
    private class RotateCheckStateListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // The new value goes into the shared static before anything else, so the delayed event
            // posted below finds it already set.
            screenRotateIsOpen = isChecked;
            if (screenRotateIsOpen) {
                // Enabling posts BaseDto code 113 to the default EventBus on the main looper 100
                // ms later, not at once. Disabling only logs an analytics event, chosen by the
                // current orientation.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> EventBus.getDefault().post(new BaseDto(113)), 100);
                UmsAgent.onEvent(context, "Setting_Screen_Rotate_Open");
            } else if (ScreenUtils.isPortrait(context)) {
                UmsAgent.onEvent(context, "Setting_Screen_Vertical");
            } else {
                UmsAgent.onEvent(context, "Setting_Screen_Horizontal");
            }
        }
    }


}
