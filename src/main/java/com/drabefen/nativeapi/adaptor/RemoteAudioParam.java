package com.drabefen.nativeapi.adaptor;

/**
 * A parameter the engine's callbacks carry (RemoteAudioParam).
 */
public class RemoteAudioParam {
}
