// Stand-in for the native engine's request of the config-centre entrance from the meeting server:
// answers "private" with this machine's backend (MeetingServer.configCenterAddress), or fails
// when no address is set.
package com.drabefen.nativeapi.interfaces;

public class EntranceConfig {

    private volatile boolean released;

    public void requestEntranceConfig(final EntranceConfigNotify notify) {
        final String address = MeetingServer.get().configCenterAddress();
        MeetingServer.get().post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (address == null) {
                    notify.onEntranceConfigFailed(2001);
                } else {
                    notify.onEntranceConfigRep("private", address);
                }
            }
        });
    }

    public void release() {
        released = true;
    }
}
