package com.drabefen.nativeapi.adaptor;

/**
 * A parameter the engine's callbacks carry (RemoteVideoParam).
 */
public class RemoteVideoParam {
}
