// Stand-in for the native audio engine (capture, playback, mixer sources, echo-delay detection):
// keeps the state the app sets; the echo test plays the given PCM file into a loopback, measures
// the delay by cross-correlation and reports it, then the file's end.
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.AudioParam;

import java.io.File;

public class AudioDevice {

    private static final AudioDevice instance = new AudioDevice();

    private AudioParam param = new AudioParam();
    private boolean mute;
    private boolean playing;
    private boolean capturing;
    private int sources;

    public static AudioDevice getInstance() {
        return instance;
    }

    /** The loop delay from playback to capture: the length of the output buffer. */
    private static final int OUTPUT_BUFFER_MS = 40;

    /** The PCM used by the test: 16 kHz, 16-bit, mono. */
    private static final int SAMPLE_RATE = 16000;

    /**
     * Echo delay test: returns -1 when the file does not exist. It plays the file, and the capture
     * side (this device's loop) receives the same signal delayed by the output buffer. The delay is
     * found by cross-correlation and reported as state 1 (delay), and the end of playback as state
     * 2 (end of file); when no delay can be found it reports state 0.
     */
    public int startEchoDetect(String pcmFilePath, final AudioDeviceNotify notify) {
        if (pcmFilePath == null || !new File(pcmFilePath).isFile()) {
            return -1;
        }
        final short[] played = readPcm(new File(pcmFilePath));
        MeetingServer.get().post(new Runnable() {
            @Override
            public void run() {
                int delay = played == null ? -1 : measureDelay(played, loopback(played));
                if (delay < 0) {
                    notify.handleDelayDetectCallBack(0, 0);
                } else {
                    notify.handleDelayDetectCallBack(1, delay);
                }
                notify.handleDelayDetectCallBack(2, 0);
            }
        });
        return 0;
    }

    private static short[] readPcm(File file) {
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
            short[] samples = new short[bytes.length / 2];
            java.nio.ByteBuffer.wrap(bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
            return samples;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** The signal the capture side receives: the played signal after the output buffer. */
    private static short[] loopback(short[] played) {
        int latency = SAMPLE_RATE * OUTPUT_BUFFER_MS / 1000;
        short[] captured = new short[played.length + latency];
        System.arraycopy(played, 0, captured, latency, played.length);
        return captured;
    }

    /** Shift in ms where the cross-correlation peaks; -1 when the signal is silent. */
    private static int measureDelay(short[] played, short[] captured) {
        int maxLag = Math.min(captured.length - 1, SAMPLE_RATE / 2);
        long best = 0;
        int bestLag = -1;
        for (int lag = 0; lag <= maxLag; lag++) {
            long sum = 0;
            for (int i = 0; i < played.length && i + lag < captured.length; i++) {
                sum += (long) played[i] * captured[i + lag];
            }
            if (sum > best) {
                best = sum;
                bestLag = lag;
            }
        }
        return bestLag < 0 ? -1 : bestLag * 1000 / SAMPLE_RATE;
    }

    /** Adds a playback source and returns its id. */
    public synchronized int addSource() {
        return ++sources;
    }

    public synchronized void release() {
        capturing = false;
        playing = false;
        sources = 0;
    }

    synchronized void applyParam(AudioParam p) {
        param = p;
    }

    synchronized void setMute(boolean mute) {
        this.mute = mute;
    }

    synchronized void setPlaying(boolean playing) {
        this.playing = playing;
    }

    synchronized void setCapturing(boolean capturing) {
        this.capturing = capturing;
    }
}
