/*
 * Runs posted work on its own background thread: newInstance starts a fresh HandlerThread and
 * binds the handler to its looper, and quit drops everything still queued, then stops that looper.
 */
package com.drabefen.manager.interfaceclass;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class BackgroundHandler extends Handler {

    public static BackgroundHandler newInstance() {
        final HandlerThread handlerThread = new HandlerThread("BackgroundHandler");
        handlerThread.start();
        return new BackgroundHandler(handlerThread.getLooper());
    }

    private BackgroundHandler(Looper looper) {
        super(looper);
    }

    public void quit() {
        removeCallbacksAndMessages(null);
        final Looper looper = getLooper();
        if (looper != null) {
            // Above API 17 quitSafely is used; older releases only offer quit.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                looper.quitSafely();
            } else {
                looper.quit();
            }
        }
    }

}
