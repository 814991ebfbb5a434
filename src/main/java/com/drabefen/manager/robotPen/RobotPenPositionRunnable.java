/*
 * Captures one pen sample (device type, coordinates, pressure, state byte) together with its
 * listener. sendToTarget posts the object to a handler on the main looper, which then calls
 * onPenPositionChanged with the captured values. Each obtain call builds a new instance; nothing
 * is pooled or reused.
 */
package com.drabefen.manager.robotPen;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands one pen position to the listener, on the main thread.
 */
class RobotPenPositionRunnable implements Runnable {

    /**
     * Created once when the class initialises and shared by every instance, so posts from any
     * thread run on the main thread in the order they were posted.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final int deviceType;
    private final int pointX;
    private final int pointY;
    private final int pressure;
    private final byte state;
    private final RobotPenModel.IPenPositionChangedListener listener;

    private RobotPenPositionRunnable(int deviceType, int pointX, int pointY, int pressure, byte state,
                                     RobotPenModel.IPenPositionChangedListener listener) {
        this.deviceType = deviceType;
        this.pointX = pointX;
        this.pointY = pointY;
        this.pressure = pressure;
        this.state = state;
        this.listener = listener;
    }

    static RobotPenPositionRunnable obtain(int deviceType, int pointX, int pointY, int pressure, byte state,
                                           RobotPenModel.IPenPositionChangedListener listener) {
        return new RobotPenPositionRunnable(deviceType, pointX, pointY, pressure, state, listener);
    }

    void sendToTarget() {
        MAIN_HANDLER.post(this);
    }

    @Override
    public void run() {
        listener.onPenPositionChanged(deviceType, pointX, pointY, pressure, state);
    }
}
