package com.drabefen.nativeapi.adaptor;

/**
 * A parameter the engine's callbacks carry (VideoMixParam).
 */
public class VideoMixParam {
}
