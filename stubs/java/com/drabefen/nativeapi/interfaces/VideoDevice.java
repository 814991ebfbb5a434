// Stand-in for the native video encoder sink: counts the camera frames the app pushes.
package com.drabefen.nativeapi.interfaces;

public class VideoDevice {

    private static final VideoDevice instance = new VideoDevice();

    private long frames;
    private long lastSampleTime;

    public static VideoDevice getInstance() {
        return instance;
    }

    public synchronized void writeVideoSample(long sampleTime, byte[] frame, int length) {
        if (frame != null && length > 0) {
            frames++;
            lastSampleTime = sampleTime;
        }
    }
}
