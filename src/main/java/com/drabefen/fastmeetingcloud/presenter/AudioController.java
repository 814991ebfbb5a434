/*
 * Measures the acoustic echo delay through the native audio model, but only when no wired or
 * Bluetooth headset is attached, and hands the measured delay to AnalysisRequest for upload. The
 * constructor sets the audio policy on the shared AudioModel. detectEcho saves the current music
 * volume in the instance field, lowers the volume, mutes local audio and starts detection. The
 * inner callback later uploads the result, and on the end-of-file state it restores the saved
 * volume and unmutes. A separate static mute flag is shared by every instance and toggled through
 * changeMuteState.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;

import com.drabefen.fastmeetingcloud.domain.AudioEchoInfo;
import com.drabefen.fastmeetingcloud.okhttp.AnalysisRequest;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.AudioModel;
import com.drabefen.manager.util.MD5Utils;
import com.drabefen.nativeapi.adaptor.AudioParam;
import com.drabefen.nativeapi.interfaces.AudioDevice;
import com.drabefen.nativeapi.interfaces.AudioDeviceNotify;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import java.io.File;

public class AudioController {

    Context context = null;
    AudioEchoCallBack audioEchoCallBack = null;
    /**
     * Music stream volume saved just before detection; callback state 2 writes it back, so it is
     * only meaningful after detectEcho has passed the headset checks.
     */
    int volume = 0;
    private static final String TAG = "AudioEcho";
    private static final String detectFileName = "54.pcm";
    private static final double detectVolume = 0.3;//检测音量调整为最大音量的百分之30
    /**
     * Static, so every AudioController and every caller of isMute sees one shared state.
     */
    private static boolean isMute = false;//禁音状态(true为禁音)

    AudioModel audioModel = AudioModel.getInstance();

    /**
     * After setNullInt only aec is set, so the policy passed to AudioModel turns echo cancellation
     * on and leaves the other fields as setNullInt left them.
     */
    public AudioController(Context mContext) {
        context = mContext;
        AudioParam mParam = new AudioParam();
        mParam.setNullInt();
        mParam.aec = 1;
        audioModel.setAudioParamPolicy(mParam);
    }

    public static boolean isMute() {
        return isMute;
    }

    public static void changeMuteState() {
        isMute = !isMute;
        // The play state is the inverse of the flag: muting sets play state false, unmuting sets
        // it true.
        ConfDataContainer.getInstance().setAudioPlayState(!isMute);//切换禁音状态
    }

    /*回音检测开始*/
    public void detectEcho() {
        if (context != null) {
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            boolean isHeadFree = mAudioManager.isWiredHeadsetOn();//有线耳机
            boolean isBluetoothOpen = false;
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.isEnabled()) {
                isBluetoothOpen = adapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_CONNECTED;//蓝牙耳机
            }
            // When either headset is present nothing happens: volume, mute state and the native
            // detector are all left untouched.
            if (isHeadFree == false && isBluetoothOpen == false) {
                volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int setVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // The volume is truncated to an int, e.g. a maximum of 15 gives (int)(15 * 0.3) =
                // 4.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (setVolume * detectVolume), 0);//调整音量进行检测
                ConfDataContainer.getInstance().setAudioMute(true);//本地音频禁音
                startDetect();
            }
        }
    }

    private void startDetect() {
        if (audioEchoCallBack == null) {
            audioEchoCallBack = new AudioEchoCallBack();
        }
        // Resetting the flag means this run again needs two destroyObj calls before the device is
        // released.
        audioEchoCallBack.canDestroyObj = false;
        // The cache directory is built under external storage; the file name is passed separately,
        // so the model receives the directory and the name apart.
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "fsmeeting" + File.separator + "cache";
        audioModel.startDetectAudioEcho(context, absolutePath, detectFileName, audioEchoCallBack);
    }

    private void uploadAudioEcho(int audioEchoVar) {
        AudioEchoInfo audioEchoInfo = new AudioEchoInfo();
        long currentTime = System.currentTimeMillis();
        // The same currentTime goes into the signed string and into setTimestamp below, so the
        // sent timestamp matches the signed one.
        String waitSignStr = audioEchoInfo.getAppkey() + audioEchoInfo.getAppkey() + audioEchoInfo.getVersion() + currentTime;//需要加密的字符串
        String signStr = MD5Utils.caclMd5(waitSignStr);//加密完成的字符串
        signStr = signStr.toUpperCase();//大写
        audioEchoInfo.setSign(signStr);
        // The delay is sent as its decimal string, e.g. 120 becomes "120".
        audioEchoInfo.setEchoDelay(audioEchoVar + "");
        audioEchoInfo.setTimestamp(currentTime);
        AnalysisRequest request = new AnalysisRequest();
        request.uploadAudioEcho(audioEchoInfo);
    }

    class AudioEchoCallBack implements AudioDeviceNotify {
        /**
         * The first destroyObj call only sets this flag, and the device is released on the second.
         * The flag is reset when each detection starts, so the callback object can be reused across
         * detections.
         */
        boolean canDestroyObj = false;//销毁标识位

        @Override
        public void handleDelayDetectCallBack(final int stateCode, int audioEchoVar) {
            // 0 means failure, 1 carries the delay in ms and 2 marks the end of the detect file.
            // Only case 2 restores the volume and unmutes, and every case counts toward the two
            // destroyObj calls that release the device.
            switch (stateCode) {
                case 0:
                    Logger.info(TAG, "detect failed");
                    destroyObj();
                    break;
                case 1:
                    uploadAudioEcho(audioEchoVar);
                    Logger.info(TAG, "delay " + audioEchoVar + "ms");
                    destroyObj();
                    break;
                case 2:
                    Logger.info(TAG, "detect file end");
                    AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    ConfDataContainer.getInstance().setAudioMute(false);
                    destroyObj();
                    break;
            }
        }

        private void destroyObj() {
            if (canDestroyObj) {
                AudioDevice.getInstance().release();
            } else {
                canDestroyObj = true;
            }
        }
    }
    /*回音检测结束*/

}
