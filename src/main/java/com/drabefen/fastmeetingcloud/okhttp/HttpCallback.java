package com.drabefen.fastmeetingcloud.okhttp;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The result callback of an HTTP request: the response on success, or an error code (an HTTP
 * status, or 2000, 2001 and so on) on failure.
 */
public interface HttpCallback {
    void success(Call call, Response response);

    void fail(Call call, int errorCode);
}
