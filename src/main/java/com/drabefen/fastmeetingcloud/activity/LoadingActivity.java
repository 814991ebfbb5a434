/*
 * Drives a loading screen that turns an incoming intent into an account login or a meeting join,
 * then moves on to the meeting, room list or post-login screen. onCreate starts a spinner and
 * getIntentAction picks a path by intent action; most paths first ask the entrance config for
 * config-center addresses, resolve server URLs through ServerAddressCallback, then log in (public
 * HTTP, AccountLoginManager or QQ/WeChat) or look up the room. Login and room lookup both lead to
 * an update check and then a config-center fetch, after which UpdateHttpCallback.type decides
 * between login success and starting the meeting. Results are mostly posted as UIHandler messages,
 * which are dropped once the activity is no longer active. Meeting startup runs through
 * StartupRoomConfState with a 30-second timeout, and the back key or a failure cancels and
 * releases it before finishing.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.dialog.InputPasswordDialog;
import com.drabefen.fastmeetingcloud.dialog.PrivateUpdateDialog;
import com.drabefen.fastmeetingcloud.dialog.PublicUpdateDialog;
import com.drabefen.fastmeetingcloud.domain.CurrentUserInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.HttpLoginInfo;
import com.drabefen.fastmeetingcloud.domain.LoginResponse;
import com.drabefen.fastmeetingcloud.domain.MyRoomListManager;
import com.drabefen.fastmeetingcloud.domain.PreRoomInfo;
import com.drabefen.fastmeetingcloud.domain.PreRoomInfoResultDto;
import com.drabefen.fastmeetingcloud.domain.RoomListManager;
import com.drabefen.fastmeetingcloud.model.HstLinkParser;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigCenterCallBack;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigModel;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigNetRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigNetResultDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ServerAddressRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ServerAddressResultDto;
import com.drabefen.fastmeetingcloud.model.login.AccountLoginManager;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.model.login.ServerParam;
import com.drabefen.fastmeetingcloud.model.update.CheckUpdateHelper;
import com.drabefen.fastmeetingcloud.model.update.CheckUpdateManager;
import com.drabefen.fastmeetingcloud.model.update.UpdateResponse;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateCenterModel;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateRequestDto;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateResultDto;
import com.drabefen.fastmeetingcloud.okhttp.AnalysisRequest;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.drabefen.fastmeetingcloud.util.ProtocolError;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.util.WriteLoginParamUtils;
import com.drabefen.fastmeetingcloud.util.XmlUtil;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.interfaceclass.UiStartupRoomConfStateNotify;
import com.drabefen.manager.model.ConfigChannelModel;
import com.drabefen.manager.model.EntranceConfigModel;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.manager.util.NetworkXML;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.StartupRoomConfState;
import com.drabefen.nativeapi.interfaces.StartupRoomConfStateNotify;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录及入会加载界面
 */

public class LoadingActivity extends AppCompatActivity {

    private static final String TAG = "Loading2Activity";
    /**
     * Lower-case fragments matched against Build.BRAND by isNormalDevice; a matching brand gets
     * the meeting screen opened after a 400 ms delay and without the custom transition.
     */
    private static final String[] SPECIAL_DEVICES = { "oppo" };

    /**
     * Static, so it outlives this instance: the room-list join, search and room-list actions never
     * assign it and keep whatever an earlier launch set. startMeetingActivity turns true into
     * roomLoginType 2.
     */
    private static boolean isThirdLogin = false;

    /**
     * 当前的登录方式
     */
    private int loginType = 0;

    /**
     * Values for loginType. onLoginSuccess branches on ACCOUNT, LINK_ACCOUNT and APP_ACCOUNT,
     * dealSessionFail retries servers only for LINK_PRIVATE_ROOM_NUM, and
     * handleEnterRoomActionFail remaps a code for ROOM_LIST, ROOM_SEARCH and TRYOUT. Because
     * loginType starts at 0, paths that never assign it, such as QQ/WeChat login, behave as
     * LOGIN_TYPE_ACCOUNT.
     */
    private static final int LOGIN_TYPE_ACCOUNT = 0;
    private static final int LOGIN_TYPE_LINK_ACCOUNT = 1;
    private static final int LOGIN_TYPE_APP_ACCOUNT = 2;
    private static final int LOGIN_TYPE_LINK_PRIVATE_ACCOUNT = 3;
    private static final int LOGIN_TYPE_LINK_PRIVATE_ROOM_NUM = 4;
    private static final int LOGIN_TYPE_ROOM_LIST = 5;
    private static final int LOGIN_TYPE_ROOM_SEARCH = 6;
    private static final int LOGIN_TYPE_TRYOUT = 7;

    /**
     * What codes for UIHandler.handleMessage; network callbacks post these instead of touching
     * views or navigating themselves. LOGIN_FAIL carries the error code in arg1,
     * SHOW_UPDATE_DIALOG carries the UpdateResultDto in obj, and CONFIG_CENTER_ADDRESS carries a
     * data Bundle.
     */
    private static final int HANDLER_MSG_LOGIN_SUCCESS = 1;
    private static final int HANDLER_MSG_LOGIN_FAIL = 2;
    private static final int HANDLER_MSG_CHECK_UPDATE = 3;
    private static final int HANDLER_MSG_ENTER_ROOM = 4;
    private static final int HANDLER_MSG_SHOW_UPDATE_DIALOG = 5;
    private static final int HANDLER_MSG_GET_ROOM_NOT_EXIT = 6;
    private static final int HANDLER_MSG_CONFIG_CENTER_ADDRESS = 7;

    /**
     * 开启会议例行加载过程超时的回调超时时间
     */
    private static final int TO_TIME = 30000;

    /**
     * 加载转圈图片及动画
     */
    private ImageView loadingImageView;
    private TextView progressTextView;
    private RotateAnimation rotateAnimation;


    /**
     * Set only by dealLinkMode; inputRoomPassword reads its room password and onLoginSuccess its
     * room id, and both check it for null because other entry paths leave it unset.
     */
    private HstLinkParser linkParser;
    /**
     * Counts inputRoomPassword calls in this instance, not confirmed wrong guesses; the link's
     * password is tried only on the first call, and the dialog shows an error from the second call
     * on.
     */
    private int passwordErrorCount = 0;
    /**
     * Server list from a private-cloud guest link; privateRoomLoginServerIndex is the next entry
     * setPrivateRoomLinkLoginServer will switch to.
     */
    private List<ServerParam> privateServers;
    private int privateRoomLoginServerIndex = 0;

    /**
     * Last state reported through onState; the back key only cancels the startup while this is
     * below 5.
     */
    private int enterRoomState = 0;
    /**
     * 私有云账号登录是否已结束
     */
    private boolean isPrivateAccountLoginFinished = true;
    /**
     * Set once cancellation starts and never cleared, so later back presses are swallowed until
     * the activity finishes.
     */
    private boolean isLoginCanceling = false;


    /**
     * Created lazily by requestEnterMeeting and reused for password retries and server fallback;
     * released by turnToMeetingActivityAndFinish, releaseStartUpRoom or onDestroy. A non-null
     * value tells onKeyDown and timeoutRunnable that a meeting startup is in progress.
     */
    private StartupRoomConfState startupRoomConfState;
    private StartupRoomConfStateNotify startupRoomCallback;

    /**
     * Built during construction on the main thread, so its messages and posted runnables run
     * there; it also carries timeoutRunnable and the delayed navigation posts, which
     * resetHandlerAndFinish clears in one call.
     */
    private UIHandler handler = new UIHandler(this);

