/*
 * Builder contract for passing a whole parameter map or adding one key-value pair.
 */
package com.pelravex.stroke.utils.okhttp.builder;

import java.util.Map;

public interface HasParamsable
{
    OkHttpRequestBuilder params(Map<String, String> params);
    OkHttpRequestBuilder addParams(String key, String val);
}
