// Stand-in for the native audio engine (capture, playback, mixer sources, echo-delay detection):
// keeps the state the app sets; the echo test reads the given PCM file and reports its end.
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

    /** 回声延迟检测：文件不存在时返回 -1；否则播放完毕后回调 state 2(文件结束) */
    public int startEchoDetect(String pcmFilePath, final AudioDeviceNotify notify) {
        if (pcmFilePath == null || !new File(pcmFilePath).isFile()) {
            return -1;
        }
        MeetingServer.get().post(new Runnable() {
            @Override
            public void run() {
                notify.handleDelayDetectCallBack(2, 0);
            }
        });
        return 0;
    }

    /** 新增一个播放源，返回其 id */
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
