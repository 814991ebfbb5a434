/*
 * Drives the account-and-password login screen and hands the actual login to LoadingActivity, with
 * QQ and WeChat sign-in as alternatives. onCreate finds the views, wires one click listener and
 * one text watcher, refills the last saved credentials, then may start a login at once if the last
 * meeting session did not end normally. startLogin and the QQ onComplete callback both launch
 * LoadingActivity for a result, and onActivityResult turns the returned code into an inline error
 * or a toast. Credentials are stored in this activity's own preferences for the FM server and
 * through AccountLoginManager otherwise, with ServerManager deciding the branch on every save and
 * load.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.callback.NoRepeatClickListener;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.LoginResponse;
import com.drabefen.fastmeetingcloud.domain.QQLoginResponse;
import com.drabefen.fastmeetingcloud.domain.RegisterTipDialog;
import com.drabefen.fastmeetingcloud.model.DropTextWatcher;
import com.drabefen.fastmeetingcloud.model.login.AccountLoginManager;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.util.ProtocolError;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.util.WriteLoginParamUtils;
import com.drabefen.fastmeetingcloud.wxapi.WXControl;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.NetworkXML;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.wbtech.ums.UmsAgent;

/**
 * 账号密码登录界面
 */
public class AccountLoginActivity extends LinkEnterFinishActivity implements IUiListener {
    /**
     * Log tag used by forgetPwdAccount and the three QQ listener callbacks.
     */
    private static final String TAG = "AccountLogin2Activity";

    /**
     * Preference file for the FM server credentials, written by saveFmAccountAndPassword and read
     * back by getFmAccountPassword under the two keys below.
     */
    private static final String SHARED_PREFERENCES_NAME = "ACCOUNT_PASSWORD";

    private static final String SHARED_PREFERENCES_EDITOR_ACCOUNT = "ACCOUNT";

    private static final String SHARED_PREFERENCES_EDITOR_PASSWORD = "PASSWORD";

    /**
     * 用户名文本框
     */
    private TextInputEditText edtTxtUsername;

    /**
     * 密码文本框
     */
    private TextInputEditText edtTxtPassword;

    private TextInputLayout tilPassword;

    /**
     * 申请账号
     */
    private View btnApplyAccount;

    private Button btnLogin;

    private Button btnBack;

    private Button btnForgetPwdAccount;

    private ImageButton ibQQLogin;

    private ImageButton ibWXLogin;

    /**
     * Request code for every LoadingActivity launch; onActivityResult only toasts a protocol
     * result when this code comes back.
     */
    private static final int ACTIVITY_RESULT_REQUEST_CODE = 0;

    private RegisterTipDialog registerTipDialog;

    private Tencent tencent;

    /**
     * 处理点击事件
     */
    private NoRepeatClickListener noRepeatClickListener = new NoRepeatClickListener() {

        @Override
        protected void onNoRepeatClick(View view) {
            // Dispatches by view id, so every clickable view registered in initData must have a
            // branch here or its clicks are ignored.
            final int id = view.getId();
            if (id == R.id.btn_apply_account) {
                UmsAgent.onEvent(AccountLoginActivity.this, "login_register");
                registerTipDialog.show();
            } else if (id == R.id.btn_login) {
                UmsAgent.onEvent(AccountLoginActivity.this, "login_login");
                // Records a normal-exit flag through WriteLoginParamUtils before the login starts;
                // the back key does the same.
                WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
                startLogin();
            } else if (id == R.id.btn_back) {
                finish();
                overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
            } else if (id == R.id.btn_forget_password_account) {
                UmsAgent.onEvent(AccountLoginActivity.this, "login_forget");
                forgetPwdAccount();
            } else if (id == R.id.ib_qq_login) {
                UmsAgent.onEvent(AccountLoginActivity.this, "login_qq");
                doQQLogin();
            } else if (id == R.id.ib_wx_login) {
                UmsAgent.onEvent(AccountLoginActivity.this, "login_wechat");
                doWXLogin();
            }
        }
    };

