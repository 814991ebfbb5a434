/*
 * Home screen of the app: it picks a phone or tablet layout, binds its menu tiles, and routes each
 * tap to a native screen, a web page under ApiService.htmlurl, another installed app, or a meeting
 * room. Login state lives in MyPreferenceManager: the title bar reads KEY_MYINFO_CACHE to show 登录
 * or 退出, while several tiles also require KEY_TOKEN and an accId before opening. Logging in posts
 * the credentials through OkHttpUtils and, on success, caches the raw response, phone, password
 * and token. Quitting, or receiving a BaseRes event on EventBus, removes them and resets the title
 * text.
 */
package com.pelravex.stroke;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.drabefen.manager.util.AppUtils;
import com.pelravex.stroke.activity.MyWebActivity;
import com.pelravex.stroke.activity.RegisteActivity;
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.module_stroke.AddStrokeActivity;
import com.pelravex.stroke.module_stroke.UserSearchForStroke;
import com.pelravex.stroke.modulepinggu.HealthJiance;
import com.pelravex.stroke.response.BaseRes;
import com.pelravex.stroke.response.LoginRes;
import com.pelravex.stroke.setting.AboutUs;
import com.pelravex.stroke.setting.AccountManager;
import com.pelravex.stroke.utils.MyPreferenceManager;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;
import com.pelravex.stroke.view.DialogLogin;
import com.pelravex.stroke.view.EaseTitleBar;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    /**
     * Found by id in initTitleBar rather than bound by ButterKnife, so it stays null when the
     * chosen layout has no title_bar view.
     */
    private EaseTitleBar titleBar;
    @BindView(R.id.tx_version)
    TextView txVersion;
    @BindView(R.id.ll_geren)
    LinearLayout llGeren;
    @BindView(R.id.ll_huizhen)
    LinearLayout llHuizhen;
    @BindView(R.id.ll_jijiu)
    LinearLayout llJijiu;
    @BindView(R.id.tx_new)
    TextView txNew;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.ll_zhikong)
    LinearLayout llZhikong;
    @BindView(R.id.ll_shuju)
    LinearLayout llShuju;
    @BindView(R.id.ll_zhuanbing)
    LinearLayout llZhuanbing;
    @BindView(R.id.ll_ditu)
    LinearLayout llDitu;

    @BindView(R.id.ll_gaowei)
    LinearLayout llGaowei;
    @BindView(R.id.ll_suifang)
    LinearLayout llSuifang;
    @BindView(R.id.ll_shangbao)
    LinearLayout llShangbao;
    @BindView(R.id.left_1)
    TextView left1;
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.lin_version)
    LinearLayout linVersion;
    @BindView(R.id.lin_about)
    LinearLayout linAbout;
    @BindView(R.id.lin_account)
    LinearLayout linAccount;
    @BindView(R.id.danwei)
    LinearLayout danwei;
    /**
     * Set in onCreate and used only to join the meeting room from the ll_huizhen tile.
     */
    private HstLoginManager loginManager;
    /**
     * Shared by the click handler and the login callback; each reparses JSON into it, so it holds
     * whatever was parsed last.
     */
    LoginRes loginRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop, and the color shows only while the window
        // draws system bar backgrounds, hence the flag is added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#3281ff"));
        }

        Log.d(TAG, "平板设备 is " + isTabletDevice(mContext));
        // isTabletDevice is inherited and chooses the tablet layout; the layout must be set before
        // anything below looks up views.
        if (isTabletDevice(mContext)) {
            setContentView(R.layout.activity_main_pad);
        } else {
            setContentView(R.layout.activity_main);
        }

        // Registering this early lets a BaseRes posted while the screen exists reach Login;
        // onDestroy undoes it so EventBus keeps no reference afterwards.
        EventBus.getDefault().register(this);
        // Depends on the content view set above, since the title bar is found with findViewById.
        initTitleBar();
        initORC();

        // Binding has to follow setContentView; the version text and initDrawerLayout both use
        // bound views, so they come after it.
        ButterKnife.bind(this);
        txVersion.setText(AppUtils.getAppVersionName());

        loginManager = HstLoginManager.getInstance();
        initDrawerLayout();
    }

    /**
     * Attaches a listener only; the drawer is opened and closed by the title bar's left button set
     * up in initTitleBar.
     */
    private void initDrawerLayout() {
        drawerlayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * 初始化OCR
     */
    public void initORC() {
        //初始化本地质量控制模型
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    // Reports failures from loading the local quality-control model: codes 10, 11
                    // and 12 get fixed messages, any other code is logged as its number, and
                    // nothing is shown to the user.
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        Log.e(TAG, "msg=" + msg);
                    }
                });

    }

    /**
     * 设置titleBar
     */
    public void initTitleBar() {
        // Null when the current layout lacks a title bar, in which case the else branch only logs.
        titleBar = findViewById(R.id.title_bar);
        if (titleBar != null) {
            String info = MyPreferenceManager.getInstance().getStringCache("KEY_MYINFO_CACHE");
            // Only an empty cached string shows 登录; anything else, null included, is treated as
            // logged in and shows 退出.
            if ("".equals(info)) {
                titleBar.setRightText("登录");
            } else {
                titleBar.setRightText("退出");
            }

            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cache is read again at click time, so the action follows logins and
                    // logouts that happen after setup.
                    String myInfo = MyPreferenceManager.getInstance()
                            .getStringCache("KEY_MYINFO_CACHE");
                    if ("".equals(myInfo)) {
                        showLoginDialog();
                    } else {
                        showQuitDialog();
                    }
                }
            });

            titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "onClick: " + drawerlayout.isDrawerVisible(Gravity.LEFT));

                    // drawerlayout is read when the button is clicked, after ButterKnife.bind has
                    // run, so it not yet being bound while initTitleBar runs does not matter.
                    if (drawerlayout.isDrawerVisible(Gravity.LEFT)) {

                        drawerlayout.closeDrawer(Gravity.LEFT);
                    } else {
                        drawerlayout.openDrawer(Gravity.LEFT);
                    }
                }
            });
        } else {
            Log.e(TAG, "title bar is null!");
        }
    }

    /**
     * Expects titleBar to have been found; true shows 退出 for a logged-in user, false shows 登录.
     */
    public void refreshTitleBarRightText(boolean status) {
        if (status) {
            titleBar.setRightText("退出");
        } else {
            titleBar.setRightText("登录");
        }
    }

    /**
     * One handler for all menu tiles and drawer entries; an id listed here needs a case below or
     * it reaches default and does nothing.
     */
    @OnClick({R.id.ll_geren, R.id.ll_huizhen, R.id.ll_jijiu, R.id.ll_new, R.id.ll_zhikong, R.id.ll_shuju, R.id.ll_zhuanbing, R.id.ll_gaowei, R.id.ll_suifang, R.id.ll_ditu, R.id.lin_version, R.id.lin_about, R.id.lin_account, R.id.danwei})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_geren:
                // Opens the registration route of the web pad in RegisteActivity with no login
                // check.
                RegisteActivity.launch(this, ApiService.htmlurl + "/#/phoneReg1");
                break;
            case R.id.ll_huizhen:
                // Joins a meeting room through the meeting SDK's login manager, using fixed room
                // parameters.
                loginManager.enterRoom(this, "203.0.113.45", "1089", "测试诊所", "ROOM_PASSWORD", null);
                break;
            case R.id.ll_jijiu://急救绿道
                // The target app has to be installed before its launch intent is fetched; when
                // getAppIn is false only a toast is shown.
                if (getAppIn()) {
                    Intent jijuilvdao = getPackageManager().getLaunchIntentForPackage("com.ionicframework.stemiapp751652");
                    // Runs it in its own task: an existing task is brought forward and reset, and
                    // activities above the target are cleared.
                    jijuilvdao.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(jijuilvdao);
                } else {
                    Toast("未安装急救绿道");
                }
                break;
            case R.id.ll_shuju:
                // Needs both a stored token and an accId in the cached user info, reparsed from
                // JSON on every tap; if either check fails, the login dialog opens instead of the
                // chart.
                loginRes = new Gson().fromJson(MyPreferenceManager.getInstance().getStringCache("KEY_MYINFO_CACHE"), LoginRes.class);
                String token = MyPreferenceManager.getInstance().getStringCache("KEY_TOKEN");
                if (!TextUtils.isEmpty(token)) {//已经登陆
                    if (loginRes == null || TextUtils.isEmpty(loginRes.getData().accId)) {//无账户手机号
                        showLoginDialog();
                    } else {

                        Log.e(TAG, "onViewClicked: " + ApiService.htmlurl + "/#/qc/chart");
                        RegisteActivity.launch(this, ApiService.htmlurl + "/#/qc/chart");
                    }
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.ll_zhikong:
                // Same two checks as the data tile, opening the stk chart route instead.
                loginRes = new Gson().fromJson(MyPreferenceManager.getInstance().getStringCache("KEY_MYINFO_CACHE"), LoginRes.class);
                String token1 = MyPreferenceManager.getInstance().getStringCache("KEY_TOKEN");
                if (!TextUtils.isEmpty(token1)) {//已经登陆
                    if (loginRes == null || TextUtils.isEmpty(loginRes.getData().accId)) {//无账户手机号
                        showLoginDialog();
                    } else {

                        Log.e(TAG, "onViewClicked: " + ApiService.htmlurl + "/#/stk/chart");
                        RegisteActivity.launch(this, ApiService.htmlurl + "/#/stk/chart");
                    }
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.ll_new:
                AddStrokeActivity.Launch(this, false);
                break;
            case R.id.ll_suifang:
                HealthJiance.Launch(this, "");
                break;
            case R.id.ll_zhuanbing:
                startActivity(new Intent(this, UserSearchForStroke.class));
                break;
            case R.id.ll_ditu:
                MyWebActivity.launch(this, "https://lbs.brainhealth.example/stroke-map");
                break;
            case R.id.lin_about:
                Intent intent1 = new Intent(this, AboutUs.class);
                startActivity(intent1);
                break;
            case R.id.lin_account:
                Intent intent2 = new Intent(this, AccountManager.class);
                startActivity(intent2);
                break;
            case R.id.danwei:
                MyWebActivity.launch(this, "http://register.brainhealth.example/base/to-register");
                break;
            case R.id.ll_gaowei:
                // Unlike the two chart tiles above, this one needs only a token; no accId is
                // checked.
                String token3 = MyPreferenceManager.getInstance().getStringCache("KEY_TOKEN");

                if (!TextUtils.isEmpty(token3)) {
                    Log.e(TAG, "onViewClicked: " + ApiService.htmlurl + "/#/screening/chart");

                    RegisteActivity.launch(this, ApiService.htmlurl + "/#/screening/chart");
                } else {
                    showLoginDialog();
                }
                break;

            default:
                break;
        }
    }

    //判断手机中是否存在该应用
    public boolean getAppIn() {
        PackageInfo packageInfo;
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed; that
            // case leaves packageInfo null, so the method returns false.
            packageInfo = getPackageManager().getPackageInfo("com.ionicframework.stemiapp751652", 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    private void showLoginDialog() {
        // Only a confirmed submission, with isLogin true, starts doLogin; any other outcome of the
        // dialog does nothing here.
        DialogLogin dialogListener = new DialogLogin();
        dialogListener.getDialog(mContext, new DialogLogin.DialogListener() {
            @Override
            public void onClick(boolean isLogin, String name, String psw) {
                if (isLogin) {
                    doLogin(name, psw);
                }
            }
        });

    }

    /**
     * 登录
     */
    private void doLogin(final String userPhone, final String pwd) {
        OkHttpUtils.getInstance();
        // The login request goes to SystemConfig.BaseUrl, not ApiService, with the phone and
        // password as request parameters; the result arrives through the callback below.
        OkHttpUtils
                .post()
                .url(SystemConfig.BaseUrl + "/admin/login")
                .addParams("username", userPhone)
                .addParams("password", pwd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        // Exception classes are compared exactly, so a subclass of these three
                        // falls through to the generic 登录失败 message.
                        if (e.getClass().equals(UnknownHostException.class)) {
                            Toast("网络连接错误，请检查您的手机网络！");
                        } else if (e.getClass().equals(SocketTimeoutException.class)) {
                            Toast("网络连接超时！");
                        } else if (e.getClass().equals(ConnectException.class)) {
                            Toast("服务器异常！");
                        } else {
                            Toast("登录失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e(TAG, response);
                        try {
                            // Parsing runs inside the try, so malformed JSON, or a response whose
                            // data is absent when the token is read, lands in the catch and shows
                            // 登录失败.
                            loginRes = new Gson().fromJson(response, LoginRes.class);
                            // A result of "1" means success; the raw response is stored as user
                            // info, which later tile taps and the title bar read, together with
                            // the phone, password and token.
                            if (TextUtils.equals(loginRes.result, "1")) {
                                //保存
                                MyPreferenceManager.getInstance().setStringCache("KEY_MYINFO_CACHE", response);
                                MyPreferenceManager.getInstance().setStringCache("KEY_NAME", userPhone);
                                MyPreferenceManager.getInstance().setStringCache("KEY_PASS", pwd);
                                MyPreferenceManager.getInstance().setStringCache("KEY_TOKEN", loginRes.getData().token);
                                // loginRes was already dereferenced above, so this always passes
                                // true here.
                                refreshTitleBarRightText(loginRes != null);
                                Toast("登录成功");
                            } else {
                                // Any other result clears the token, so token-gated tiles ask for
                                // login again, and the server's message is shown.
                                MyPreferenceManager.getInstance().setStringCache("KEY_TOKEN", "");
                                Toast(loginRes.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast("登录失败");
                        }
                    }
                });
    }

    private void showQuitDialog() {
        // The builder only creates the dialog; the title, message and buttons are set on the
        // AlertDialog itself.
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        final AlertDialog dialog1 = dialog.create();
        dialog1.setTitle("提示");
        dialog1.setMessage("确定要退出么？");
        dialog1.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog1.dismiss();
                // Removes user info, token and password but keeps KEY_NAME, so the last phone
                // number stays stored.
                MyPreferenceManager.getInstance().removeByKey("KEY_MYINFO_CACHE");
                MyPreferenceManager.getInstance().removeByKey("KEY_TOKEN");
                MyPreferenceManager.getInstance().removeByKey("KEY_PASS");
                refreshTitleBarRightText(false);
            }
        });
        dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog1.dismiss();
            }
        });
        dialog1.show();
    }

    /**
     * Any BaseRes posted to EventBus counts as a forced logout; it runs on the main thread because
     * it updates the title bar, and unlike the quit dialog it leaves KEY_PASS in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Login(BaseRes res) {
        MyPreferenceManager.getInstance().removeByKey("KEY_MYINFO_CACHE");
        MyPreferenceManager.getInstance().removeByKey("KEY_TOKEN");
        refreshTitleBarRightText(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
