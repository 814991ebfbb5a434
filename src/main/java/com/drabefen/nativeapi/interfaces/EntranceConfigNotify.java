package com.drabefen.nativeapi.interfaces;

/**
 * Notifications of the config centre entrance: platformType is public or private, and addresses are
 * separated by semicolons.
 */
public interface EntranceConfigNotify {
    void onEntranceConfigFailed(int result);
    void onEntranceConfigRep(String platformType, String configCenterAddresses);
}
