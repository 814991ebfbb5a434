package com.drabefen.nativeapi.adaptor;

/**
 * A parameter the engine's callbacks carry (VideoOSDParam).
 */
public class VideoOSDParam {
}