    /**
     * Public-cloud password login result: the parsed login info is stored in GlobalData and the
     * current user's profile is requested next. A parse failure is reported as login failure 2001,
     * while an HTTP failure passes its own code through.
     */
    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            try {
                String result = response.body().string();
                Gson gson = new Gson();
                HttpLoginInfo httpLoginInfo = gson.fromJson(result, HttpLoginInfo.class);
                GlobalData.setHttpLoginInfo(httpLoginInfo);
                HttpRequest httpRequest = new HttpRequest(LoadingActivity.this);
                httpRequest.getCurrentUserInfoRequest(getCurrentUserCallback);
            } catch (Exception e) {
                Logger.error(TAG, e);
                sendAccountLoginFailMsg(2001);
            }
        }

        @Override
        public void fail(Call call, int errorCode) {
            sendAccountLoginFailMsg(errorCode);
        }
    };

    /**
     * Shared by the update check and the config fetch that follows it; its type is the key that
     * ServerAddressCallback, enterOldPrivateCloudMeeting and judgeType use to continue the right
     * flow.
     */
    protected UpdateHttpCallback updateCallback = new UpdateHttpCallback();

    /**
     * Handles the update-center response. Every outcome except a new version goes straight on to
     * the config-center fetch; a new version shows the update dialog first, whose dismiss callback
     * either resumes the same fetch or finishes.
     */
    class UpdateHttpCallback implements HttpCallback {
        /**
         * Values of type; 0, the initial value, matches no case, so judgeType and the
         * ServerAddressCallback switch do nothing until setType has been called.
         */
        public static final int ACCOUNT_LOGIN = 1;
        public static final int ROOM_NUMBER_LOGIN = 2;
        public static final int TENCENT_LOGIN = 3;

        private int type = 0;

        @Override
        public void success(Call call, Response response) {
            UpdateResultDto updateResultDto = null;
            try {
                String result = response.body().string();
                Gson gson = new Gson();
                updateResultDto = gson.fromJson(result, UpdateResultDto.class);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
            // An unparseable body still continues to the config fetch but leaves CheckUpdateHelper
            // untouched.
            if (updateResultDto == null) {
                new AnalysisRequest().getNetConfigFromConfigCenter(configCenterCallback, new ConfigNetRequestDto(GlobalData.getCompanyId()));
            } else {
                if (updateResultDto.isHasNewVersion()) {
                    //去更新
                    Message message = new Message();
                    message.what = HANDLER_MSG_SHOW_UPDATE_DIALOG;
                    message.obj = updateResultDto;
                    handler.sendMessage(message);
                } else {
                    new AnalysisRequest().getNetConfigFromConfigCenter(configCenterCallback, new ConfigNetRequestDto(GlobalData.getCompanyId()));
                }
                // Records the result for CheckUpdateHelper after the dialog message or config
                // request has already been issued.
                CheckUpdateHelper.setUpdatable(updateResultDto.isHasNewVersion());
            }
        }

        @Override
        public void fail(Call call, int errorCode) {
            new AnalysisRequest().getNetConfigFromConfigCenter(configCenterCallback, new ConfigNetRequestDto(GlobalData.getCompanyId()));
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Final step of the login or join flow, reached from configCenterCallback whether or not
         * the config fetch worked: account and QQ/WeChat logins post LOGIN_SUCCESS, a room-number
         * join posts ENTER_ROOM.
         */
        public void judgeType() {
            switch (type) {
                case ACCOUNT_LOGIN:
                case TENCENT_LOGIN:
                    handler.sendEmptyMessage(HANDLER_MSG_LOGIN_SUCCESS);
                    break;
                case ROOM_NUMBER_LOGIN:
                    handler.sendEmptyMessage(HANDLER_MSG_ENTER_ROOM);
                    break;
            }
        }
    }

    /**
     * Replaces the channel config wholesale: clear() runs before the new map is applied, so keys
     * absent from the response disappear. If applying the map throws after clear(), the model is
     * left without those values; in every case the flow continues through judgeType.
     */
    private HttpCallback configCenterCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            try {
                String result = response.body().string();
                Gson gson = new Gson();
                ConfigNetResultDto configNetResultDto = gson.fromJson(result, ConfigNetResultDto.class);
                Logger.info("Config", "Set " + gson.toJson(configNetResultDto.resultToMap()));
                ConfigChannelModel config = ConfigChannelModel.getInstance();
                config.clear();
                config.setConfigByMap(configNetResultDto.resultToMap());
            } catch (Exception e) {
                Logger.error(TAG, e);
            }

            updateCallback.judgeType();
        }

        @Override
        public void fail(Call call, int errorCode) {
            updateCallback.judgeType();
        }
    };

    /**
     * QQ/WeChat login result; success follows the same path as the password login callback,
     * fetching the current user and then checking for updates.
     */
    private HttpCallback qqWeChatCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            try {
                String result = response.body().string();
                Gson gson = new Gson();
                HttpLoginInfo httpLoginInfo = gson.fromJson(result, HttpLoginInfo.class);
                GlobalData.setHttpLoginInfo(httpLoginInfo);
                HttpRequest httpRequest = new HttpRequest(LoadingActivity.this);
                httpRequest.getCurrentUserInfoRequest(getCurrentUserCallback);
            } catch (Exception e) {
                Logger.error(TAG, e);
                sendAccountLoginFailMsg(2001);
            }
        }

        @Override
        public void fail(Call call, int errorCode) {
            // A 400 response leaves the loading flow and opens LoginSuccessActivity instead of
            // reporting failure; other codes finish this screen through finishForLoginFailResult.
            if (errorCode == 400) { //未绑定
                Intent intent = new Intent(LoadingActivity.this, LoginSuccessActivity.class);
                startActivity(intent);
                finishWithAnimation();
            } else {
                sendAccountLoginFailMsg(errorCode);
            }
        }
    };

    /**
     * Stores the profile in GlobalData and saves name, id and level to XML. The update check is
     * posted on success, on HTTP failure and on exceptions alike, so a missing profile never stops
     * the flow.
     */
    private HttpCallback getCurrentUserCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            try {
                String result = response.body().string();
                Logger.info(TAG, "getCurrentUserInfo success");
                Gson gson = new Gson();
                CurrentUserInfo currentUserInfo = gson.fromJson(result, CurrentUserInfo.class);
                CurrentUserInfo userInfo = currentUserInfo.getUserInfo();
                GlobalData.setCurrentUserInfo(userInfo);
                handler.sendEmptyMessage(HANDLER_MSG_CHECK_UPDATE);
                XmlUtil.saveUserName(LoadingActivity.this, userInfo.getUserName());
                XmlUtil.saveUserId(LoadingActivity.this, userInfo.getUserId());
                XmlUtil.saveUserLevel(LoadingActivity.this, userInfo.getUserLevel());
            } catch (Exception e) {
                Logger.error(TAG, e);
                handler.sendEmptyMessage(HANDLER_MSG_CHECK_UPDATE);
            }
        }

        @Override
        public void fail(Call call, int errorCode) {
            handler.sendEmptyMessage(HANDLER_MSG_CHECK_UPDATE);
        }
    };

    /**
     * Public-cloud room lookup before joining. Result code 20401 ends the join with error 8450
     * through GET_ROOM_NOT_EXIT; any other response, an exception or an HTTP failure proceeds to
     * the update check, with an empty PreRoomInfo stored when none came back.
     */
    private HttpCallback getRoomInfoCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            try {
                String result = response.body().string();
                Logger.info(TAG, result);
                Gson gson = new Gson();
                PreRoomInfoResultDto preRoomInfoResultDto = gson.fromJson(result, PreRoomInfoResultDto.class);
                if (preRoomInfoResultDto.getResCode() == 20401L) {
                    handler.sendEmptyMessage(HANDLER_MSG_GET_ROOM_NOT_EXIT);
                } else {
                    PreRoomInfo preRoomInfo = preRoomInfoResultDto.getRoomInfo();
                    if (preRoomInfo == null) {
                        preRoomInfo = new PreRoomInfo();
                    }
                    GlobalData.setPreRoomInfo(preRoomInfo);
                    handler.sendEmptyMessage(HANDLER_MSG_CHECK_UPDATE);
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
                handler.sendEmptyMessage(HANDLER_MSG_CHECK_UPDATE);
            }
        }

        @Override
        public void fail(Call call, int errorCode) {
            handler.sendEmptyMessage(HANDLER_MSG_CHECK_UPDATE);
        }
    };

    /**
     * Receives the server-address list from a config-center URL and then starts the login or join
     * chosen by updateCallback.type. bundle carries the username and password or the roomId for
     * that step; urls and index let a private server fall back to the next config-center URL.
     */
    class ServerAddressCallback implements HttpCallback {

        Bundle bundle = null;
        String[] urls = null;
        int index = 0;

        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Resets index so a new URL list always starts from its first entry.
         */
        public void setUrls(String[] urls) {
            this.urls = urls;
            this.index = 0;
        }

        @Override
        public void success(Call call, Response response) {
            try {
                String result = response.body().string();
                Logger.info("ConfigCenter", result);
                Gson gson = new Gson();
                ServerAddressResultDto serverAddressResultDto = gson.fromJson(result, ServerAddressResultDto.class);
                Map<String, String> urlMap = new HashMap<>();
                // Keeps only the first address of each result type; types with a null or empty
                // address list are left out of the map.
                for (ServerAddressResultDto.Result temp : serverAddressResultDto.getResult()) {
                    if (temp.getAddresses() != null && temp.getAddresses().size() >= 1) {
                        urlMap.put(temp.getType(), temp.getAddresses().get(0).getUrl());
                    }
                }
                // If this update or the parsing above throws, the flow stops as login failure 2001
                // and nothing below runs.
                ServerConfig.updateAddress(LoadingActivity.this, urlMap);
            } catch (Exception e) {
                e.printStackTrace();
                sendAccountLoginFailMsg(2001);
                return;
            }

            // Public servers use the HTTP APIs; other servers use AccountLoginManager for accounts
            // and, for room joins, go straight to the update check with a null company id. Each
            // branch loads local config first.
            ConfigModel configModel = ConfigModel.getInstance();
            switch (updateCallback.type) {
                case UpdateHttpCallback.ACCOUNT_LOGIN:
                    if (bundle != null) {
                        String username = bundle.getString("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME");
                        String password = bundle.getString("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD");
                        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                            if (ServerManager.getInstance().isCurFMServer()) {  //公有云账号登录
                                configModel.obtainLocalConfig();
                                fmAccountLogin(username, password);
                            } else {
                                configModel.obtainLocalConfig();
                                // Marks the private login as in progress so the back key routes to
                                // cancelPrivateAccountLogin until PrivateLoginCallback reports
                                // back.
                                isPrivateAccountLoginFinished = false;
                                AccountLoginManager.getInstance().login(username, password, new PrivateLoginCallback());
                            }
                        } else
                            return;
                    } else
                        return;
                    break;
                case UpdateHttpCallback.ROOM_NUMBER_LOGIN:
                    if (bundle != null) {
                        long roomId = bundle.getLong("roomId");
                        // A non-positive roomId, including 0 when the key is missing, stops here
                        // without a request.
                        if (roomId > 0) {
                            if (ServerManager.getInstance().isCurFMServer()) {  //公有云加入指定会议
                                configModel.obtainLocalConfig();
                                HttpRequest httpRequest = new HttpRequest(LoadingActivity.this);
                                httpRequest.getRoomInfo(getRoomInfoCallback, "" + roomId);
                            } else {
                                configModel.obtainLocalConfig();
                                UpdateRequestDto updateRequestDto = UpdateCenterModel.getInstance().getUpdateRequestDto(null);
                                new AnalysisRequest().getUpdateRequest(updateCallback, updateRequestDto);
                            }
                        } else
                            return;
                    }
                    break;
                case UpdateHttpCallback.TENCENT_LOGIN:
                    configModel.obtainLocalConfig();
                    requestQqWeChatLogin();
                    break;
            }
            // Consumes the bundle once a request has been issued; the early returns above skip
            // this line and leave it in place.
            bundle = null;
        }

        /**
         * For private servers only, tries the config-center URLs in order. Example: urls {a, b},
         * index 0: the first failure requests b with index 1; a second failure finds length 2 not
         * greater than 2 and reports 2001. Public servers fail on the first error.
         */
        @Override
        public void fail(Call call, int errorCode) {
            if (!ServerManager.getInstance().isCurFMServer() && urls != null && urls.length > index + 1) {
                String url = urls[++index];
                new AnalysisRequest().getServerAddress(getServerAddressCallback, new ServerAddressRequestDto(), url);
            } else {
                Logger.info("ConfigCenter", "getServerAddressCallback errorCode: " + errorCode);
                sendAccountLoginFailMsg(2001);
            }
        }

        /**
         * Path for private servers without a config center, reached after the old-style update
         * check or its dialog. An account login needs bundle already set by requestAccountLogin; a
         * room-number join skips the room lookup and update check and starts the meeting directly;
         * QQ/WeChat type does nothing here.
         */
        public void enterOldPrivateCloudMeeting() {
            switch (updateCallback.type) {
                case UpdateHttpCallback.ACCOUNT_LOGIN:
                    String username = bundle.getString("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME");
                    String password = bundle.getString("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD");
                    if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                        isPrivateAccountLoginFinished = false;
                        AccountLoginManager.getInstance().login(username, password, new PrivateLoginCallback());
                    }
                    break;
                case UpdateHttpCallback.ROOM_NUMBER_LOGIN:
                    requestEnterMeeting();
                    break;
            }
        }

    }

    /**
     * Single instance reused across the whole flow, so its bundle and URL index carry over between
     * requests.
     */
    private ServerAddressCallback getServerAddressCallback = new ServerAddressCallback();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_loding);
        ActivityManager.getInstance().addActivity(this);
        Logger.info(TAG, "onCreate()");
        // Order matters: initView must run before initData starts the animation on
        // loadingImageView, and getIntentAction runs last because several paths write
        // progressTextView.
        initView();
        initData();
        getIntentAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
        Logger.info(TAG, "onDestroy()");
        rotateAnimation.cancel();
        // Releases a startup still held when the activity goes away without releaseStartUpRoom
        // having run.
        if (startupRoomConfState != null) {
            startupRoomConfState.release();
            startupRoomConfState = null;
        }
    }

    private void initView() {
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        progressTextView = (TextView) findViewById(R.id.tv_loading);
    }

    private void initData() {
        // Full turn every 500 ms about the view's centre, repeating until onDestroy cancels it.
        rotateAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        loadingImageView.startAnimation(rotateAnimation);
    }

    /**
     * Dispatches on the intent action; a null intent, null action or unknown action finishes at
     * once. Link and app launches broadcast an enter-meeting notice first and are flagged as
     * third-party; SEARCH_ROOM and ROOM_LIST skip the config center and request the meeting
     * directly.
     */
    private void getIntentAction() {
        Intent intent = getIntent();

        if (intent == null) {
            finishWithAnimation();
        } else {
            String action = intent.getAction();
            Logger.info(TAG, "getIntentAction() action=" + action);

            if (action == null) {
                finishWithAnimation();
            } else {
                switch (action){
                    case "android.intent.action.VIEW":
                        isThirdLogin = true;//标注当前是第三方登录
                        //发送进会广播，供外部App使用
                        sendEnterMeetingBroadcast();
                        boolean ret = dealLinkMode(intent);
                        if (!ret) {
                            finishWithAnimation();
                        }
                        break;
                    case "intent_app_action":
                        isThirdLogin = true;
                        //发送进会广播，供外部App使用
                        sendEnterMeetingBroadcast();
                        if (!dealAPPMode(intent.getExtras())) {
                            finishWithAnimation();
                        }
                        break;
                    case "INTENT_QQ_WX_LOGIN":
                        isThirdLogin = true;
                        progressTextView.setText(getString(R.string.waiting));
                        updateCallback.setType(UpdateHttpCallback.TENCENT_LOGIN);
                        EntranceConfigModel.getInstance().requestEntranceConfig(new ConfigCenterCallBack(handler, HANDLER_MSG_CONFIG_CENTER_ADDRESS));
                        break;
                    case "INTENT_ACCOUNT_AND_PASSWORD_LOGING":
                        isThirdLogin = false;
                        loginByAccountPassword(intent);
                        break;
                    case "INTENT_ACTION_TRYOUT_MEETING":
                        isThirdLogin = false;
                        loginType = LOGIN_TYPE_TRYOUT;
                        tryoutEnterMeeting();
                        break;
                    case "INTENT_ACTION_JOIN_MEETING":
                        isThirdLogin = false;
                        roomNumberEnterMeeting(intent);
                        break;
                    // Leaves isThirdLogin as set by any earlier launch.
                    case "INTENT_ACTION_ROOM_LIST_JOIN_MEETING":
                        roomNumberEnterMeeting(intent);
                        break;
                    case "INTENT_ACTION_SEARCH_ROOM":
                        loginType = LOGIN_TYPE_ROOM_SEARCH;
                        accountEnterMeeting(intent);
                        break;
                    case "INTENT_ACTION_ROOM_LIST":
                        loginType = LOGIN_TYPE_ROOM_LIST;
                        accountEnterMeeting(intent);
                        break;
                    default:
                        finishWithAnimation();
                        break;
                }
            }
        }
    }

    /**
     * Finish with the slide-out transition used by most exit paths here.
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    /**
     * 体验云会议入会
     */
    private void tryoutEnterMeeting() {
        // The room id comes from stored tryout settings; an empty value returns without finishing,
        // and a non-numeric value is logged and leaves roomId at 0.
        String strRoomId = NetworkXML.getTryoutRoomId(this);
        strRoomId = strRoomId.trim();
        if (TextUtils.isEmpty(strRoomId)) {
            return;
        }
        long roomId = 0;
        try {
            roomId = Long.parseLong(strRoomId);
        } catch (NumberFormatException e) {
            Logger.error(TAG, "", e);
        }
        String strRoomPassword = "111111";
        // nextInt(899) gives 0..898, so the suffix is 100..998; e.g. 42 yields a nickname ending
        // in 142.
        int nameId = new Random().nextInt(899) + 100;
        String nickName = Build.MODEL + "用户" + nameId;

        // This clears roomPassword, so the tryout password must be applied afterwards on a freshly
        // read cache entry.
        setLoginParamForRoomIdLogin(roomId, nickName);

        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.roomPassword = strRoomPassword;
        setLoginParam(loginParam);
        // The join continues, as a ROOM_NUMBER_LOGIN through the entrance config request, only
        // when the room can be made current; otherwise nothing further is started.
        if (setCurrentRoomInfo(roomId)) {
            // 会议相关的配置参数
            ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);
            ConfDataContainer.getInstance().saveLoginParamFromCache();

            updateCallback.setType(UpdateHttpCallback.ROOM_NUMBER_LOGIN);
            Bundle bundle = new Bundle();
            bundle.putLong("roomId", roomId);
            getServerAddressCallback.setBundle(bundle);
            EntranceConfigModel.getInstance().requestEntranceConfig(new ConfigCenterCallBack(handler, HANDLER_MSG_CONFIG_CENTER_ADDRESS));

        }

    }

    /**
     * Makes roomId the container's current room; the boolean result gates each caller's next step.
     */
    private boolean setCurrentRoomInfo(long roomId) {
        RoomInfo currentRoomInfo = new RoomInfo();
        currentRoomInfo.roomID = roomId;
        return ConfDataContainer.getInstance().setCurrentRoomInfo(currentRoomInfo);
    }

    /**
     * 会议启动失败或超时处理，
     * 私有云链接入会时依次尝试其他服务器地址
     */
    private void dealSessionFail() {
        // Only a private-cloud guest link retries: each failure or timeout switches to the next
        // server, restarts the startup and re-arms the 30 s timeout, removing the old one first so
        // one is pending. Other login types, or a list with no servers left, record a normal exit
        // and fail with 2001.
        if (loginType == LOGIN_TYPE_LINK_PRIVATE_ROOM_NUM && setPrivateRoomLinkLoginServer()) {
            Logger.info(TAG, "private link login room, so try other address");
            handler.removeCallbacks(timeoutRunnable);
            startupRoomConfState.startupMeetingRoom();
            handler.postDelayed(timeoutRunnable, TO_TIME);
        } else {
            Logger.info(TAG, "startup timeout  cancelLogin startup");
            WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
            finishForEnterRoomFailResult(2001);
        }
    }

    /**
     * 进入会议界面，特殊机型延迟跳转
     */
    private void startMeetingActivity() {
        GlobalData.setIsMeetingEnter(true);

        // Clears the room password from the stored login parameters before leaving, so it is not
        // kept after the join.
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.roomPassword = null;
        setLoginParam(loginParam);

        // 0 for an in-app join, 2 for a link or app launch, passed to MeetingActivity.
        int roomLoginType = 0;
        if (isThirdLogin) {
            roomLoginType = 2;
        }
        Intent intent = new Intent(this, MeetingActivity.class);
        intent.putExtra("roomLoginType", roomLoginType);

        // For brands in SPECIAL_DEVICES the switch waits 400 ms and happens only if this activity
        // is still active then.
        if (isNormalDevice()) {
            turnToMeetingActivityAndFinish(intent);
        } else {
            handler.postDelayed(() -> {
                if (UiHelper.isActivityActive(LoadingActivity.this)) {
                    turnToMeetingActivityAndFinish(intent);
                }
            }, 400);
        }
    }

    /**
     * 跳转会议界面，并销毁此界面
     */
    private void turnToMeetingActivityAndFinish(Intent intent) {
        startActivity(intent);
        // The custom transition is skipped for special brands.
        if (isNormalDevice())
            overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        // Releases the startup helper before finishing; the field itself stays set.
        if (startupRoomConfState != null) {
            startupRoomConfState.release();
        }
        finish();
    }

    /**
     * Case-insensitive substring test of Build.BRAND; e.g. a brand of OPPO lowercases to oppo and
     * returns false.
     */
    private boolean isNormalDevice() {
        String brand = Build.BRAND;

        for (String specialDevice : SPECIAL_DEVICES) {
            if (brand.toLowerCase().contains(specialDevice)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 会议启动过程的状态回调
     */
    private class StartupRoomConfStateNotifyImpl implements StartupRoomConfStateNotify {

        /**
         * Startup callbacks reach this class through UiStartupRoomConfStateNotify, which holds
         * only a weak reference to the activity; a user cancel is only logged.
         */
        @Override
        public void onUserCancel() {
            Logger.info(TAG, "OnUserCancel()");
        }

        @Override
        public void onState(int state) {
            Logger.info(TAG, "OnState() state=" + state);
            // Reaching state 3 disarms the 30 s timeout, so later stages can take longer without
            // reaching dealSessionFail.
            enterRoomState = state;
            if (state == 3) {
                handler.removeCallbacks(timeoutRunnable);
            }

            String progress = getEnterMeetingProgress(state);
            progressTextView.setText(progress);
        }

        /**
         * Session creation failure and a closed session both go to dealSessionFail, which may
         * retry another private server.
         */
        @Override
        public void onSessionCreateFailed() {
            Logger.info(TAG, "OnSessionCreateFailed()");
            dealSessionFail();
        }

        @Override
        public void onSessionClosed() {
            Logger.info(TAG, "OnSessionClosed()");
            dealSessionFail();
        }

        @Override
        public void onNeedUpdate(boolean mustUpdate, String strUpgradeVersion,
                                 String[] lsDownloadUrl) {
            Logger.info(TAG, "OnNeedUpdate() mustUpdate=" + mustUpdate
                    + " strUpgradeVersion="
                    + strUpgradeVersion);
            // Continues the startup without updating, whether or not mustUpdate is set.
            startupRoomConfState.startupMeetingRoomWhenUpdateLater();
        }

        @Override
        public void onActionResult(int result) {
            Logger.info(TAG, "OnActionResult() result=" + result);
            // 0 means the room was entered; any other code ends the attempt.
            if (result == 0) {
                startMeetingActivity();
            } else {
                handleEnterRoomActionFail(result);
            }
        }

        @Override
        public void inputRoomPassword(String strPassword) {
            Logger.info(TAG, "InputRoomPassword()");
            // Example: a link carrying a password, first prompt: count 1, the link password is
            // sent; if rejected, the second prompt has count 2 and falls through to the
            // join-meeting password or the dialog with an error shown.
            passwordErrorCount++;
            if (linkParser != null
                    && linkParser.getRoomPassword() != null
                    && passwordErrorCount <= 1) {
                startUpRoomWithPassword(linkParser.getRoomPassword());
            } else if (HstLoginManager.getInstance().getLoginMode() == HstLoginManager.MODE_JOIN_MEETING) {
                startUpRoomWithPassword(HstLoginManager.getInstance().getRoomPassword());
            } else {
                InputPasswordDialog inputPasswordDialog = getInputPasswordDialog();
                inputPasswordDialog.show();
                if (passwordErrorCount > 1) {
                    inputPasswordDialog.setError(getString(R.string.passwordError));
                }
            }
        }

        /**
         * Records a normal exit, then for room-list, search and tryout joins reports code 8450 as
         * 8469 before showing the mapped message and cancelling.
         */
        private void handleEnterRoomActionFail(int result) {

            WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);

            int loginResultCode = result;

            switch (loginType) {
                case LOGIN_TYPE_ROOM_LIST:
                case LOGIN_TYPE_ROOM_SEARCH:
                case LOGIN_TYPE_TRYOUT:
                    if (loginResultCode == 8450) {
                        loginResultCode = 8469;
                    }
                    break;
            }

            finishForEnterRoomFailResult(loginResultCode);
        }
    }

    private InputPasswordDialog getInputPasswordDialog() {
        InputPasswordDialog inputPasswordDialog;
        // Below API 23 the dialog gets an explicit style; newer versions use its default
        // constructor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            inputPasswordDialog = new InputPasswordDialog(this, R.style.inputRoomPasswordDialog);
        } else {
            inputPasswordDialog = new InputPasswordDialog(this);
        }
        inputPasswordDialog.addButtonCallback(new InputPasswordDialog.ButtonCallback() {
            @Override
            public void okOnClick(String password) {
                startUpRoomWithPassword(password);
            }

            @Override
            public void cancelOnClick() {
                // Cancelling the dialog abandons the join the same way as the back key.
                setNormalExitAndCancelRoomLogin();
            }
        });
        return inputPasswordDialog;
    }

    /**
     * 会议默认密码不存在，在此输入密码回调此接口，进行输入密码的更新
     */
    private void startUpRoomWithPassword(String password) {
        // An empty entry is ignored and the startup is not resumed.
        if (!TextUtils.isEmpty(password)) {
            LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
            loginParam.roomPassword = password;
            setLoginParam(loginParam);
            // The password is stored in the cached login parameters before the startup is resumed.
            startupRoomConfState.startupMeetingRoomWhenInputRoomPassWord();
        }
    }


    /**
     * 处理链接方式启动的登录或入会
     */
    private boolean dealLinkMode(Intent intent) {
        // Returns false, so the caller finishes, for a null intent, an unparseable URI, an account
        // link whose room cannot be made current, or a link that is neither account nor guest.
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();

        linkParser = new HstLinkParser();
        if (!linkParser.parserUri(uri)) {
            return false;
        }

        ConfigModel.getInstance().freshFeatureVersion();
        List<ServerParam> serverParam = linkParser.getServers();
        // A private link points ServerManager at its first listed server; otherwise the default
        // public server is used.
        if (linkParser.isPrivateServer())
            ServerManager.getInstance().setCurServer(serverParam.get(0).serverAddress, serverParam.get(0).serverPort);
        else
            ServerManager.getInstance().setCurDefaultFmServer();
        long roomId = linkParser.getRoomId();
        String username = linkParser.getUserName();

        // Account links log in first; onLoginSuccess then opens the room or the room list
        // depending on the link's room id.
        if (linkParser.isAccountLogin()) {// 启动账号登录流程
            Logger.info(TAG, "accountLogin now");
            if (linkParser.isPrivateServer())
                AccountLoginManager.getInstance().setServers(serverParam);
            loginType = LOGIN_TYPE_LINK_ACCOUNT;
            if (!setCurrentRoomInfo(roomId)) {
                return false;
            }
            requestAccountLogin(username, linkParser.getUserPassword());
        } else if (linkParser.isGuestLogin()) {// 脱离账号登录
            Logger.info(TAG, "GuestLogin now");
            // Guest links join by room number with the link's user name as nickname; private ones
            // also record the server list and switch to its first entry, leaving the index at 1 so
            // dealSessionFail tries the second next.
            updateCallback.setType(UpdateHttpCallback.ROOM_NUMBER_LOGIN);
            setLoginParamForRoomIdLogin(roomId, username);
            if (linkParser.isPrivateServer()) {
                loginType = LOGIN_TYPE_LINK_PRIVATE_ROOM_NUM;
                privateServers = serverParam;
                setPrivateRoomLinkLoginServer();
            }
            Bundle bundle = new Bundle();
            bundle.putLong("roomId", roomId);
            getServerAddressCallback.setBundle(bundle);
            EntranceConfigModel.getInstance().requestEntranceConfig(new ConfigCenterCallBack(handler, HANDLER_MSG_CONFIG_CENTER_ADDRESS));
        } else {
            Logger.info(TAG, "loginType error");
            return false;
        }
        progressTextView.setText(getString(R.string.loging));
        return true;
    }


    /**
     * 依次切换到下一个私有云服务器地址
     *
     * @return true，已切换到下一个地址；false，没有可用地址
     */
    private boolean setPrivateRoomLinkLoginServer() {
        // Example: two servers. The guest-link setup uses entry 0 and moves the index to 1; the
        // first failure switches to entry 1 and moves it to 2; the next failure finds 2 >= 2 and
        // returns false.
        if (privateServers.size() == 0 || privateRoomLoginServerIndex >= privateServers.size()) {
            return false;
        }
        ServerParam serverParam = privateServers.get(privateRoomLoginServerIndex);
        ServerManager.getInstance().setCurServer(serverParam.serverAddress, serverParam.serverPort);
        privateRoomLoginServerIndex++;
        return true;
    }

    /**
     * 处理其他App调起的账号登录
     */
    private boolean dealAPPMode(Bundle extras) {
        // All four extras must be non-empty; otherwise false is returned and getIntentAction
        // finishes.
        if (extras == null) {
            return false;
        }

        String username = extras.getString("userName", null);
        String password = extras.getString("userPwd", null);
        String url = extras.getString("svrAddress", null);
        String port = extras.getString("svrPort", null);
        boolean valid = !TextUtils.isEmpty(username)
                        && !TextUtils.isEmpty(password)
                        && !TextUtils.isEmpty(url)
                        && !TextUtils.isEmpty(port);

        if (valid) {
            loginType = LOGIN_TYPE_APP_ACCOUNT;
            ServerManager.getInstance().setCurServer(url, port);
            requestAccountLogin(username, password);
            progressTextView.setText(getString(R.string.loging));
        }
        return valid;
    }

    /**
     * Only VIEW links and app launches get a toast here, with 400 reported as 8449; the return
     * value tells finishForLoginFailResult whether to skip setting the result code.
     */
    private boolean showLinkedOrThirdLoginFailToast(int errorCode) {
        Intent intent = getIntent();
        String action = intent.getAction();
        boolean ret = false;
        if ("android.intent.action.VIEW".equals(action)
                || "intent_app_action".equals(action)) {
            int resCode = errorCode;
            if (resCode == 400
                    || resCode == 8449) {
                resCode = 8449;
            }
            ToastUtils.shortToast(ProtocolError.switchResult(this, resCode));
            ret = true;
        }
        return ret;
    }

    /**
     * Needs a non-empty nickname and a roomId; -1, the default when the extra is missing, finishes
     * the screen.
     */
    private void roomNumberEnterMeeting(Intent intent) {
        if (intent == null) {
            finishWithAnimation();
            return;
        }
        String nickName = intent.getStringExtra("nickname");
        long roomId = intent.getLongExtra("roomId", -1);

        if (TextUtils.isEmpty(nickName) || roomId == -1) {
            finishWithAnimation();
            return;
        }

        setLoginParamForRoomIdLogin(roomId, nickName);
        updateCallback.setType(UpdateHttpCallback.ROOM_NUMBER_LOGIN);
        Bundle bundle = new Bundle();
        bundle.putLong("roomId", roomId);
        getServerAddressCallback.setBundle(bundle);
        EntranceConfigModel.getInstance().requestEntranceConfig(new ConfigCenterCallBack(handler, HANDLER_MSG_CONFIG_CENTER_ADDRESS));
    }

    /**
     * Configures an unregistered room-number login (type 2) and clears any room password. An empty
     * nickname leaves the cache untouched, and the cache is saved only if the room becomes
     * current.
     */
    private void setLoginParamForRoomIdLogin(long roomId, String nickName) {
        if (!TextUtils.isEmpty(nickName)) {
            LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
            loginParam.userLoginType = 2;
            loginParam.loginWithUnRegister = true;
            loginParam.loginRoomID = roomId;
            loginParam.lastNickName = nickName;
            loginParam.roomPassword = null;
            if (setCurrentRoomInfo(roomId)) {
                ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);
                ConfDataContainer.getInstance().saveLoginParamFromCache();
            }
        }
    }

    /**
     * Null-tolerant; writes the parameters to the cache and then saves them from it.
     */
    private void setLoginParam(LoginParam loginParam) {
        if (loginParam != null) {
            ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);
            ConfDataContainer.getInstance().saveLoginParamFromCache();
        }
    }

    private void sendEnterMeetingBroadcast() {
        Intent intent = new Intent("BROADCAST_INTENT_ENTER_MEETING");
        sendBroadcast(intent);
    }

    /**
     * 从首页中账户登陆进入指定房间，或者从房间列表进入房间时使用
     */
    private void accountEnterMeeting(Intent intent) {
        // Registered login (type 1) for a room picked from a list or search. A missing roomId
        // finishes with the animation; a room that cannot be made current finishes without it.
        if (intent == null) {
            finishWithAnimation();
            return;
        }
        long roomId = intent.getLongExtra("roomId", -1);
        if (roomId == -1) {
            finishWithAnimation();
            return;
        }

        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.userLoginType = 1;
        loginParam.loginWithUnRegister = false;
        loginParam.loginRoomID = roomId;

        // A node id, when present, selects the room through setCurrentRoomInfoByRoomID instead of
        // the plain room id.
        String nodeId = intent.getStringExtra("roomNodeId");
        if (nodeId == null) {
            if (!setCurrentRoomInfo(roomId)) {
                finish();
                return;
            }
        } else {
            if (!ConfDataContainer.getInstance().setCurrentRoomInfoByRoomID(roomId, nodeId)) {
                finish();
                return;
            }
        }
        setLoginParam(loginParam);
        CurrentUserInfo currentUserInfo = GlobalData.getCurrentUserInfo();
        LoginResponse bindingLoginInfo = GlobalData.getBindingLoginResponse();
        // With a user profile, a binding login response and a public server, the profile's name
        // and password are copied in and saved again.
        if (currentUserInfo != null && bindingLoginInfo != null
                && ServerManager.getInstance().isCurFMServer()) {
            loginParam.lastUserName = currentUserInfo.getUserName();
            loginParam.userPassword = currentUserInfo.getPassword();
            setLoginParam(loginParam);
        }

        // Goes straight to the meeting startup without the config-center steps.
        requestEnterMeeting();
    }


    /**
     * Waits 400 ms and opens the room list only if this activity is still active.
     */
    private void startRoomListActivity() {
        handler.postDelayed(() -> {
            if (UiHelper.isActivityActive(LoadingActivity.this)) {
                turnToRoomListActivity();
            }
        }, 400);
    }

    private void turnToRoomListActivity() {
        Intent intent = new Intent(this, RoomListActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        finish();
    }

    /**
     * Creates the startup helper once and reuses it; the callback holds only a weak reference to
     * this activity. Local config is pushed to the core before each startup, with failures logged
     * and ignored, and a 30 s timeout is armed that dealSessionFail handles.
     */
    private void requestEnterMeeting() {
        if (startupRoomConfState == null) {
            startupRoomConfState = new StartupRoomConfState();
            if (startupRoomCallback == null) {
                startupRoomCallback = new UiStartupRoomConfStateNotify(new StartupRoomConfStateNotifyImpl(),
                        new WeakReference<>(this));
            }
            startupRoomConfState.initAction(startupRoomCallback);
        }
        try {
            Logger.info("Config", "Get " + new Gson().toJson(ConfigChannelModel.getInstance().getConfigMap()));
            ConfigModel.getInstance().setToFrameCore(ConfigModel.getInstance().getLocalConfigFromFile());
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        startupRoomConfState.startupMeetingRoom();
        handler.postDelayed(timeoutRunnable, TO_TIME);
    }

    /**
     * Builds a bare intent so accountEnterMeeting can be reused for a room id known after login.
     */
    protected void startEnterRoom(long roomId) {
        Intent intent = new Intent();
        intent.putExtra("roomId", roomId);

        accountEnterMeeting(intent);
    }

    /**
     * Routes the flow's messages on the main thread; messages arriving after the activity is no
     * longer active are dropped, which stops late network results from navigating.
     */
    private class UIHandler extends Handler {

        private WeakReference<LoadingActivity> weakReference;

        public UIHandler(LoadingActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoadingActivity loadingActivity = weakReference.get();

            if (!UiHelper.isActivityActive(loadingActivity)) {
                return;
            }

            switch (msg.what) {
                case HANDLER_MSG_LOGIN_SUCCESS:
                    onLoginSuccess(loadingActivity);
                    break;
                case HANDLER_MSG_LOGIN_FAIL:
                    loadingActivity.finishForLoginFailResult(msg.arg1);
                    break;
                case HANDLER_MSG_CHECK_UPDATE:
                    onCheckUpdate();
                    break;
                case HANDLER_MSG_ENTER_ROOM:
                    requestEnterMeeting();
                    break;
                case HANDLER_MSG_SHOW_UPDATE_DIALOG:
                    onShowUpdateDialog(msg);
                    break;
                case HANDLER_MSG_GET_ROOM_NOT_EXIT:
                    finishForEnterRoomFailResult(8450);
                    break;
                case HANDLER_MSG_CONFIG_CENTER_ADDRESS:
                    onConfigCenterCallback(msg);
                    break;
            }
        }

        /**
         * Reads isSuccess, server and address from the message data. Without a config center, a
         * public server fails with 2001, while a private one is flagged as an old server and goes
         * through CheckUpdateManager, continuing to enterOldPrivateCloudMeeting after the check
         * fails or is cancelled, or after the private update dialog closes.
         */
        private void onConfigCenterCallback(Message msg) {
            if (msg != null) {
                Bundle bundle = msg.getData();
                boolean isSuccess = bundle.getBoolean("isSuccess");
                if (!isSuccess) {
                    if (ServerManager.getInstance().isCurFMServer()) {  //公有云账号登录
                        sendAccountLoginFailMsg(2001);
                    } else {
                        GlobalData.setIsOldPrivateServer(true);
                        CheckUpdateManager.checkUpdate(new CheckUpdateManager.CheckUpdateCallBack() {
                            @Override
                            public void checkSuccess(UpdateResponse updateResponse) {
                                showUpdateDialog(updateResponse);
                            }

                            @Override
                            public void checkFail(CheckUpdateManager.CheckUpdateState errorCode) {
                                getServerAddressCallback.enterOldPrivateCloudMeeting();
                                Logger.info(TAG, "onCheckFail() errorCode=" + errorCode);
                            }

                            @Override
                            public void checkCanceled() {
                                getServerAddressCallback.enterOldPrivateCloudMeeting();
                                Logger.info(TAG, "checkCanceled()");
                            }
                        });
                    }
                } else {
                    GlobalData.setIsOldPrivateServer(false);
                    String type = bundle.getString("server");
                    // When the config center reports a public cloud while ServerManager points
                    // elsewhere, the cached last server address is registered as a public cloud
                    // server.
                    if ("public".equals(type) && !ServerManager.getInstance().isCurFMServer()) {
                        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
                        ServerConfig.addPublicCloudServer(LoadingActivity.this, loginParam.lastServerAddr);
                    }
                    // address holds one or more URLs separated by semicolons, e.g. u1;u2 gives
                    // two; the first is tried and ServerAddressCallback moves to the next on
                    // failure.
                    String[] urls = bundle.getString("address").split(";");
                    getServerAddressCallback.setUrls(urls);
                    String firstUrl = urls[0];
                    new AnalysisRequest().getServerAddress(getServerAddressCallback, new ServerAddressRequestDto(), firstUrl);
                }
            }
        }

        /**
         * Shows the update offer; PublicUpdateDialogDismissCallback then resumes with the config
         * fetch or finishes.
         */
        private void onShowUpdateDialog(Message msg) {
            UpdateResultDto updateResultDto = (UpdateResultDto) msg.obj;
            PublicUpdateDialog publicUpdateDialog = new PublicUpdateDialog(LoadingActivity.this, R.style.inputRoomPasswordDialog);
            publicUpdateDialog.setDismissCallback(new PublicUpdateDialogDismissCallback());
            publicUpdateDialog.setUpdateResponse(updateResultDto);
            publicUpdateDialog.show();
        }

        /**
         * Account and QQ/WeChat paths send the company id; the private room-join path in
         * ServerAddressCallback sends null.
         */
        private void onCheckUpdate() {
            AnalysisRequest analysisRequest = new AnalysisRequest();
            UpdateRequestDto updateRequestDto = UpdateCenterModel.getInstance().getUpdateRequestDto(GlobalData.getCompanyId());
            analysisRequest.getUpdateRequest(updateCallback, updateRequestDto);
        }

        /**
         * Clears cached room lists and marks an account login. Direct account login opens the
         * configured room when HstLoginManager is in user-password mode and otherwise the room
         * list; a link login opens the room list for room id -1 and otherwise starts the meeting
         * with the room set in dealLinkMode; an app login always opens the room list. Any other
         * loginType does nothing.
         */
        private void onLoginSuccess(LoadingActivity loadingActivity) {
            RoomListManager.clearAll();
            MyRoomListManager.clearAll();
            GlobalData.setIsAccountLogin(true);

            if (loadingActivity.loginType == LOGIN_TYPE_ACCOUNT) {
                if (HstLoginManager.getInstance().getLoginMode() == HstLoginManager.MODE_USER_PASSWORD) {
                    startEnterRoom(HstLoginManager.getInstance().getRoomId());
                } else {
                    loadingActivity.startRoomListActivity();
                }
            } else if (loadingActivity.loginType == LOGIN_TYPE_LINK_ACCOUNT) {
                if (loadingActivity.linkParser != null) {
                    if (loadingActivity.linkParser.getRoomId() == -1) {
                        loadingActivity.startRoomListActivity();
                    } else {
                        requestEnterMeeting();
                    }
                }
            } else if (loadingActivity.loginType == LOGIN_TYPE_APP_ACCOUNT) {
                loadingActivity.startRoomListActivity();
            }
        }

    }


    /**
     * canContinue false finishes without animation; true resumes with the config-center fetch, the
     * same step a no-update result takes.
     */
    class PublicUpdateDialogDismissCallback implements PublicUpdateDialog.DismissCallback {
        @Override
        public void canContinueAfterDismiss(boolean canContinue) {
            if (canContinue) {
                new AnalysisRequest().getNetConfigFromConfigCenter(configCenterCallback, new ConfigNetRequestDto(GlobalData.getCompanyId()));
            } else {
                finish();
            }
        }
    }

    class PrivateUpdateDialogDismissCallback implements PrivateUpdateDialog.DialogDismissCallback {
        @Override
        public void dismiss() {
            // Closing the private update dialog continues with the old private-server login or
            // join.
            getServerAddressCallback.enterOldPrivateCloudMeeting();
        }
    }

    private void showUpdateDialog(UpdateResponse updateResponse) {
        // Skips the dialog once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        PrivateUpdateDialog updateDialog = new PrivateUpdateDialog(this, R.style.inputRoomPasswordDialog, new PrivateUpdateDialogDismissCallback());
        updateDialog.setUpdateResponse(updateResponse);
        updateDialog.show();
    }

    /**
     * Stores the credentials in a bundle for ServerAddressCallback and
     * enterOldPrivateCloudMeeting, also hands it to ConfigCenterCallBack, then starts the entrance
     * config request as an ACCOUNT_LOGIN. An empty username or password issues nothing.
     */
    private void requestAccountLogin(String username, String password) {
        if (!TextUtils.isEmpty(username)
                && !TextUtils.isEmpty(password)) {
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME", username);
            bundle.putString("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD", password);
            getServerAddressCallback.setBundle(bundle);
            updateCallback.setType(UpdateHttpCallback.ACCOUNT_LOGIN);
            EntranceConfigModel.getInstance().requestEntranceConfig(new ConfigCenterCallBack(handler, HANDLER_MSG_CONFIG_CENTER_ADDRESS, bundle));
        }
    }

    /**
     * Needs a stored binding response with open id, token and type; otherwise the screen finishes.
     * QQ and WeChat map to their third-party type strings; any other type leaves the string empty.
     */
    private void requestQqWeChatLogin() {
        LoginResponse bindingLoginResponse = GlobalData.getBindingLoginResponse();
        if (bindingLoginResponse == null) {
            finishWithAnimation();
            return;
        }
        String openID = bindingLoginResponse.getOpenId();
        String token = bindingLoginResponse.getToken();
        LoginResponse.LoginType loginType = bindingLoginResponse.getType();
        if (TextUtils.isEmpty(openID) || TextUtils.isEmpty(token) || loginType == null) {
            finishWithAnimation();
        } else {
            String thridPartyType = "";
            if (loginType == LoginResponse.LoginType.QQ) {
                thridPartyType = "third_party_qq";
            } else if (loginType == LoginResponse.LoginType.WeChat) {
                thridPartyType = "third_party_wx";
            }
            HttpRequest httpRequest = new HttpRequest(this);
            httpRequest.loginRequest(openID, token, thridPartyType, qqWeChatCallback);
        }
    }

    /**
     * Caches the credentials before the HTTP login, which reports to httpCallback.
     */
    private void fmAccountLogin(String username, String password) {
        setLoginInfoToCache(username, password);
        HttpRequest httpRequest = new HttpRequest(this);
        httpRequest.loginRequest(username, password, "password", httpCallback);
    }

    /**
     * Sets a registered login (type 1) without remembering the password, keeping the stored
     * exitNormalOnMeetingRoom value.
     */
    private void setLoginInfoToCache(String username, String password) {
        if (!TextUtils.isEmpty(username)
                && !TextUtils.isEmpty(password)) {
            LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
            loginParam.lastUserName = username;
            loginParam.userPassword = password;
            loginParam.saveUserPassword = false;
            loginParam.userLoginType = 1;
            loginParam.loginWithUnRegister = false;
            loginParam.exitNormalOnMeetingRoom = ConfConfig.getInstance().readLoginParam().exitNormalOnMeetingRoom;
            ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);
            ConfDataContainer.getInstance().saveLoginParamFromCache();
        }
    }

    /**
     * The error code goes in arg1 for finishForLoginFailResult.
     */
    private void sendAccountLoginFailMsg(int errorCode) {
        Message msg = handler.obtainMessage();
        msg.arg1 = errorCode;
        msg.what = HANDLER_MSG_LOGIN_FAIL;
        handler.sendMessage(msg);
    }

    private void loginByAccountPassword(Intent intent) {
        String username = intent.getStringExtra("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME");
        String password = intent.getStringExtra("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD");
        // Finishing is requested on empty input but the method carries on; requestAccountLogin
        // then issues nothing for the empty values.
        if (TextUtils.isEmpty(username)
                || TextUtils.isEmpty(password)) {
            finishWithAnimation();
        }
        progressTextView.setText(getString(R.string.loging));
        loginType = LOGIN_TYPE_ACCOUNT;
        requestAccountLogin(username, password);
    }

    /**
     * States 0 to 10 each have their own string; anything else shows the literal loading.
     */
    private String getEnterMeetingProgress(int state) {
        String progress = "loading";
        switch (state){
            case 0:
                progress = getString(R.string.enterProgess0);
                break;
            case 1:
                progress = getString(R.string.enterProgess1);
                break;
            case 2:
                progress = getString(R.string.enterProgess2);
                break;
            case 3:
                progress = getString(R.string.enterProgess3);
                break;
            case 4:
                progress = getString(R.string.enterProgess4);
                break;
            case 5:
                progress = getString(R.string.enterProgess5);
                break;
            case 6:
                progress = getString(R.string.enterProgess6);
                break;
            case 7:
                progress = getString(R.string.enterProgess7);
                break;
            case 8:
                progress = getString(R.string.enterProgess8);
                break;
            case 9:
                progress = getString(R.string.enterProgess9);
                break;
            case 10:
                progress = getString(R.string.enterProgess10);
                break;
            default:
                break;
        }

        return progress;
    }

    /**
     * Fires 30 s after a startup or retry unless state 3 or a cancel removed it; does nothing once
     * the startup helper was released.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (startupRoomConfState != null) {
                dealSessionFail();
            }
        }
    };

    /**
     * Private-cloud account login result; both outcomes clear the in-progress flag. Old private
     * servers skip the update and config steps and go to login success; others continue with the
     * update check.
     */
    private class PrivateLoginCallback implements AccountLoginManager.OnLoginCallback {

        @Override
        public void onLoginSuccess() {
            Logger.info(TAG, "private loading is success");
            isPrivateAccountLoginFinished = true;
            GlobalData.setPrivateAccountLogin(true);
            if (GlobalData.isOldPrivateServer()) {
                handler.sendEmptyMessage(HANDLER_MSG_LOGIN_SUCCESS);
            } else {
                handler.sendEmptyMessage(HANDLER_MSG_CHECK_UPDATE);
            }
        }

        @Override
        public void onLoginFailed(int code) {
            Logger.info(TAG, "private loading is fail, code = " + code);
            isPrivateAccountLoginFinished = true;
            sendAccountLoginFailMsg(code);
        }
    }

    /**
     * Links and app launches get a toast; other callers instead receive the error code as the
     * activity result.
     */
    private void finishForLoginFailResult(int errorCode) {
        if (!showLinkedOrThirdLoginFailToast(errorCode)) {
                setResult(errorCode);
        }
        finishWithAnimation();
    }

    /**
     * Shows the mapped message, then cancels the startup and finishes.
     */
    private void finishForEnterRoomFailResult(int errorCode) {
        ToastUtils.shortToast(ProtocolError.switchResult(this, errorCode));
        cancelRoomLogin();
    }

    /**
     * Back is consumed in all cases, even when ignored. The first press cancels whatever is in
     * progress: a private account login, a meeting startup before state 5, or nothing, in which
     * case it just finishes. From state 5 on, and while a cancel runs, back does nothing. Repeats
     * and other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!isLoginCanceling) { //解决正在取消登录过程中不响应返回键
                if (!isPrivateAccountLoginFinished) {
                    cancelPrivateAccountLogin();
                } else if (startupRoomConfState != null) {
                    if (enterRoomState < 5) {
                        setNormalExitAndCancelRoomLogin();
                    }
                } else {
                    resetHandlerAndFinish();
                }
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    private void setNormalExitAndCancelRoomLogin() {
        WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
        cancelRoomLogin();
    }

    private void cancelPrivateAccountLogin() {
        setLoginCancelingAndCancelingText();
        // Public logins have no cancel hook here, so the screen finishes at once; private ones
        // finish when AccountLoginManager confirms the cancel.
        if (ServerManager.getInstance().isCurFMServer()) {  //公有云账号登录
            resetHandlerAndFinish();
        } else {
            AccountLoginManager.getInstance().cancelLogin(() -> resetHandlerAndFinish());
        }
    }

    /**
     * cancelStartup runs on the thread pool against a captured reference, then release and finish
     * are posted back through the handler so they run on the main thread.
     */
    private void cancelRoomLogin() {
        setLoginCancelingAndCancelingText();
        final StartupRoomConfState state = startupRoomConfState;
        ThreadPoolManager.getInstance().execute(() -> {
            if (state != null) {
                state.cancelStartup();
            }
            handler.post(() -> {
                releaseStartUpRoom();
                resetHandlerAndFinish();
            });
        });
    }

    private void setLoginCancelingAndCancelingText() {
        isLoginCanceling = true;
        progressTextView.setText(R.string.cancel_login_tip);
    }

    /**
     * Removes every pending message and runnable, including the timeout and delayed navigation, so
     * nothing fires after finishing.
     */
    private void resetHandlerAndFinish() {
        handler.removeCallbacksAndMessages(null);
        finishWithAnimation();
    }

    /**
     * Nulls the field so onDestroy and the timeout see no startup.
     */
    private void releaseStartUpRoom() {
        if (startupRoomConfState != null) {
            startupRoomConfState.release();
        }
        startupRoomConfState = null;
    }

}
