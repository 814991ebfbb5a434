/*
 * Keeps the process-wide audio settings and drives the speech state of conference users.
 * setCurAudioParam merges incoming parameters with an optional policy and pushes the result to
 * ConfDataContainer. The broadcast methods pick a target state from the user's role, permissions
 * and current speech state, then report it through the MeetingRoomConfState given to
 * setMeetingRoomConfState; without that object they send nothing. startDetectAudioEcho copies an
 * asset file to disk and starts echo detection on the copy.
 */
package com.drabefen.manager.model;

import android.content.Context;

import com.drabefen.log.Logger;
import com.drabefen.manager.util.IoUtils;
import com.drabefen.nativeapi.adaptor.AudioParam;
import com.drabefen.nativeapi.interfaces.AudioDevice;
import com.drabefen.nativeapi.interfaces.AudioDeviceNotify;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AudioModel {
    private static final String TAG = "AudioModel";
    private static AudioModel instance;

    private AudioParam audioParamPolicy = null;//存放配置的音频参数，值为-1的参数不覆盖
    private AudioParam curAudioParam    = new AudioParam();//当前应用的音频参数

    public void setAudioParamPolicy(AudioParam audioParamPolicy) {
        this.audioParamPolicy = audioParamPolicy;
    }

    /**
     * Lazily creates the shared instance without locking. After releaseObj clears it, the next
     * call builds a fresh model whose policy is null and whose current parameters are a new
     * default AudioParam.
     */
    public static AudioModel getInstance() {
        if (instance == null) {
            instance = new AudioModel();
        }
        return instance;
    }

    static void releaseObj() {
        if (instance != null) {
            instance = null;
        }
    }

    public void setCurAudioParam(AudioParam audioParam){
        // A null audioParam is ignored entirely, leaving the current parameters and the container
        // untouched.
        if(curAudioParam!=null&&audioParam!=null){
            if(audioParamPolicy != null){
                // Each policy field wins unless it is -1. Example: policy agc -1 with incoming agc
                // 1 gives agc 1, while policy aec 0 with incoming aec 1 gives aec 0.
                curAudioParam.encoderID        = (audioParamPolicy.encoderID        == -1)?audioParam.encoderID       : audioParamPolicy.encoderID;
                curAudioParam.agc              = (audioParamPolicy.agc              == -1)?audioParam.agc             : audioParamPolicy.agc;
                curAudioParam.ans              = (audioParamPolicy.ans              == -1)?audioParam.ans             : audioParamPolicy.ans;
                curAudioParam.aec              = (audioParamPolicy.aec              == -1)?audioParam.aec             : audioParamPolicy.aec;
                curAudioParam.vad              = (audioParamPolicy.vad              == -1)?audioParam.vad             : audioParamPolicy.vad;
                curAudioParam.fec              = (audioParamPolicy.fec              == -1)?audioParam.fec             : audioParamPolicy.fec;
                curAudioParam.audioEngine      = (audioParamPolicy.audioEngine      == -1)?audioParam.audioEngine     : audioParamPolicy.audioEngine;
                curAudioParam.capDevIndex      = (audioParamPolicy.capDevIndex      == -1)?audioParam.capDevIndex     : audioParamPolicy.capDevIndex;
                curAudioParam.playDevIndex     = (audioParamPolicy.playDevIndex     == -1)?audioParam.playDevIndex    : audioParamPolicy.playDevIndex;
                curAudioParam.capVolume        = (audioParamPolicy.capVolume        == -1)?audioParam.capVolume       : audioParamPolicy.capVolume;
                curAudioParam.playVolume       = (audioParamPolicy.playVolume       == -1)?audioParam.playVolume      : audioParamPolicy.playVolume;

                // The auto-adjust flag always comes from the incoming parameters and is not
                // subject to the policy.
                curAudioParam.capVolumeAutoAdjust = audioParam.capVolumeAutoAdjust;

            }else{
                // Without a policy the caller's object itself becomes the current parameters, so
                // later changes the caller makes to it show through getCurAudioParam.
                curAudioParam = audioParam;
            }

            ConfDataContainer.getInstance().applyAudioParam(curAudioParam);
        }
    }

    public AudioParam getCurAudioParam(){
        return curAudioParam;
    }

    private MeetingRoomConfState meetingRoomConfState;

    void setMeetingRoomConfState(MeetingRoomConfState meetingConfState) {
        this.meetingRoomConfState = meetingConfState;
    }


    public boolean broadcastAudio(BaseUser user) {
        // Returns false when the user lacks audio permission, or when the user is remote and the
        // local user cannot control others. Otherwise it returns true after requesting a state
        // change.
        if (user.isLocalUser()) {
            return broadcastLocalUserAudio(user);
        } else {
            return broadcastRemoteUserAudio(user);
        }
    }

    private boolean broadcastLocalUserAudio(BaseUser user) {
        if (!user.checkAudioPermission()) {
            Logger.warn(TAG, "local user is listener do not have right, user = " + user.getNickName());
            return false;
        }

        // Attenders toggle between none and wait: a user in the none state asks to speak, and a
        // user in any other state, including done, goes back to none. Other roles toggle between
        // done and none directly.
        if (user.isAttender()) {
            if (user.isSpeechNone()) {
                startAudioBroadcastWait(user);
            } else {
                stopAudioBroadcastNone(user);
            }
        } else {
            //直接广播音频，没有直播音等待。
            switchAudioWithAudioDone(user);
        }
        return true;
    }

    private boolean broadcastRemoteUserAudio(BaseUser user) {
        if (!user.checkAudioPermission()) {
            Logger.warn(TAG, "remote user is listener do not have right, user = " + user.getNickName());
            return false;
        }

        BaseUser localUser = UserModel.getInstance().getLocalUser();
        // Changing a remote user's audio requires control permission on the local user; without
        // it, false is returned and nothing is logged.
        if (localUser.checkControlRemotePermission()) {
            switchAudioWithAudioDone(user);
            return true;
        }
        return false;
    }

    private void switchAudioWithAudioDone(BaseUser user) {
        if (user.isSpeechDone()) {
            stopAudioBroadcastNone(user);
        } else {
            startAudioBroadcastDone(user);
        }
    }


    public void stopLocalUserAudioBroadcast() {
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        // A state change is sent only when the local user is not already in the none state, which
        // avoids a redundant report.
        if (!localUser.isSpeechNone()) {
            stopAudioBroadcastNone(localUser);
        }
    }

    public void startLocalUserAudioBroadcast() {
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        //如果有音频上麦权限，则开始申请音频上麦

        if (localUser.checkAudioPermission()) {
            Logger.info(TAG, "Broadcast localUser wait");
            startAudioBroadcastWait(localUser);
        }
    }

    /**
     * These three helpers differ only in the last argument to userAudioState: 0 for none, 1 for
     * wait and 2 for done. The middle argument is always 0.
     */
    private void stopAudioBroadcastNone(BaseUser user) {
        if (meetingRoomConfState != null) {
            meetingRoomConfState.userAudioState(user.getUserID(), (byte)0, (byte) 0);
        }
    }

    private void startAudioBroadcastWait(BaseUser user) {
        if (meetingRoomConfState != null) {
            meetingRoomConfState.userAudioState(user.getUserID(), (byte) 0, (byte) 1);
        }
    }

    private void startAudioBroadcastDone(BaseUser user) {
        if (meetingRoomConfState != null) {
            meetingRoomConfState.userAudioState(user.getUserID(), (byte) 0, (byte) 2);
        }
    }

    /**
     * Copies asset filePath into directory path under the same name, then starts echo detection on
     * that copy. Returns with no callback if the directory cannot be created. Other exceptions are
     * printed and reported once through audioDeviceNotify as a failed detection.
     */
    public void startDetectAudioEcho(Context context, String path, String filePath, AudioDeviceNotify audioDeviceNotify) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File cachePath = new File(path);

            if (!cachePath.exists()) {
                if (!cachePath.mkdirs()) {
                    return;
                }
            }

            // filePath serves as both the asset name and the file name under path. If it contains
            // subdirectories that do not exist, FileOutputStream throws and the catch block
            // reports failure.
            File copiedFile = new File(cachePath, filePath);
            inputStream = context.getResources().getAssets().open(filePath);
            fileOutputStream = new FileOutputStream(copiedFile);

            byte[] buffer = new byte[2048];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
            }

            // A return of -1 from startEchoDetect gets the same two callbacks that the catch block
            // sends: (0, 0) followed by (2, 0).
            if (AudioDevice.getInstance().startEchoDetect(copiedFile.getAbsolutePath(), audioDeviceNotify) == -1) {
                //回音检测启动失败，主动回调一次结果
                audioDeviceNotify.handleDelayDetectCallBack(0,0);
                audioDeviceNotify.handleDelayDetectCallBack(2, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (audioDeviceNotify != null) {
                audioDeviceNotify.handleDelayDetectCallBack(0, 0);
                audioDeviceNotify.handleDelayDetectCallBack(2, 0);
            }
        } finally {
            // The finally block runs on every exit, including the early return after a failed
            // mkdirs, when both streams are still null.
            IoUtils.closeIo(inputStream);
            IoUtils.closeIo(fileOutputStream);
        }
    }
}
