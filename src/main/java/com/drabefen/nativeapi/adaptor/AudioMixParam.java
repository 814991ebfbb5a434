package com.drabefen.nativeapi.adaptor;

/**
 * A parameter the engine's callbacks carry (AudioMixParam).
 */
public class AudioMixParam {
}
