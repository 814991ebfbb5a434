package com.drabefen.nativeapi.adaptor;

/**
 * The callback through which the engine asks for client properties (device details).
 */
public interface GetClientProperty {
    String getPropertyValue(String property);
}
