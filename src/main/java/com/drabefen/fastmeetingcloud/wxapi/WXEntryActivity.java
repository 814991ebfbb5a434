/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent both hand the intent to the API from
 * WXControl, which calls back onReq or onResp with this activity as handler. On a successful auth
 * response, doAccessSuccess sends the returned code, app id and secret through
 * HttpRequest.requestWXTokent. wxCallback then parses the token and open id, stores them in
 * GlobalData as a WeChat LoginResponse, and opens LoadingActivity. The screen closes after that
 * handoff, on a parse failure, or on user cancel; the other listed error codes are only logged and
 * leave it open.
 */
package com.drabefen.fastmeetingcloud.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.LoginResponse;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.log.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 功能：微信登录回调界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    /**
     * Parses the token-exchange response. Missing "access_token" or "openid" makes getString
     * throw, which is caught below, so no login happens and this screen is closed.
     */
    private HttpCallback wxCallback = new HttpCallback() {

        @Override
        public void success(Call call, Response response) {
            try {
                String responseStr = response.body().string();
                JSONObject object = new JSONObject(responseStr);
                String accessToken = object.getString("access_token");
                String openId = object.getString("openid");//用户ID

                LoginResponse loginResponse = new LoginResponse();
                loginResponse.setToken(accessToken);
                loginResponse.setOpenId(openId);
                loginResponse.setType(LoginResponse.LoginType.WeChat);
                //存入全局变量
                GlobalData.setBindingLoginResponse(loginResponse);

                Intent intent = new Intent(WXEntryActivity.this,LoadingActivity.class);
                intent.setAction("INTENT_QQ_WX_LOGIN");
                startActivity(intent);
                overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
                // Closing here removes this callback screen so back navigation from
                // LoadingActivity does not return to it.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }

        @Override
        public void fail(Call call, int code) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads the SDK result from the launching intent and dispatches synchronously
        // to onReq or onResp on this activity.
        WXControl.getInstance(this).getAPI().handleIntent(getIntent(),this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance is reused, getIntent() still returns the old intent, so the
        // newly delivered one must be passed explicitly or its result would be lost.
        WXControl.getInstance(this).getAPI().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Logger.info(TAG,"onReq()");
    }

    @Override
    public void onResp(BaseResp resp) {
        // Error codes with no case fall out of the switch with no action.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Logger.info(TAG,"onResp() ERR_AUTH_DENIED");
                break;
            case BaseResp.ErrCode.ERR_BAN:
                Logger.info(TAG,"onResp() ERR_BAN");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                Logger.info(TAG,"onResp() ERR_COMM");
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                Logger.info(TAG,"onResp() ERR_SENT_FAILED");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Logger.info(TAG,"onResp() ERR_UNSUPPORT");
                break;
            case BaseResp.ErrCode.ERR_OK:
                // The cast assumes an ERR_OK response always answers a SendAuth request; any other
                // response type would throw ClassCastException here.
                doAccessSuccess((SendAuth.Resp) resp);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
        }
    }

    /**
     * 请求登录成功请求
     * @param resp 返回消息
     */
    private void doAccessSuccess(SendAuth.Resp resp) {
        String app_id = WXControl.getInstance(this).getAPPID();
        String secret = WXControl.getInstance(this).getAppSecret();
        // The one-time authorization code from WeChat, exchanged below for the access token and
        // open id.
        String code = resp.code;

        HttpRequest httpRequest = new HttpRequest(this);
        httpRequest.requestWXTokent(app_id,secret,code,wxCallback);
    }
}
