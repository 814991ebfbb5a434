/*
 * Builds OkHttp requests for the public cloud account service and sends them asynchronously
 * through one shared client, with every public call going through enqueue. Addresses are read from
 * NetworkXML on each call, so a changed address takes effect on the next request. Results reach
 * the caller's HttpCallback on OkHttp's callback thread, and enqueue closes the response once the
 * callback returns, so the body must be read inside success. getRoomInfoFromBoss wraps getRoomInfo
 * to parse the reply with Gson and store the room info in GlobalData.
 */
package com.drabefen.fastmeetingcloud.okhttp;

import android.content.Context;

import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.GsonCommon;
import com.drabefen.fastmeetingcloud.domain.HttpLoginInfo;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.domain.RoomParameter;
import com.drabefen.fastmeetingcloud.util.Constant;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.NetworkXML;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the public cloud account service: login (at the auth address serverouth), the current
 * user, and querying, creating and editing rooms (at the interface address serverinterface). The
 * addresses come from network.xml (which the config centre may update).
 */
public class HttpRequest {

    private static final String TAG = "HttpRequest";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for all instances, so connections and threads are pooled across requests.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final Context context;

    public HttpRequest(Context context) {
        // Keeps the application context, so a request that outlives a screen does not hold on to
        // it.
        this.context = context.getApplicationContext();
    }

    /** Login: grantType password, or a third-party type with openId as name, token as password. */
    public void loginRequest(String name, String password, String grantType, HttpCallback callback) {
        FormBody body = new FormBody.Builder()
                .add("grant_type", grantType)
                .add("username", name)
                .add("password", password)
                .add("client_id", String.valueOf(NetworkXML.getOuthID(context)))
                .add("client_secret", String.valueOf(NetworkXML.getOuthValue(context)))
                .build();
        // Login posts to the auth address itself rather than through api(), and sends no bearer
        // header.
        enqueue(String.valueOf(NetworkXML.getServerOuth(context)), "POST", body, false, callback);
    }

    public void getCurrentUserInfoRequest(HttpCallback callback) {
        // Only this call and room create or edit send the access token; room lookup and the WeChat
        // token exchange do not.
        enqueue(api("/users/current"), "GET", null, true, callback);
    }

    public void getRoomInfo(HttpCallback callback, String roomId) {
        enqueue(api("/rooms/" + roomId), "GET", null, false, callback);
    }

    /** type 1 creates a room, 2 edits one. */
    public void createOrEditRoomRequest(int type, RoomParameter parameter, HttpCallback callback) {
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(parameter));
        // Any type other than CREATE_ROOM is treated as an edit, which takes the room id from the
        // parameter for the path.
        if (type == Constant.CREATE_ROOM) {
            enqueue(api("/rooms"), "POST", body, true, callback);
        } else {
            enqueue(api("/rooms/" + parameter.getRoomId()), "PUT", body, true, callback);
        }
    }

    /** Exchanges a WeChat authorisation code for an access token. */
    public void requestWXTokent(String appId, String secret, String code, HttpCallback callback) {
        FormBody body = new FormBody.Builder()
                .add("appid", appId)
                .add("secret", secret)
                .add("code", code)
                .add("grant_type", "authorization_code")
                .build();
        enqueue(api("/wechat/token"), "POST", body, false, callback);
    }

    /** Asks for a room's details (the invitation link included) and keeps them in GlobalData. */
    public static void getRoomInfoFromBoss(long roomId, Context context) {
        new HttpRequest(context).getRoomInfo(new HttpCallback() {
            @Override
            public void success(Call call, Response response) {
                try {
                    // The body is read here because enqueue closes the response right after
                    // success returns; a parse error is logged and the stored room info is left as
                    // it was.
                    GsonCommon result = new Gson().fromJson(response.body().string(), GsonCommon.class);
                    if (result != null && result.getRoomInfo() != null) {
                        GlobalData.setRoomInfo(result.getRoomInfo());
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }

            @Override
            public void fail(Call call, int errorCode) {
                Logger.info(TAG, "getRoomInfoFromBoss fail " + errorCode);
            }
        }, String.valueOf(roomId));
    }

    private String api(String path) {
        return NetworkXML.getServerInterface(context) + path;
    }

    /** Fails with 2333 on an invalid address; when authorized, sends the login's access token. */
    private void enqueue(String url, String method, RequestBody body, boolean authorized, final HttpCallback callback) {
        Request.Builder builder = new Request.Builder();
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed or non-http(s)
            // address; the failure is then reported on the caller's thread, with a null call,
            // before anything is sent.
            builder.url(url);
        } catch (IllegalArgumentException e) {
            callback.fail(null, 2333);
            return;
        }
        HttpLoginInfo info = GlobalData.getHttpLoginInfo();
        // Without a stored token, an authorized request still goes out, just with no Authorization
        // header.
        if (authorized && info != null && info.getAccess_token() != null) {
            builder.addHeader("Authorization", "Bearer " + info.getAccess_token());
        }
        // OkHttp rejects a GET with a body and a POST or PUT without one; the callers above pair
        // method and body that way.
        Request request = builder.method(method, body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any transport failure, such as no connection, a timeout or a cancelled call, has
                // no HTTP status, so all are reported as 2001.
                callback.fail(call, 2001);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // isSuccessful means a status from 200 to 299; any other status is passed on
                    // as it is, for example 401.
                    if (response.isSuccessful()) {
                        callback.success(call, response);
                    } else {
                        callback.fail(call, response.code());
                    }
                } finally {
                    // In finally, so the connection is released even if the callback throws.
                    response.close();
                }
            }
        });
    }
}
