/*
 * Maps rotation degrees from an OrientationEventListener to portrait, landscape or reverse
 * landscape. The listener is called only when the result differs from savedOrientation, which
 * starts as portrait. Starting again first stops the running sensor listener, so at most one runs
 * per helper.
 */
package com.drabefen.fastmeetingcloud.model;

import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.drabefen.manager.application.BaseApplication;

/**
 * Works out the screen orientation (portrait, landscape, reverse landscape) from the phone's
 * rotation angle, and tells the listener when it changes.
 */
public class ScreenSwitchHelper {

    public interface OrientationListener {
        /** @param orientation ActivityInfo.SCREEN_ORIENTATION_* */
        void onOrientationChanged(int orientation);
    }

    private OrientationEventListener eventListener;
    /**
     * This is not reset by stopScreenSwitchListener, so after a restart only changes from the last
     * orientation seen are reported.
     */
    private int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public void startScreenSwitchListener(final OrientationListener listener) {
        stopScreenSwitchListener();
        eventListener = new OrientationEventListener(BaseApplication.getContext()) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                int orientation;
                // Example mappings: 350 or 20 degrees give portrait, 90 gives reverse landscape
                // and 270 gives landscape. Exactly 45, 135, 225 and 315, and the 135–225 band,
                // reach the return below and leave the state unchanged.
                if (degrees > 315 || degrees < 45) {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else if (degrees > 45 && degrees < 135) {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else if (degrees > 225 && degrees < 315) {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else {
                    return;
                }
                if (orientation != savedOrientation) {
                    savedOrientation = orientation;
                    listener.onOrientationChanged(orientation);
                }
            }
        };
        // On a device that cannot detect orientation, the listener is built but never enabled, so
        // no callback ever comes.
        if (eventListener.canDetectOrientation()) {
            eventListener.enable();
        }
    }

    public void stopScreenSwitchListener() {
        if (eventListener != null) {
            eventListener.disable();
            eventListener = null;
        }
    }

    public int getSavedOrientation() {
        return savedOrientation;
    }
}
