/*
 * Home screen where a user joins a meeting by room number and nickname, logs in with an account,
 * opens settings or starts a tryout. onCreate wires the views, fills the fields with the last
 * saved room number and nickname, and then runs a crash check. If the previous meeting session did
 * not end normally, the crash check replays the last login path; otherwise it starts an update
 * check. On API 18–23 it also starts two background services. Every exit path to a meeting first
 * sets the normal-exit flag to true. onResume reloads the server choice and, when it changes,
 * adjusts the nickname length limit and reloads the saved fields.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.callback.NoRepeatClickListener;
import com.drabefen.fastmeetingcloud.dialog.PrivateUpdateDialog;
import com.drabefen.fastmeetingcloud.model.DropTextWatcher;
import com.drabefen.fastmeetingcloud.model.login.LoginHelper;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.model.update.CheckUpdateManager;
import com.drabefen.fastmeetingcloud.model.update.UpdateResponse;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.fastmeetingcloud.service.FSLiveService;
import com.drabefen.fastmeetingcloud.service.FakeService;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.util.WriteLoginParamUtils;
import com.drabefen.fastmeetingcloud.util.XmlUtil;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.util.InputUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.PermissionUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.StringUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.wbtech.ums.UmsAgent;

public class JoinMeetingActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_1 = 1;

    private static final String TAG = "JoinMeetingActivity";

    /**
     * A single instance handles all four buttons and dispatches on the view id, so each button
     * gets the same repeat-click guard.
     */
    private NoRepeatClickListener noRepeatClickListener;

    private TextInputEditText edtTxtMeetingRoomNumber, edtTxtNickname;

    private Button btnJoinMeeting, btnAccountLogin, btnJump, btnEnter;

    private Dialog tryoutDialog;

    private View tryoutView;

    private Toolbar toolbar;

    private MenuItem tryoutMenuItem;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "JoinMeetingActivity onCreate called");
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_join_meeting);
        ActivityManager.getInstance().addActivity(this);
        initView();
        initData();
        if (checkCrashLogin()) {
            checkUpdate();
        }
        startFSLive();
        PermissionUtils.requestAllPermissions(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        edtTxtMeetingRoomNumber = findViewById(R.id.meeting_room_number_edittext);
        edtTxtNickname = findViewById(R.id.nick_name_edittext);

        btnJoinMeeting = findViewById(R.id.btn_join_meeting);
        btnAccountLogin = findViewById(R.id.btn_account_login);

        // The tryout layout is inflated without a parent, and its two buttons are wired below.
        tryoutView = LayoutInflater.from(this).inflate(R.layout.dialog_tryout_meeting, null);
        btnJump = tryoutView.findViewById(R.id.btn_jump);
        btnEnter = tryoutView.findViewById(R.id.btn_enter);

        toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.join_meeting_menu);
        tryoutMenuItem = toolbar.getMenu().findItem(R.id.tryout);
    }

    private void initData() {
        // Each path that leaves for a meeting or a login first sets the normal-exit flag to true;
        // checkCrashLogin reads that flag on the next launch.
        noRepeatClickListener = new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_join_meeting:
                        UmsAgent.onEvent(JoinMeetingActivity.this, "home_join");  // 直接参会
                        WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
                        startJoinMeeting();
                        break;
                    case R.id.btn_account_login:
                        UmsAgent.onEvent(JoinMeetingActivity.this, "home_login");
                        WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
                        startLoginByAccount();
                        break;
                    case R.id.btn_jump:
                        tryoutDialog.dismiss();
                        break;
                    case R.id.btn_enter:
                        tryoutDialog.dismiss();
                        startTryout();
                        break;
                    default:
                        break;
                }
            }
        };
        // set onClickListener
        btnJoinMeeting.setOnClickListener(noRepeatClickListener);
        btnAccountLogin.setOnClickListener(noRepeatClickListener);
        btnJump.setOnClickListener(noRepeatClickListener);
        btnEnter.setOnClickListener(noRepeatClickListener);

        // set TextWatcher
        TextWatcher editTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Join is enabled only when the room number has at least 2 characters and the
                // nickname has at least 1 character that is not all spaces. For example, "12" with
                // "  " stays disabled, and "12" with "Al" enables the button.
                boolean isOK = true;
                if (edtTxtMeetingRoomNumber.length() < 2) {
                    isOK = false;
                }
                if (edtTxtNickname.length() < 1
                        || StringUtils.isAllSpace(edtTxtNickname.getText().toString())) {
                    isOK = false;
                }
                if (isOK) {
                    btnJoinMeeting.setEnabled(true);
                } else {
                    btnJoinMeeting.setEnabled(false);
                }
            }
        };
        // One watcher is added to both fields, so an edit in either one checks both conditions
        // again.
        edtTxtMeetingRoomNumber.addTextChangedListener(editTextWatcher);
        edtTxtNickname.addTextChangedListener(editTextWatcher);
        edtTxtNickname.addTextChangedListener(new DropTextWatcher(edtTxtNickname));

        // set focus change listener
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                // Runs on both gaining and losing focus, leaving the cursor at the end of the text
                // either way.
                UiHelper.setEditTextSelectionToEnd((EditText) view);
            }
        };
        edtTxtMeetingRoomNumber.setOnFocusChangeListener(focusChangeListener);
        edtTxtNickname.setOnFocusChangeListener(focusChangeListener);

        // Filling the text after the watchers are attached lets the join button's enabled state
        // match the restored values.
        setToolbarMenuListener();
        // show last entered meeting room id and nick name
        setRoomIdAndNickNameText();

        UmsAgent.onEvent(this, "home_load");
    }

    /**
     * Evaluated when the instance is constructed, before onCreate. It records which server kind
     * was current, so onResume can detect a change made elsewhere, for example in settings.
     */
    private boolean cacheFmServer = ServerManager.getInstance().isCurFMServer();

    @Override
    protected void onResume() {
        // The server reset must come first, because the length limit and the comparison below both
        // read the current server kind.
        ServerManager.getInstance().resetServerByLastConfig();
        setTryoutMenuItemVisible();
        setNickNameMaxLength();
        // When the server kind has changed, the saved room number and nickname are reloaded. The
        // cached flag is then flipped so it matches the current kind again.
        if (cacheFmServer != ServerManager.getInstance().isCurFMServer()) {
            setRoomIdAndNickNameText();
            cacheFmServer = !cacheFmServer;
        }
        super.onResume();
        UmsAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmsAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        // Cancelling the pending check keeps an update result from arriving while the screen is
        // not visible; showUpdateDialog separately guards against a finishing or destroyed
        // activity.
        CheckUpdateManager.cancelCheckUpdate();
        super.onStop();
    }

    private void setToolbarMenuListener() {
        toolbar.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == R.id.tryout) {
                UmsAgent.onEvent(HstApplication.getContext(), "home_demo");
                WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
                startTryout();
            } else if (id == R.id.setting) {
                startSettingActivity();
            }
            // Returning true marks every toolbar item click as handled, including ids that match
            // neither branch.
            return true;
        });
    }

    private void setRoomIdAndNickNameText() {
        // Index 0 holds the room number and index 1 the nickname.
        String[] roomIdAndNickName = LoginHelper.getRoomNumAndNickname();
        edtTxtNickname.setText(roomIdAndNickName[1]);
        edtTxtMeetingRoomNumber.setText(roomIdAndNickName[0]);
        // Placing the cursor at the end of each field follows the setText calls, which reset the
        // selection.
        UiHelper.setEditTextSelectionToEnd(edtTxtMeetingRoomNumber);
        UiHelper.setEditTextSelectionToEnd(edtTxtNickname);
    }

    private void setNickNameMaxLength() {
        if (ServerManager.getInstance().isCurFMServer()) {
            // setFilters replaces the whole filter list; the nickname limit is 20 characters for
            // the FM server kind and 63 for the other.
            edtTxtNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else {
            edtTxtNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(63)});
        }
    }

    private void setTryoutMenuItemVisible() {
        // Hides the tryout toolbar item on every resume.
        tryoutMenuItem.setVisible(false);
    }

    private void checkUpdate() {
        CheckUpdateManager.checkUpdate(new CheckUpdateManager.CheckUpdateCallBack() {
            @Override
            public void checkSuccess(UpdateResponse updateResponse) {
                showUpdateDialog(updateResponse);
            }

            @Override
            public void checkFail(CheckUpdateManager.CheckUpdateState errorCode) {
                Logger.info(TAG, "onCheckFail() errorCode=" + errorCode);
            }

            @Override
            public void checkCanceled() {
                Logger.info(TAG, "checkCanceled()");
            }
        });
    }

    /**
     * start SettingActivity
     */
    private void startSettingActivity() {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    /**
     * start AccountLoginActivity
     */
    private void startLoginByAccount() {
        Intent intent = new Intent(this, AccountLoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_translate2, R.anim.activity_translate1);
    }

    /**
     * start tryout
     */
    private void startTryout() {
        Intent intent = new Intent(this, LoadingActivity.class);
        intent.setAction("INTENT_ACTION_TRYOUT_MEETING");
        // Shares the request code with the join path, so onActivityResult handles both launches of
        // the loading screen the same way.
        startActivityForResult(intent, REQUEST_CODE_1);
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    /**
     * 启动加入会议
     */
    private void startJoinMeeting() {
        // The keyboard is hidden first so it does not remain over the loading screen.
        InputUtils.hideSoftInput(this, btnJoinMeeting);
        String roomIdStr = edtTxtMeetingRoomNumber.getText().toString();
        String nickName = edtTxtNickname.getText().toString();
        if (!TextUtils.isEmpty(roomIdStr) && !TextUtils.isEmpty(nickName)) {
            // The values are saved before the network check, so they are still filled in on the
            // next visit even when the device is offline.
            LoginHelper.saveRoomNumAndNickname(roomIdStr, nickName);
            if (!NetUtils.isNetworkAvailable()) {
                ToastUtils.shortToast(R.string.netError);
                return;
            }
            Intent intent = new Intent(this, LoadingActivity.class);
            // The room number is sent to the loading screen as a long extra, alongside the
            // nickname and the join action.
            intent.putExtra("roomId", Long.parseLong(roomIdStr));
            intent.putExtra("nickname", nickName);
            intent.setAction("INTENT_ACTION_JOIN_MEETING");
            startActivityForResult(intent, REQUEST_CODE_1);
            overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        }
    }

    private void showTryoutDialog() {
        if (XmlUtil.isFirstShowTryoutDialog(this)) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2001 from the loading screen, for either a join or a tryout, leads to the
        // network-error toast.
        if (requestCode == REQUEST_CODE_1 && resultCode == 2001) {
            ToastUtils.shortToast(R.string.netError);
        }
    }

    /**
     * 显示升级提示
     */
    private void showUpdateDialog(UpdateResponse updateResponse) {
        // The update callback can arrive after the user has left, and a dialog needs a live
        // activity to attach to.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        PrivateUpdateDialog updateDialog = new PrivateUpdateDialog(this, R.style.inputRoomPasswordDialog);
        updateDialog.setUpdateResponse(updateResponse);
        updateDialog.show();
    }

    private boolean checkCrashLogin() {
        // 1. 是否正常退出
        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();
        // The flag is false when the last meeting session did not end through one of the paths
        // that set it. Login type 1 reopens account login, and type 2 rejoins with the room number
        // and nickname already restored by initData. Any other type only skips the update check.
        if (!loginParam.exitNormalOnMeetingRoom) {
            // 不是正常退出的话，那就是crash非正常退出，那么重新拉起登录页面
            if (loginParam.userLoginType == 1) {
                startLoginByAccount();
            } else if (loginParam.userLoginType == 2) {
                startJoinMeeting();
            }
            // Returning false makes onCreate skip the update check while a login is being
            // replayed.
            return false;
        }
        return true;
    }

    private void startFSLive() {
        // Services start only on API 18 (Jelly Bean MR2) through API 23 (Marshmallow), inclusive.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return;
        }
        // Any exception from starting either service is logged and does not stop onCreate.
        try {
            //start the live process
            Intent startServiceIntent = new Intent(this, FSLiveService.class);
            startService(startServiceIntent);
            startService(new Intent(this, FakeService.class));
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }
}
