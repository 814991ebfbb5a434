/*
 * Keeps one WeChat API handle for the process, registered under APP_ID, and sends login
 * authorisation requests through it. getInstance creates the handle on the first call, using that
 * caller's application context; contexts passed on later calls are ignored.
 */
package com.drabefen.fastmeetingcloud.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login: registers the app and sends the authorisation request; the result comes back to
 * WXEntryActivity.
 */
public class WXControl {

    private static final String APP_ID = "YOUR_WX_APP_ID";

    private static final String APP_SECRET = "YOUR_WX_APP_SECRET";

    private static WXControl instance;

    private final IWXAPI api;

    private WXControl(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static synchronized WXControl getInstance(Context context) {
        if (instance == null) {
            instance = new WXControl(context);
        }
        return instance;
    }

    public IWXAPI getAPI() {
        return api;
    }

    public String getAPPID() {
        return APP_ID;
    }

    public String getAppSecret() {
        return APP_SECRET;
    }

    public void sendLoginReq() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns state with its reply, so the receiving side can match the response to
        // this request.
        req.state = "fastmeeting_login";
        api.sendReq(req);
    }
}
