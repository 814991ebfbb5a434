/*
 * Keeps one shared registry of Activity instances so they can all be finished at once or checked
 * for one still active. Activities are held through weak references, so the registry does not keep
 * them alive. Callers add and remove entries themselves, and each entry is keyed by the activity's
 * hashCode.
 */
package com.drabefen.manager.application;

import android.app.Activity;

import com.drabefen.log.Logger;
import com.drabefen.manager.util.UiHelper;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityManager {
    private static final String TAG = "ActivityManager";

    private static ActivityManager instance;

    /**
     * Keyed by hashCode, so an activity whose hash code equals a registered one's replaces that
     * entry. A collected activity leaves an entry whose get() returns null until it is removed or
     * cleared.
     */
    private ConcurrentHashMap<Integer, WeakReference<Activity>> activities = new ConcurrentHashMap<>();

    private ActivityManager() {

    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null) {
            Logger.info(TAG, "addActivity() " + activity.toString());
            activities.put(activity.hashCode(), new WeakReference<>(activity));
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            Logger.info(TAG, "removeActivity() " + activity.toString());
            activities.remove(activity.hashCode());
        }
    }

    public void finishAllActivity() {
        Logger.info(TAG, "finishAllActivity() size=" + activities.size());
        try {
            Collection<WeakReference<Activity>> activityWeakReferences = activities.values();
            for (WeakReference<Activity> activityWeakReference : activityWeakReferences) {
                // May be null once the activity has been collected; UiHelper.isActivityActive
                // decides whether finish is called.
                Activity activity = activityWeakReference.get();
                if (UiHelper.isActivityActive(activity)) {
                    activity.finish();
                }
            }
            // The map is cleared only after the loop finishes; if the loop throws, the exception
            // is printed and all entries stay.
            activities.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishAllActivityAndExit() {
        finishAllActivity();
        // Exits the process with status 0 right after the finish calls have been issued.
        System.exit(0);
    }

    public boolean hasActiveActivity() {
        boolean hasActive = false;
        try {
            Collection<WeakReference<Activity>> activityWeakReferences = activities.values();
            for (WeakReference<Activity> activityWeakReference : activityWeakReferences) {
                Activity activity = activityWeakReference.get();
                if (UiHelper.isActivityActive(activity)) {
                    hasActive = true;
                    break;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        // Returns false for an empty registry or when the scan throws.
        return hasActive;
    }

}
