/*
 * Runs one entrance-config request at a time through a process-wide singleton, with a timeout
 * enforced on the main thread. requestEntranceConfig first cancels any earlier request, then arms
 * the timeout and creates a fresh EntranceConfig whose replies pass through an inner proxy.
 * Whichever of reply or timeout comes first removes the pending timer and releases the native
 * object before passing the outcome on to the caller's notify.
 */
package com.drabefen.manager.model;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.nativeapi.interfaces.EntranceConfig;
import com.drabefen.nativeapi.interfaces.EntranceConfigNotify;

public final class EntranceConfigModel {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static EntranceConfigModel instance = new EntranceConfigModel();

    private EntranceConfig entranceConfig;
    // 请求超时
    int timeOut;
    private Handler handler;

    private EntranceConfigModel() {
        entranceConfig = null;
        // Timeout in milliseconds, used as the postDelayed delay for each request.
        timeOut = 5000;
        handler = new Handler(Looper.getMainLooper());
    }

    public static EntranceConfigModel getInstance() {
        return instance;
    }

    public void requestEntranceConfig(EntranceConfigNotify notify) {
        // Cancelling first drops the previous timer and native object, so only the newest request
        // is live and its timer starts fresh.
        cancel();
        ProxyEntranceConfigNotify proxyEntranceConfigNotify = new ProxyEntranceConfigNotify(notify);

        // The timer is armed before the native request starts, so even an immediate reply finds it
        // and can remove it.
        handler.postDelayed(proxyEntranceConfigNotify.runnable, timeOut);

        entranceConfig = new EntranceConfig();
        entranceConfig.requestEntranceConfig(proxyEntranceConfigNotify);
    }

    private void release() {
        if (entranceConfig != null) {
            entranceConfig.release();
            entranceConfig = null;
        }
    }

    public void cancel() {
        // Passing null removes every pending callback on this handler, which in this class only
        // ever holds request timeouts.
        handler.removeCallbacksAndMessages(null);
        release();
    }


    private class ProxyEntranceConfigNotify implements EntranceConfigNotify {
        private EntranceConfigNotify notify;
        public Runnable runnable = new Runnable() {
            @Override
            public void run() {
                cancel();
                if (notify != null) {
                    // On the timeout path cancel() has already released the request, and the
                    // caller sees the timeout as onEntranceConfigFailed with code 666.
                    notify.onEntranceConfigFailed(666);
                }
            }
        };


        ProxyEntranceConfigNotify(EntranceConfigNotify notify) {
            this.notify = notify;
        }

        @Override
        public void onEntranceConfigFailed(int result) {
            // Removing this proxy's timer first keeps the runnable from later sending a second,
            // failing callback for a request that has already been answered.
            handler.removeCallbacks(runnable);
            release();
            if (notify != null) {
                notify.onEntranceConfigFailed(result);
            }
        }

        @Override
        public void onEntranceConfigRep(String platformType, String configCenterAddress) {
            handler.removeCallbacks(runnable);
            release();
            if (notify != null) {
                notify.onEntranceConfigRep(platformType, configCenterAddress);
            }
        }
    }
}
