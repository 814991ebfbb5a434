/*
 * Holds audio settings for the engine; setNullInt sets all eleven int fields to -1, meaning not
 * set, and leaves capVolumeAutoAdjust as it was.
 */
package com.drabefen.nativeapi.adaptor;

/**
 * Audio parameters; -1 means not set.
 */
public class AudioParam {
    public int encoderID;
    public int agc;
    public int ans;
    public int aec;
    public int vad;
    public int fec;
    public int audioEngine;
    public int capDevIndex;
    public int playDevIndex;
    public int capVolume;
    public int playVolume;
    public boolean capVolumeAutoAdjust;

    public void setNullInt() {
        encoderID = agc = ans = aec = vad = fec = audioEngine = -1;
        capDevIndex = playDevIndex = capVolume = playVolume = -1;
    }
}
