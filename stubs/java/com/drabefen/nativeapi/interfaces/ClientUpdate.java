// Stand-in for the native engine's update check against an old private meeting server: compares
// the client version from config.xml with the release the server stand-in holds (MeetingServer).
package com.drabefen.nativeapi.interfaces;

public class ClientUpdate {

    private boolean stopped;

    public void checkUpdate(final ClientUpdateNotify notify) {
        stopped = false;
        final MeetingServer.Release release = MeetingServer.get().newerRelease();
        MeetingServer.get().post(new Runnable() {
            @Override
            public void run() {
                if (stopped) {
                    return;
                }
                if (release == null) {
                    notify.onNotNeedUpdate();
                } else {
                    notify.onNeedUpdate(release.mustUpdate, release.version, MeetingServer.get().downloadUrls(release));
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
