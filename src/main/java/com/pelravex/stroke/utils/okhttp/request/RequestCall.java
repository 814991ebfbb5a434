/*
 * Wraps an OtherRequest, makes its OkHttp Call on the shared client the first time it is asked
 * for, and then reuses that same Call.
 */
package com.pelravex.stroke.utils.okhttp.request;

import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.Callback;

import okhttp3.Call;

public class RequestCall
{
    private OtherRequest okHttpRequest;
    private Call call;

    public RequestCall(OtherRequest request)
    {
        this.okHttpRequest = request;
    }

    public Call getCall()
    {
        if (call == null)
        {
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall(okHttpRequest.generateRequest());
        }
        return call;
    }

    public OtherRequest getOkHttpRequest()
    {
        return okHttpRequest;
    }

    public void execute(Callback callback)
    {
        // Hands the call to OkHttpUtils, which queues it and posts the outcome to the main thread.
        OkHttpUtils.getInstance().execute(this, callback);
    }
}
