/*
 * Runs HTTP requests on one shared OkHttpClient that keeps cookies in memory, and delivers the
 * results to the main thread. Builders from post() and postString() produce a RequestCall, whose
 * execute queues the call here. The callback parses the response on OkHttp's worker thread, and
 * then onResponse or onError is posted through a main-looper Handler. Every result, success or
 * failure, reaches the callback with the id carried by the request.
 */
package com.pelravex.stroke.utils.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.pelravex.stroke.utils.okhttp.builder.PostFormBuilder;
import com.pelravex.stroke.utils.okhttp.builder.PostStringBuilder;
import com.pelravex.stroke.utils.okhttp.callback.Callback;
import com.pelravex.stroke.utils.okhttp.cookie.CookieJarImpl;
import com.pelravex.stroke.utils.okhttp.cookie.store.MemoryCookieStore;
import com.pelravex.stroke.utils.okhttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpUtils
{
    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile OkHttpUtils mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;

    public OkHttpUtils(OkHttpClient okHttpClient)
    {
        mOkHttpClient = okHttpClient;
        // Bound to the main looper, so posted callbacks run on the UI thread whatever thread
        // delivers the response.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public static OkHttpUtils getInstance()
    {
        if (mInstance == null)
        {
            synchronized (OkHttpUtils.class)
            {
                if (mInstance == null)
                {
                    // The default client stores cookies in a MemoryCookieStore, so they last only
                    // as long as the process.
                    mInstance = new OkHttpUtils(new OkHttpClient.Builder()
                            .cookieJar(new CookieJarImpl(new MemoryCookieStore()))
                            .build());
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient()
    {
        return mOkHttpClient;
    }

    public static PostFormBuilder post()
    {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString()
    {
        return new PostStringBuilder();
    }

    public void execute(final RequestCall requestCall, final Callback callback)
    {
        final int id = requestCall.getOkHttpRequest().getId();
        requestCall.getCall().enqueue(new okhttp3.Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                sendFailResultCallback(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                try
                {
                    // A non-2xx status becomes an IOException carrying the code, so the callback
                    // never parses that response.
                    if (!response.isSuccessful())
                    {
                        sendFailResultCallback(call, new IOException("request failed , reponse's code is : " + response.code()), callback, id);
                        return;
                    }
                    // Parsing happens here on the worker thread; only the parsed object is passed
                    // to the main thread.
                    sendSuccessResultCallback(callback.parseNetworkResponse(response, id), callback, id);
                } catch (Exception e)
                {
                    sendFailResultCallback(call, e, callback, id);
                } finally
                {
                    // The body is closed after parsing in every case, so the callback must read it
                    // fully inside parseNetworkResponse.
                    if (response.body() != null)
                        response.body().close();
                }
            }
        });
    }

    private void sendFailResultCallback(final Call call, final Exception e, final Callback callback, final int id)
    {
        mDelivery.post(new Runnable()
        {
            @Override
            public void run()
            {
                callback.onError(call, e, id);
            }
        });
    }

    private void sendSuccessResultCallback(final Object object, final Callback callback, final int id)
    {
        mDelivery.post(new Runnable()
        {
            @Override
            public void run()
            {
                callback.onResponse(object, id);
            }
        });
    }
}
