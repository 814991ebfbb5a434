/*
 * Holds the request fields that all builders share; the self-typed T lets url() return the
 * concrete builder, so calls can be chained.
 */
package com.pelravex.stroke.utils.okhttp.builder;

import com.pelravex.stroke.utils.okhttp.request.RequestCall;

import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder>
{
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int id;

    public T url(String url)
    {
        this.url = url;
        return (T) this;
    }

    public abstract RequestCall build();
}
