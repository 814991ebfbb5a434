/*
 * Lets the user switch a custom meeting server on or off and edit its address and port, either by
 * typing or by picking from a history popup. The activity is the passive view of a presenter:
 * clicks, switch changes and back presses are forwarded to it, and it calls back through the view
 * methods to fill fields, lock or unlock input, show the list, warn or close. The presenter is
 * created and started in onCreate before the views are initialised and the listeners are attached.
 * So the switch state and field values set during start() decide the initial enabled state, and
 * they raise no switch callback.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.contract.IServerSettingContract;
import com.drabefen.fastmeetingcloud.model.login.ServerParam;
import com.drabefen.fastmeetingcloud.presenter.ServerSettingPresenterImpl;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.view.ServerListPopWindow;
import com.drabefen.manager.util.InputUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

import java.util.List;

public class ServerSettingActivity extends BaseActivity implements IServerSettingContract.IServerSettingView, View.OnClickListener {

    @BindView(R.id.input_server_container)
    RelativeLayout serverInputContainer;

    // 标题
    @BindView(R.id.title_textview)
    TextView titleTextView;
    // 开关
    @BindView(R.id.server_setting_switch)
    SwitchCompat serverSettingSwitch;

    // 服务器地址
    @BindView(R.id.server_address_edittext)
    TextInputEditText serverAddressEditText;
    @BindView(R.id.server_address_layout)
    TextInputLayout serverAddressLayout;

    // 服务器端口
    @BindView(R.id.server_port_edittext)
    TextInputEditText serverPortEditText;
    @BindView(R.id.server_port_layout)
    TextInputLayout serverPortLayout;

    // 历史服务器列表下拉箭头
    @BindView(R.id.spinner_imageview)
    ImageView spinnerImageView;
    // 返回按钮
    @BindView(R.id.back_imageview)
    ImageView backImageView;

    /**
     * Assigned only through setPresenter, which the presenter's constructor must call, because
     * onCreate uses it on the next line.
     */
    private IServerSettingContract.IServerSettingPresenter presenter;
    /**
     * Created lazily on the first list request, so it stays null until then.
     */
    private ServerListPopWindow serverListPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_server_setting);

        // The instance is not kept here; it reaches this activity only by calling setPresenter
        // from its constructor.
        new ServerSettingPresenterImpl(this);
        presenter.start();

        initViews();
        initValues();
        initListeners();

    }

    @Override
    protected void initViews() {
        titleTextView.setText(R.string.setting_server_title);

        // At this point the switch reflects what presenter.start() set, so an off server switch
        // starts with the address, port and history arrow locked.
        if (!serverSettingSwitch.isChecked()) {
            setServerPortDisable();
            setServerAddressDisable();
            spinnerImageView.setEnabled(false);
        }

    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        // Registered after start() and initViews, so checked changes made while loading do not
        // reach presenter.onSwitchClick.
        setSwitchCheckedChangeListener();

        spinnerImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);

        serverAddressEditText.setOnFocusChangeListener(focusChangeListener);
        serverPortEditText.setOnFocusChangeListener(focusChangeListener);
    }

    @Override
    public void setPresenter(IServerSettingContract.IServerSettingPresenter serverSettingPresenter) {
        presenter = serverSettingPresenter;
    }

    @Override
    public void setServerSwitchButtonState(boolean enable) {
        // Calls setChecked only when the state really differs; once the listener is attached, such
        // a change is reported back to the presenter through onSwitchClick.
        if (serverSettingSwitch.isChecked() != enable){
            serverSettingSwitch.setChecked(enable);
        }
    }

    @Override
    public void setServerAddress(String address) {
        serverAddressEditText.setText(address);
        // Moves the cursor to the end only when the user is editing this field; address must not
        // be null here, because its length is read.
        if (serverAddressEditText.isFocused()) {
            serverAddressEditText.setSelection(address.length());
        }
    }

    @Override
    public void setServerPort(String port) {
        serverPortEditText.setText(port);
    }

    @Override
    public void quitServerSetting() {
        // The keyboard is hidden before finish so it does not stay open over the previous screen.
        InputUtils.hideSoftInput(this, serverAddressEditText);
        finish();
        // 退出动画
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    @Override
    public void showServerList(List<ServerParam> serverList) {
        InputUtils.hideSoftInput(this, serverAddressEditText);
        // The popup is anchored to the address input layout that was passed in when the window was
        // created.
        getServerListPopWindow().showAtTopLeftWithTargetView(serverList);
    }

    @Override
    public void hideServerList() {
        // The window may never have been created, hence the null check before dismissing.
        if (serverListPopWindow != null && serverListPopWindow.isShowing()) {
            serverListPopWindow.dismiss();
        }
    }

    @Override
    public void showServerSettingIllegal() {
        ToastUtils.shortToast(R.string.server_setting_illegal);
    }

    @Override
    public void setServerInputAndSoftInputDisable() {
        setServerAddressDisable();
        setServerPortDisable();
        spinnerImageView.setEnabled(false);

        InputUtils.hideSoftInput(this, serverAddressEditText);
    }

    @Override
    public void setServerInputAndSoftInputEnable() {
        serverAddressEditText.setEnabled(true);
        serverPortEditText.setEnabled(true);
        spinnerImageView.setEnabled(true);

        // These calls undo the setFocusableInTouchMode(false) done by the disable helpers, so the
        // fields can be tapped and focused again.
        serverAddressEditText.setFocusableInTouchMode(true);
        serverPortEditText.setFocusableInTouchMode(true);

        // Focus goes to the address field first so that showSoftInput opens the keyboard for that
        // field.
        serverAddressEditText.requestFocus();
        InputUtils.showSoftInput(this, serverAddressEditText);
    }

    @Override
    public String getCurAddress() {
        return serverAddressEditText.getText().toString();
    }

    @Override
    public String getCurPort() {
        return serverPortEditText.getText().toString();
    }

    @Override
    public void showServerHistoryListEmpty() {
        ToastUtils.shortToast(R.string.no_server_history_list_empty);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_imageview:
                onBack();
                break;
            case R.id.spinner_imageview:
                presenter.onSpinnerClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish here; the presenter gets the switch state and decides, and the
        // screen closes only through quitServerSetting.
        onBack();
    }


    @Override
    protected void onDestroy() {
        // The popup is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        hideServerList();
        super.onDestroy();
    }

    private void setServerAddressDisable() {
        serverAddressEditText.setEnabled(false);
        serverAddressEditText.setFocusableInTouchMode(false);
        // Clearing focus on the surrounding layout keeps a disabled field from holding the cursor.
        serverAddressLayout.clearFocus();
    }

    private void setServerPortDisable() {
        serverPortEditText.setEnabled(false);
        serverPortEditText.setFocusableInTouchMode(false);
        serverPortLayout.clearFocus();
    }

    /**
     * Shared by the address and port fields; it runs on both focus gain and focus loss, because
     * hasFocus is never checked.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // 服务器地址 服务器端口 获取焦点时 输入光标始终定位到文本末尾
            UiHelper.setEditTextSelectionToEnd((EditText) v);
        }
    };

    private void onBack() {
        presenter.onBack(serverSettingSwitch.isChecked());
    }

    private void setSwitchCheckedChangeListener() {
        // Every checked change, by the user or by a later setChecked call, is passed to the
        // presenter.
        serverSettingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            presenter.onSwitchClick(isChecked);
        });
    }

    private ServerListPopWindow getServerListPopWindow() {
        if (serverListPopWindow == null) {
            serverListPopWindow = new ServerListPopWindow(this, serverAddressLayout);
            serverListPopWindow.setServerListItemClickListener(new ServerListListener());
        }
        return serverListPopWindow;
    }

    /**
     * 服务器列表总点击事件
     */
    private class ServerListListener implements ServerListPopWindow.ServerListClickListener {

        /**
         * Fills both fields from the chosen history entry but does not dismiss the popup; the list
         * stays open until hideServerList is called.
         */
        @Override
        public void onServerListItemClick(String address, String port) {
            serverAddressEditText.setText(address);
            serverPortEditText.setText(port);

            UiHelper.setEditTextSelectionToEnd(serverAddressEditText);
        }

        @Override
        public void onDeleteButtonClick(ServerParam server) {
            // Removal is left to the presenter, which owns the history list and can refresh or
            // close the popup.
            presenter.onServerListDeleteClick(server);
        }
    }
}
