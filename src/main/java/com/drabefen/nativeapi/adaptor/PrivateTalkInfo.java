package com.drabefen.nativeapi.adaptor;

/**
 * A parameter the engine's callbacks carry (PrivateTalkInfo).
 */
public class PrivateTalkInfo {
}
