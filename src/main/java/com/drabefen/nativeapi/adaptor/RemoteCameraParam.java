package com.drabefen.nativeapi.adaptor;

/**
 * 引擎回调携带的参数(RemoteCameraParam)。
 */
public class RemoteCameraParam {
}
