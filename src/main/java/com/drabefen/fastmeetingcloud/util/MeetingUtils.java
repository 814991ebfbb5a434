package com.drabefen.fastmeetingcloud.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.ConfigChannel;

/**
 * 会议中用到的小工具。
 */
public class MeetingUtils {

    private static final String PREFS = "meeting_utils";
    private static final String KEY_MARK_GUIDE_SHOWN = "mark_guide_shown";
    /** 配置中心下发的屏幕共享清晰度(0 全高清，1 高清) */
    private static final String CONFIG_VNC_RESOLUTION = "vnc_share_resolution";

    /**
     * 设备有摄像头且不是纯音频会议时, 进入会议(VideoController)和回到前台时打开摄像头, 离开时关闭
     */
    public static boolean isNeedOpenCamera() {
        return CameraDeviceController.getInstance().hasCamera() && !MeetingModel.getInstance().isAudioMeeting();
    }

    /** 离开会议室后清除其节点号，下次按房间号进入 */
    public static void clearRoomNodeId(long roomId) {
        RoomInfo roomInfo = ConfDataContainer.getInstance().getCurrentRoomInfo();
        if (roomInfo != null && roomInfo.roomID == roomId) {
            roomInfo.nodeID = "";
        }
    }

    /** 屏幕共享清晰度：配置中心有配置时用其值，否则用默认值 */
    public static int getVncShareResolution(int defaultResolution) {
        String value = ConfigChannel.getInstance().localGet(CONFIG_VNC_RESOLUTION);
        try {
            return value == null ? defaultResolution : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultResolution;
        }
    }

    public static boolean shouldShowMarkGuide() {
        return !prefs().getBoolean(KEY_MARK_GUIDE_SHOWN, false);
    }

    public static void setMarkGuideHaveShow() {
        prefs().edit().putBoolean(KEY_MARK_GUIDE_SHOWN, true).apply();
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
