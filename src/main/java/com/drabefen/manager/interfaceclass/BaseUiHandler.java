/*
 * Posts wrapped tasks to the main looper, whichever thread builds the handler. Each wrapper checks
 * the Activity reference when it runs, not when it is posted.
 */
package com.drabefen.manager.interfaceclass;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.drabefen.manager.util.UiHelper;

import java.lang.ref.WeakReference;

/**
 * Runs tasks on the main thread, and drops them once the owning Activity has finished.
 */
public class BaseUiHandler extends Handler {

    public interface UiRunnable {
        void runOnUiThread();
    }

    private WeakReference<Activity> attachedActivity;

    public BaseUiHandler(WeakReference<Activity> activity) {
        super(Looper.getMainLooper());
        this.attachedActivity = activity;
    }

    /**
     * A change here also applies to tasks already posted, since the wrapper reads the field at run
     * time.
     */
    public void setAttachedActivity(WeakReference<Activity> activity) {
        this.attachedActivity = activity;
    }

    public void postEx(UiRunnable runnable) {
        post(wrap(runnable));
    }

    public void postDelayEx(UiRunnable runnable, long delayMillis) {
        postDelayed(wrap(runnable), delayMillis);
    }

    private Runnable wrap(final UiRunnable runnable) {
        return new Runnable() {
            @Override
            public void run() {
                WeakReference<Activity> ref = attachedActivity;
                // A null reference lets the task run unchecked; a cleared reference passes null to
                // UiHelper.isActivityActive.
                if (ref == null || UiHelper.isActivityActive(ref.get())) {
                    runnable.runOnUiThread();
                }
            }
        };
    }
}
