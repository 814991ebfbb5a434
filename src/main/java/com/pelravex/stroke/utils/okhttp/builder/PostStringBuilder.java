/*
 * Builds POST requests whose body is the given string, sent as UTF-8 JSON.
 */
package com.pelravex.stroke.utils.okhttp.builder;

import com.pelravex.stroke.utils.okhttp.request.OtherRequest;
import com.pelravex.stroke.utils.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder>
{
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private String content;

    public PostStringBuilder content(String content)
    {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build()
    {
        // The body is made at build time from whatever content() last set.
        return new OtherRequest(RequestBody.create(MEDIA_TYPE_JSON, content), null, "POST", url, tag, params, headers, id).build();
    }
}
