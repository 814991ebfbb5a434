package com.drabefen.fastmeetingcloud.model;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程上的一次性计时器：start 后经过 delay 毫秒回调 onTime；再次 start 重新计时，stop 取消。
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
