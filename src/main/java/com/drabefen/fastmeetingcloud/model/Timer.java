package com.drabefen.fastmeetingcloud.model;

import android.os.Handler;
import android.os.Looper;

/**
 * A one-shot timer on the main thread: onTime is called delay milliseconds after start; another
 * start restarts the count, and stop cancels it.
 */
public class Timer {

    public abstract static class TimerCallback {
        protected abstract void onTime();
    }

    private final int delay;
    private final TimerCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            callback.onTime();
        }
    };

    public Timer(int delay, TimerCallback callback) {
        this.delay = delay;
        this.callback = callback;
    }

    public void start() {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delay);
    }

    public void stop() {
        handler.removeCallbacks(task);
    }
}
