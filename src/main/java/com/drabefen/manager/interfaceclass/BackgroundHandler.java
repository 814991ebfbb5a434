package com.drabefen.manager.interfaceclass;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

public class BackgroundHandler extends Handler {

    /**
     * Each call starts its own HandlerThread, which keeps running until quit() is called on the
     * returned handler.
     */
    public static BackgroundHandler newInstance() {
        AtomicReference<BackgroundHandler> backgroundHandlerAtomicReference = new AtomicReference<>();
        final HandlerThread handlerThread = new HandlerThread("BackgroundHandler");
        handlerThread.start();
        backgroundHandlerAtomicReference.set(new BackgroundHandler(handlerThread.getLooper()));
        return backgroundHandlerAtomicReference.get();
    }

    private BackgroundHandler(Looper looper) {
        super(looper);
    }

    public void quit() {
        removeCallbacksAndMessages(null);
        final Looper looper = getLooper();
        if (looper != null) {
            // quitSafely exists only from API 18; older releases have just quit, which drops
            // pending work.
            if (Build.VERSION.SDK_INT > 17) {
                looper.quitSafely();
            } else {
                looper.quit();
            }
        }
    }

}
