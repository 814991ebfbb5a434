// Stand-in for the native engine's account login to the meeting server (see MeetingServer):
// checks the cached LoginParam's user name and password against the account file.
package com.drabefen.nativeapi.interfaces;

public class LoginConfState {

    private LoginConfStateNotify notify;
    private boolean cancelled;

    public void initAction(LoginConfStateNotify notify) {
        this.notify = notify;
        cancelled = false;
    }

    /** Checks for an upgrade: the server on this machine has no newer version. */
    public void cheakUpdate() {
        final LoginConfStateNotify n = notify;
        MeetingServer.get().post(new Runnable() {
            @Override
            public void run() {
                if (n != null && !cancelled) {
                    n.onNotNeedUpdate();
                }
            }
        });
    }

    public void loginServer() {
        final LoginConfStateNotify n = notify;
        final int result = MeetingServer.get().login(ConfDataContainer.getInstance().getLoginInfoFromCache());
        MeetingServer.get().post(new Runnable() {
            @Override
            public void run() {
                if (n != null && !cancelled) {
                    n.onActionResult(result);
                }
            }
        });
    }

    public void cancelLogin() {
        cancelled = true;
    }

    public void release() {
        notify = null;
    }
}
