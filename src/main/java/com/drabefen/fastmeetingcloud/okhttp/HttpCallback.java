package com.drabefen.fastmeetingcloud.okhttp;

import okhttp3.Call;
import okhttp3.Response;

/**
 * HTTP 请求的结果回调：成功时给出响应，失败时给出错误码(HTTP 状态码或 2000、2001 等)。
 */
public interface HttpCallback {
    void success(Call call, Response response);

    void fail(Call call, int errorCode);
}