    /**
     * 控制光标位置一直在输入内容之后
     */
    private View.OnFocusChangeListener focusChangeListener = (view, hasFocus) -> UiHelper.setEditTextSelectionToEnd((EditText) view);

    /**
     * Shared by both input fields, so editing either one re-checks both.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clears the credential error that onActivityResult may have set, so the error
            // disappears as soon as the user edits a field.
            tilPassword.setError("");
            boolean ret = true;
            if (edtTxtUsername.length() < 1) {
                ret = false;
            }
            if (edtTxtPassword.length() < 1) {
                ret = false;
            }
            // The login button is enabled only when both fields are non-empty; for example, a
            // filled username with an empty password leaves it disabled.
            if (ret) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks the portrait phone layout or the landscape layout depending on
        // ScreenUtils.isPhone().
        ScreenUtils.setContentViewWithOrientation(this,
                ScreenUtils.isPhone() ? R.layout.activity_account_login : R.layout.activity_account_login_land);
        ActivityManager.getInstance().addActivity(this);
        // Order matters: views must be found before listeners are attached, and the watcher must
        // be attached before getAccountPassword calls setText, so the refilled text enables the
        // login button; dealCrashLogin runs last because startLogin reads that refilled text.
        initView();
        initData();
        getAccountPassword();
        dealCrashLogin();
    }

    private void initView() {
        btnApplyAccount = findViewById(R.id.btn_apply_account);
        btnLogin = findViewById(R.id.btn_login);
        btnBack = findViewById(R.id.btn_back);
        btnForgetPwdAccount = findViewById(R.id.btn_forget_password_account);
        ibQQLogin = findViewById(R.id.ib_qq_login);
        ibWXLogin = findViewById(R.id.ib_wx_login);
        edtTxtUsername = findViewById(R.id.edtTxt_account);
        edtTxtPassword = findViewById(R.id.edtTxt_password);
        tilPassword = findViewById(R.id.til_password);
    }

    private void initData() {
        btnApplyAccount.setOnClickListener(noRepeatClickListener);
        btnLogin.setOnClickListener(noRepeatClickListener);
        btnBack.setOnClickListener(noRepeatClickListener);
        btnForgetPwdAccount.setOnClickListener(noRepeatClickListener);
        ibQQLogin.setOnClickListener(noRepeatClickListener);
        ibWXLogin.setOnClickListener(noRepeatClickListener);
        edtTxtUsername.addTextChangedListener(inputWatcher);
        edtTxtUsername.addTextChangedListener(new DropTextWatcher(edtTxtUsername));
        
        edtTxtPassword.addTextChangedListener(inputWatcher);
        
        edtTxtPassword.setOnFocusChangeListener(focusChangeListener);
        edtTxtUsername.setOnFocusChangeListener(focusChangeListener);
        // Created once here and only shown by the apply-account click.
        registerTipDialog = new RegisterTipDialog(this, R.style.inputRoomPasswordDialog);

        UmsAgent.onEvent(this, "login_load");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LinearLayout otherWayLoginContainer = findViewById(R.id.other_login_container);
            // Runs on every onStart, and setFilters replaces any earlier filters, so the length
            // limit always follows the current server: 256 characters for other servers and 32 for
            // the FM server.
            if (!ServerManager.getInstance().isCurFMServer()) {
                otherWayLoginContainer.setVisibility(View.INVISIBLE);
                btnForgetPwdAccount.setVisibility(View.INVISIBLE);
                edtTxtUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
                edtTxtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
            } else {
                edtTxtUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
                edtTxtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
            }
            // Runs after both branches, so the other-login container and the forgot-password
            // button end up hidden whichever server is current.
            otherWayLoginContainer.setVisibility(View.INVISIBLE);
            btnForgetPwdAccount.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmsAgent.onResume(this);
        // doWXLogin disables the WeChat button while the request is out; returning to this screen
        // re-enables it.
        if (!ibWXLogin.isEnabled()) {
            ibWXLogin.setEnabled(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmsAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    private Tencent getTencent() {
        // Created lazily on the first QQ action and then reused for every later call.
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
        return tencent;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, so holding the key does not repeat the finish and
        // transition.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
            finish();
            overridePendingTransition(R.anim.activity_translate3, R.anim.activity_translate4);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 开始登录
     */
    private void startLogin() {
        // Does nothing at all when either field is empty, and shows a network-error toast instead
        // of launching when no network is available.
        String username = edtTxtUsername.getText().toString();
        String password = edtTxtPassword.getText().toString();
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            if (!NetUtils.isNetworkAvailable()) {
                ToastUtils.shortToast(R.string.netError);
                return;
            }
            Intent intent = new Intent(AccountLoginActivity.this, LoadingActivity.class);
            intent.setAction("INTENT_ACCOUNT_AND_PASSWORD_LOGING");
            intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME", username);
            intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD", password);
            // LoadingActivity performs the login and reports back through onActivityResult with
            // ACTIVITY_RESULT_REQUEST_CODE.
            startActivityForResult(intent, ACTIVITY_RESULT_REQUEST_CODE);
            overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
            // Credentials are saved as soon as the login is launched, before its result is known.
            saveAccountPassword(username, password);
        }
        
    }

    /**
     * 保存账号密码
     * @param username
     * @param password
     */
    private void saveAccountPassword(String username, String password) {
        // The same server check decides the storage here and in getAccountPassword, so credentials
        // are read back from wherever they were saved for the current server.
        if (ServerManager.getInstance().isCurFMServer()) {
            saveFmAccountAndPassword(username, password);
        } else {
            AccountLoginManager.getInstance().saveUserNameAndPassword(username, password);
        }
    }

    /**
     * 保存连接会议的账号密码
     * @param username 会议管理平台上的账号
     * @param password 会议管理平台上的密码
     */
    private void saveFmAccountAndPassword(String username, String password) {
        // Refuses to overwrite stored credentials with an empty username or password.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return;
        }

        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SHARED_PREFERENCES_EDITOR_ACCOUNT, username);
        editor.putString(SHARED_PREFERENCES_EDITOR_PASSWORD, password);
        // apply() writes to disk asynchronously, so the call does not block the click handler.
        editor.apply();
    }

    private void getAccountPassword() {
        if (ServerManager.getInstance().isCurFMServer()) {
            getFmAccountPassword();
        } else {
            getPrivateAccountPassword();
        }
    }

    /**
     * 获取上次登录的私有服务器账号和密码
     */
    private void getPrivateAccountPassword() {
        // The returned array holds the username at index 0 and the password at index 1.
        final String[] loginData = AccountLoginManager.getInstance().getLastUserNameAndPassword();
        edtTxtUsername.setText(loginData[0]);
        edtTxtPassword.setText(loginData[1]);
    }

    /**
     * 获取上次登录成功会议管理平台的账号和密码
     */
    private void getFmAccountPassword() {
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        final String account = sharedPreferences.getString(SHARED_PREFERENCES_EDITOR_ACCOUNT, null);
        final String password = sharedPreferences.getString(SHARED_PREFERENCES_EDITOR_PASSWORD, null);
        // Fields are refilled only when both values were stored; a stored account without a
        // password leaves both fields empty.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            return;
        }
        edtTxtUsername.setText(account);
        edtTxtPassword.setText(password);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 400 / 8449: 账号或密码错误
        if (resultCode == 400 || resultCode == 8449) {
            tilPassword.setError(getString(R.string.checkInput));

        } else {
            // Any result other than RESULT_CANCELED, including RESULT_OK, is passed to
            // ProtocolError.switchResult and shown as a toast.
            if (requestCode == ACTIVITY_RESULT_REQUEST_CODE && resultCode != Activity.RESULT_CANCELED) {
                ToastUtils.shortToast(ProtocolError.switchResult(AccountLoginActivity.this, resultCode));
            }
        }

        // QQ 登录请求码
        if (requestCode == 11101) {
            // The Tencent SDK reads the result and reports it to this activity as an IUiListener,
            // through onComplete, onError or onCancel.
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }

    /**
     * 未正常退出，默认重新登录
     */
    private void dealCrashLogin() {
        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();
        // When the last meeting session did not exit normally, login starts automatically with the
        // refilled fields; if nothing was refilled, startLogin does nothing.
        if (!loginParam.exitNormalOnMeetingRoom) {
            startLogin();
        }
    }

    /**
     * 忘记密码
     */
    private void forgetPwdAccount() {
        try {
            // The URL comes from NetworkXML; a device with no app able to view it throws
            // ActivityNotFoundException, which is logged and answered with a toast.
            Uri uri = Uri.parse(NetworkXML.getFindAccountUrl(AccountLoginActivity.this));

            Intent it = new Intent(Intent.ACTION_VIEW, uri);

            startActivity(it);
        } catch (ActivityNotFoundException exception) {
            Logger.error(TAG, exception);
            ToastUtils.shortToast(R.string.has_no_browser);
        }
    }

    private void doQQLogin() {
        // When SSO is supported and the session is already valid, neither branch runs and the
        // click has no effect.
        if (!getTencent().isSupportSSOLogin(this)) {
            ToastUtils.shortToast(R.string.un_enable_qq);
        } else if (!getTencent().isSessionValid()) {
            // Disabled until onComplete, onError or onCancel re-enables it, so a second tap cannot
            // start a second QQ login.
            ibQQLogin.setEnabled(false);
            getTencent().login(this, "all", this);
        }
    }

    private void doWXLogin() {
        final IWXAPI api = WXControl.getInstance(this).getAPI();
        if (!api.isWXAppInstalled()) {
            ToastUtils.shortToast(R.string.un_enable_wx);
        } else if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT) {
            ToastUtils.shortToast(R.string.un_support_wx);
        } else {
            // Re-enabled in onResume when the user comes back from WeChat.
            ibWXLogin.setEnabled(false);
            WXControl.getInstance(this).sendLoginReq();
        }
    }

    /**
     * 登录回调接口
     */

    @Override
    public void onCancel() {
        Logger.info(TAG, "onCancel");
        // Re-enables the QQ button that doQQLogin disabled.
        ibQQLogin.setEnabled(true);
    }

    @Override
    public void onComplete(Object o) {
        Logger.info(TAG, "onComplete");
        final Gson gson = new Gson();
        // The SDK result is turned back into JSON text with toString() and parsed by Gson into
        // QQLoginResponse to pull out openid and access_token.
        final QQLoginResponse response = gson.fromJson(o.toString(), QQLoginResponse.class);
        final String openId = response.getOpenid();
        final String token = response.getAccess_token();
        final LoginResponse bindResponse = new LoginResponse();
        bindResponse.setOpenId(openId);
        bindResponse.setToken(token);
        bindResponse.setType(LoginResponse.LoginType.QQ);
        // The QQ identity is handed over through GlobalData rather than intent extras; the intent
        // below carries only the action.
        GlobalData.setBindingLoginResponse(bindResponse);

        Intent intent = new Intent(AccountLoginActivity.this, LoadingActivity.class);
        intent.setAction("INTENT_QQ_WX_LOGIN");
        // Uses the same request code as password login, so LoadingActivity's result for a QQ login
        // is handled by the same onActivityResult branches.
        startActivityForResult(intent, ACTIVITY_RESULT_REQUEST_CODE);
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        ibQQLogin.setEnabled(true);
    }

    @Override
    public void onError(UiError uiError) {
        // Logs the SDK's error message and code, then re-enables the QQ button so the user can
        // retry.
        Logger.info(TAG, "onError msg:" + uiError.errorMessage + " code:" + uiError.errorCode);
        ibQQLogin.setEnabled(true);
    }
}
