package com.drabefen.nativeapi.adaptor;

/**
 * A parameter the engine's callbacks carry (RemoteCameraParam).
 */
public class RemoteCameraParam {
}
