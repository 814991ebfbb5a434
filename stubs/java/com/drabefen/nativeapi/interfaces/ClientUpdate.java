// Stand-in for the native engine's update check against an old private meeting server: the
// server stand-in has no newer client.
package com.drabefen.nativeapi.interfaces;

public class ClientUpdate {

    private boolean stopped;

    public void checkUpdate(final ClientUpdateNotify notify) {
        stopped = false;
        MeetingServer.get().post(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    notify.onNotNeedUpdate();
                }
            }
        });
    }

    public void stop() {
        stopped = true;
    }

    public void release() {
        stopped = true;
    }
}
