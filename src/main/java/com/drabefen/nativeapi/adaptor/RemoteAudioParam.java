package com.drabefen.nativeapi.adaptor;

/**
 * 引擎回调携带的参数(RemoteAudioParam)。
 */
public class RemoteAudioParam {
}
