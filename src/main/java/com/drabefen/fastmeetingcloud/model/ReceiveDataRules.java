/*
 * Static holder for the video-receive policy. The chosen type is stored through XmlUtil under the
 * application context, and whether video is actually received combines that type with the current
 * network and a static foreground flag. When the policy changes, the network layer is told through
 * VideoModel and a BaseDto event is posted on the default EventBus. It also shows a dialog that
 * leads the user to the settings screen.
 */
package com.drabefen.fastmeetingcloud.model;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.fastmeetingcloud.util.Constant;
import com.drabefen.fastmeetingcloud.util.XmlUtil;
import com.drabefen.fastmeetingcloud.view.SettingDialog;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

public class ReceiveDataRules {
    private static final String TAG = "ReceiveDataRules";
    /**
     * Starts true and is changed only through setAppForeground; it is held in memory and not
     * persisted.
     */
    private static boolean isAppForeground = true;

    private ReceiveDataRules() {
    }

    public static void setAppForeground(boolean isForeground) {
        isAppForeground = isForeground;
    }

    public static boolean isAppForeground() {
        return isAppForeground;
    }

    public static boolean isReceiveVideoEnable() {
        // Both the stored type and the live network must allow video, and the app must be in the
        // foreground.
        return isReceiveVideo(getReceiveType()) && isAppForeground();
    }

    public static boolean isLocalReceiveVideoDisable() {
        return getReceiveType() == Constant.VIDEO_RECEIVE_NULL;
    }

    public static boolean receiveVideoWifiOnly() {
        return getReceiveType() == Constant.VIDEO_RECEIVE_WIFI_ONLY;
    }

    public static boolean receiveVideoWifiAndData() {
        return getReceiveType() == Constant.VIDEO_RECEIVE_WIFI_DATA;
    }

    public static void setReceiveType(int type) {
        XmlUtil.setReceiveVideo(HstApplication.getContext(), type);
    }

    public static int getReceiveType() {
        return XmlUtil.getReceiveVideo(HstApplication.getContext());
    }

    /**
     * Computes the decision with the network state at call time; unlike isReceiveVideoEnable it
     * does not consider the foreground flag.
     */
    public static void notifyReceiveVideoTypeChanged(int newType) {
        boolean broadcastVideo = isReceiveVideo(newType);
        notifyReceiveVideoTypeChanged(broadcastVideo);
    }

    /**
     * 根据新的视频接收权限同步网络层的状态
     */
    public static void notifyReceiveVideoTypeChanged(boolean broadcastVideo) {
        // Updates the network layer first, then posts the event so subscribers see the new state
        // already applied.
        VideoModel.getInstance().broadcastVideoReceiveState(broadcastVideo);

        // 发送视频接收状态变化事件
        BaseDto baseDto = new BaseDto(108, broadcastVideo);
        EventBus.getDefault().post(baseDto);
    }

    /**
     * 查看当前接收规则是否能接收视频
     * 0: 不接收, 1: 仅WiFi, 2: WiFi和数据网络
     */
    private static boolean isReceiveVideo(int type) {
        int netType = NetUtils.getNetType();
        // Starts true so any type outside the three known constants allows video.
        boolean broadcastVideo = true;

        switch (type) {
            case Constant.VIDEO_RECEIVE_NULL:
                broadcastVideo = false;
                break;
            case Constant.VIDEO_RECEIVE_WIFI_ONLY:
                // Example: wifi-only while on mobile data gives false; the wifi-and-data type only
                // fails with no network.
                if (netType != NetUtils.NetType.WIFI) {
                    broadcastVideo = false;
                }
                break;
            case Constant.VIDEO_RECEIVE_WIFI_DATA:
                if (netType == NetUtils.NetType.NONE) {
                    broadcastVideo = false;
                }
                break;
            default:
                break;
        }
        return broadcastVideo;
    }

    /**
     * 显示到设置界面修改视频接收权限的提示框
     */
    public static void showGotoSettingDialog(@NonNull final Context context) {
        int msg;
        // The change-rules tip is shown only when reception is currently off and the device is not
        // on mobile data; every other case shows the cannot-broadcast tip.
        if (!isReceiveVideoEnable() && !NetUtils.isMobileNetwork()) {
            msg = R.string.change_receive_rules_tip;
        } else {
            msg = R.string.can_not_broadcast_video_tip;
        }
        DoubleButtonDialog mDialog = new DoubleButtonDialog(context, R.string.warn, msg,
                R.string.cancel, R.string.goto_setting);
        mDialog.setOnClickListener(new DoubleButtonDialog.IOnClickListener() {
            @Override
            public void leftButtonClick(Dialog d) {
                d.dismiss();
            }

            @Override
            public void rightButtonClick(Dialog d) {
                d.dismiss();
                // The right button opens the settings dialog in the current screen orientation
                // after closing this one.
                SettingDialog settingDialog = new SettingDialog(context, ScreenUtils.isPortrait(context));
                settingDialog.show();
            }
        });
        mDialog.setCancelable(true);
        mDialog.show();
    }
}
