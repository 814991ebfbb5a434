/*
 * Mutes conference audio while the phone rings or a call is active, and restores it once the phone
 * is idle again. Registering with EventBus in the constructor must be paired with onDestroy. On
 * each EventBus event of type 106, the current call state is read from TelephonyManager rather
 * than from the event and mapped to ConfDataContainer calls.
 */
package com.drabefen.fastmeetingcloud.model;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.presenter.AudioController;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.log.Logger;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处理来电时的音频状态切换与恢复
 */
public class CallReconnectModel {

    private static final String TAG = "CallReconnectModel";

    public CallReconnectModel() {
        EventBus.getDefault().register(this);
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    // ----------------------------------------------------------------------/
    // ---------------------------- 处理接收到的事件 ----------------------------/
    // ----------------------------------------------------------------------/
    /**
     * 监听 EventBus，处理来电状态变化事件
     *
     * @param event BaseDto 的子类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneCallStateChangedEvent(BaseDto event) {
        // Only type 106 triggers a call-state check.
        switch (event.getType()) {
            case 106:
                onPhoneStateChanged();
                break;

            default:
                break;
        }
    }

    /**
     * 手机来电状态变化
     */
    private void onPhoneStateChanged() {
        // The live state is read each time, so repeated events with the same state repeat the same
        // actions.
        int callState = getCallState();
        Logger.info(TAG, "call state : " + callState);

        switch (callState) {
            // 空闲。恢复之前音频状态
            case TelephonyManager.CALL_STATE_IDLE:
                // Idle restores audio, including the case where TelephonyManager is unavailable.
                onPhoneCallFinished();
                break;

            // 响铃或通话中。打开音频Mute,关闭声音播放
            case TelephonyManager.CALL_STATE_OFFHOOK:
            // Offhook and ringing take the same path: microphone muted and playback stopped.
            case TelephonyManager.CALL_STATE_RINGING:
                onPhoneRinging();
                break;

            default:
                break;
        }
    }

    /**
     * 获取当前电话通话状态
     *
     * @return 0:IDLE(空闲)
     * 1:RINGING(响铃)
     * 2:OFFHOOK(接听)
     */
    private int getCallState() {
        TelephonyManager tm = (TelephonyManager) HstApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager is treated as idle, which runs the restore path.
        return tm != null ? tm.getCallState() : TelephonyManager.CALL_STATE_IDLE;
    }

    /**
     * 手机响铃，关闭麦克风，关闭声音播放
     */
    private void onPhoneRinging() {
        ConfDataContainer.getInstance().setAudioMute(true);
        ConfDataContainer.getInstance().setAudioPlayState(false);
    }

    /**
     * 来电结束，开启麦克风，恢复声音播放与采集
     */
    private void onPhoneCallFinished() {
        // The microphone is unmuted unconditionally; only playback depends on
        // AudioController.isMute().
        ConfDataContainer.getInstance().setAudioMute(false);
        // 恢复之前声音状态
        restartAudioPlay();
    }

    /**
     * 恢复声音回放
     */
    private void restartAudioPlay() {
        // 如果不是静音，恢复声音播放
        if (!AudioController.isMute()) {
            Logger.info(TAG, "AudioRecover, restart audio play");
            ConfDataContainer.getInstance().setAudioPlayState(true);
        }

        Logger.info(TAG, "AudioRecover, restart audio capture");
        // Capture restarts even when playback stays off because the user muted it.
        ConfDataContainer.getInstance().startAudioCapture();
    }
}
