/*
 * Builds form-encoded POST requests from the params map, in the map's own iteration order.
 */
package com.pelravex.stroke.utils.okhttp.builder;

import com.pelravex.stroke.utils.okhttp.request.OtherRequest;
import com.pelravex.stroke.utils.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable
{
    @Override
    public RequestCall build()
    {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null)
        {
            for (String key : params.keySet())
            {
                // A null value is sent as an empty field value.
                builder.add(key, params.get(key) == null ? "" : params.get(key));
            }
        }
        // params is also passed on, but OtherRequest adds query parameters only for methods
        // without a body, so POST sends them once, in the form.
        return new OtherRequest(builder.build(), null, "POST", url, tag, params, headers, id).build();
    }

    @Override
    public PostFormBuilder params(Map<String, String> params)
    {
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val)
    {
        if (this.params == null)
        {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
