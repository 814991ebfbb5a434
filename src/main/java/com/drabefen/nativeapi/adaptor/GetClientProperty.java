package com.drabefen.nativeapi.adaptor;

/**
 * 引擎查询客户端属性(设备信息)的回调。
 */
public interface GetClientProperty {
    String getPropertyValue(String property);
}
