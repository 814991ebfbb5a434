/*
 * Screen with no layout that receives a login request from another app and hands it on. It first
 * refreshes the feature version, then requires non-empty username and password extras. Optional
 * server address and port extras are stored through WriteLoginParamUtils. The whole extras bundle
 * is then forwarded to LoadingActivity, and the screen finishes on every path.
 */
package com.drabefen.fastmeetingcloud.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigModel;
import com.drabefen.fastmeetingcloud.util.WriteLoginParamUtils;
import com.drabefen.log.Logger;

/**
 * MiddleTierActivity 作为中间件方式登录的Activity
 * 如果从外部启动APP，可以根据启动传参进行对应值的输入。
 * 要求程序外部传入的数据：
 * 1.用户名、密码 :必传的值,缺一不可
 * 2.服务器地址和端口号 : 外部传值 "svrAddress" "svrPort" 地址和端口号直接传值
 */
public class StartTheMiddleTierActivity extends Activity {

    private final static String TAG = "MiddleTierActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginByApp();
    }

    /**
     * 判断第三方传入的登录参数
     * 1.用户名，密码不能为空
     * 2.服务器地址，可选
     * 3.端口号，可选
     */
    private void loginByApp() {
        Intent intent = getIntent();
        if (null == intent) {
            startLoginActivity(null);
            return;
        }
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            startLoginActivity(null);
            return;
        }
        // 更新
        ConfigModel.getInstance().freshFeatureVersion();

        String userName = bundle.getString(ThirdLoginConstant.BUNDLE_USERNAME);
        String password = bundle.getString(ThirdLoginConstant.BUNDLE_PASSWORD);
        String serverAddress = bundle.getString(ThirdLoginConstant.BUNDLE_SERVER_ADDRESS);
        String serverPort = bundle.getString(ThirdLoginConstant.BUNDLE_SERVER_PORT);

        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            startLoginActivity(null);
            return;
        }
        // Address and port are applied independently; an empty or absent value leaves the stored
        // setting unchanged.
        if (!TextUtils.isEmpty(serverAddress)) {
            WriteLoginParamUtils.setServerAddress(serverAddress);
        }
        if (!TextUtils.isEmpty(serverPort)) {
            try {
                // The port is parsed as a Long, e.g. "8080" becomes 8080; a non-numeric value is
                // logged and skipped, and login continues with the stored port.
                Long loginPort = Long.valueOf(serverPort);
                WriteLoginParamUtils.setServerPort(loginPort);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }

        // The full bundle, credentials included, is forwarded as it arrived, including any port
        // string that failed to parse.
        startLoginActivity(bundle);
    }

    /**
     * 第三方传值走这
     *
     * @param bundle the parameters the other app passed in; when null, nothing is started and this
     *               screen just closes
     */
    private void startLoginActivity(Bundle bundle) {
        if (null != bundle) {
            Intent appIntent = new Intent(StartTheMiddleTierActivity.this, LoadingActivity.class);
            appIntent.setAction("intent_app_action");
            appIntent.putExtras(bundle);
            startActivity(appIntent);
        }
        // finish runs whether or not LoadingActivity was started, so this screen never stays on
        // the back stack.
        finish();
    }

    /**
     * 第三方传值类型
     */
    public interface ThirdLoginConstant {
        String BUNDLE_USERNAME = "userName";
        String BUNDLE_PASSWORD = "userPwd";
        String BUNDLE_SERVER_ADDRESS = "svrAddress";
        String BUNDLE_SERVER_PORT = "svrPort";
    }
}
