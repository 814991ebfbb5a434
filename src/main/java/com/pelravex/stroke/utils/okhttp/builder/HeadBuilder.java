/*
 * Reuses the url, tag, params, headers and id collected by GetBuilder to build a HEAD request
 * call, with the first two OtherRequest arguments null.
 */
package com.pelravex.stroke.utils.okhttp.builder;

import com.pelravex.stroke.utils.okhttp.request.OtherRequest;
import com.pelravex.stroke.utils.okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder
{
    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
