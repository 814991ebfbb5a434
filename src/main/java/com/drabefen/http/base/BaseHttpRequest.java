/*
 * Sends each request through one shared OkHttp client, deriving a copy per call so each caller can
 * set its own connect timeout. postJson serialises the DTO with Gson, enqueues the call and
 * reports the outcome to HttpResult. When the DTO or the callback is null, it returns without any
 * callback.
 */
package com.drabefen.http.base;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * POSTs the request object as JSON and hands the outcome to HttpResult: the response body on 200,
 * or else an error code (the HTTP status; 2001 network failure; 2333 invalid address). Callbacks
 * run on an okhttp thread.
 */
public class BaseHttpRequest {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Shared by all subclasses; newBuilder copies its settings and shares its connection pool and
     * dispatcher with each derived client.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient();

    protected void postJson(final String url, Object requestDto, int connectTimeout, final HttpResult httpResult) {
        if (null == httpResult || null == requestDto) {
            return;
        }
        Request request;
        // Request.Builder.url throws IllegalArgumentException for a URL it cannot parse, such as
        // one without an http or https scheme. That case is reported at once as 2333, on the
        // caller's thread.
        try {
            request = new Request.Builder()
                    .url(url)
                    .addHeader("Accept", "application/json")
                    .addHeader("connection", "close")
                    .post(RequestBody.create(JSON, new Gson().toJson(requestDto)))
                    .build();
        } catch (IllegalArgumentException e) {
            httpResult.onFailure(url, 2333, e.getMessage());
            return;
        }
        okHttpClient.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .build()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.code() == 200) {
                                // The whole body is read as a string before the callback runs. An
                                // IOException while reading becomes 2001, the same as a network
                                // failure, and the finally closes the response on every path.
                                httpResult.onSuccess(url, response.body().string());
                            } else {
                                httpResult.onFailure(url, response.code(), response.message());
                            }
                        } catch (IOException e) {
                            httpResult.onFailure(url, 2001, e.getMessage());
                        } finally {
                            response.close();
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        httpResult.onFailure(url, 2001, e.getMessage());
                    }
                });
    }

    public interface HttpResult {
        void onSuccess(String url, String response);

        void onFailure(String url, int errorCode, String message);
    }
}
