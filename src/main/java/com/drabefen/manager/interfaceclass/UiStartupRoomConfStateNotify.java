/*
 * Wraps a StartupRoomConfStateNotify so that each callback is handed to a BaseUiHandler through
 * postEx instead of reaching the wrapped listener directly. Every method captures its arguments in
 * final locals, wraps the forwarding call in a UiRunnable and posts it. The wrapped listener is
 * set once in the constructor and is never replaced.
 */
package com.drabefen.manager.interfaceclass;

import android.app.Activity;

import com.drabefen.nativeapi.interfaces.StartupRoomConfStateNotify;

import java.lang.ref.WeakReference;

public class UiStartupRoomConfStateNotify  implements StartupRoomConfStateNotify {

    private volatile StartupRoomConfStateNotify notify;

    private BaseUiHandler uiHandler;

    /**
     * A null notify is rejected here, so the posted runnables can dereference it without a check.
     * The activity reference is passed straight to BaseUiHandler.
     */
    public UiStartupRoomConfStateNotify(StartupRoomConfStateNotify notify, WeakReference<Activity> activityWeakReference) {
        if (null == notify) {
            throw new IllegalArgumentException("the notify must not be null");
        }
        this.notify = notify;
        uiHandler = new BaseUiHandler(activityWeakReference);
    }

    @Override
    public void onUserCancel() {
        uiHandler.postEx(new BaseUiHandler.UiRunnable() {
            @Override
            public void runOnUiThread() {
                notify.onUserCancel();
            }
        });
    }

    @Override
    public void onSessionClosed() {
        uiHandler.postEx(new BaseUiHandler.UiRunnable() {
            @Override
            public void runOnUiThread() {
                notify.onSessionClosed();
            }
        });
    }

    @Override
    public void onSessionCreateFailed() {
        uiHandler.postEx(new BaseUiHandler.UiRunnable() {
            @Override
            public void runOnUiThread() {
                notify.onSessionCreateFailed();
            }
        });
    }

    @Override
    public void onState(final int state) {
        uiHandler.postEx(new BaseUiHandler.UiRunnable() {
            @Override
            public void runOnUiThread() {
                notify.onState(state);
            }
        });
    }

    @Override
    public void inputRoomPassword(final String strPswd) {
        uiHandler.postEx(new BaseUiHandler.UiRunnable() {
            @Override
            public void runOnUiThread() {
                notify.inputRoomPassword(strPswd);
            }
        });
    }

    @Override
    public void onNeedUpdate(final boolean mustUpdate, final String upgradeVersion,final String[] downloadUrl) {
        uiHandler.postEx(new BaseUiHandler.UiRunnable() {
            @Override
            public void runOnUiThread() {
                notify.onNeedUpdate(mustUpdate, upgradeVersion, downloadUrl);
            }
        });
    }

    @Override
    public void onActionResult(final int result) {
        uiHandler.postEx(new BaseUiHandler.UiRunnable() {
            @Override
            public void runOnUiThread() {
                notify.onActionResult(result);
            }
        });;
    }


}
