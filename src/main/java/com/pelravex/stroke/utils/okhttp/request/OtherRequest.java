/*
 * Holds one request's parts and turns them into an OkHttp Request when the call is first made.
 */
package com.pelravex.stroke.utils.okhttp.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

public class OtherRequest
{
    private static MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private RequestBody requestBody;
    private String method;
    private String content;
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag, Map<String, String> params, Map<String, String> headers, int id)
    {
        // A null url fails here at once, not later when the request is made.
        if (url == null)
        {
            throw new IllegalArgumentException("url can not be null.");
        }
        this.requestBody = requestBody;
        this.method = method;
        this.content = content;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    public int getId()
    {
        return id;
    }

    public RequestCall build()
    {
        return new RequestCall(this);
    }

    public Request generateRequest()
    {
        // A ready body wins over content; with neither, the request goes out with no body.
        if (requestBody == null && content != null)
        {
            requestBody = RequestBody.create(MEDIA_TYPE_PLAIN, content);
        }
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        // Query parameters are added only for methods that cannot carry a body, such as GET:
        // params {patientId=7} on .../list give .../list?patientId=7.
        if (params != null && !HttpMethod.permitsRequestBody(method))
        {
            for (String key : params.keySet())
            {
                urlBuilder.addQueryParameter(key, params.get(key));
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(tag);
        if (headers != null)
        {
            for (String key : headers.keySet())
            {
                builder.addHeader(key, headers.get(key));
            }
        }
        // OkHttp rejects a POST with a null body and a GET with a body, so the method must match
        // the body the builder gave.
        return builder.method(method, requestBody).build();
    }
}
