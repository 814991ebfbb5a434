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
 * Small helpers used in the meeting.
 */
public class MeetingUtils {

    private static final String PREFS = "meeting_utils";
    private static final String KEY_MARK_GUIDE_SHOWN = "mark_guide_shown";
    /** The screen share quality sent by the config centre (0 full HD, 1 HD). */
    private static final String CONFIG_VNC_RESOLUTION = "vnc_share_resolution";

    /**
     * When the device has a camera and the meeting is not audio-only, the camera opens on entering
     * the meeting (VideoController) and on coming back to the foreground, and closes on leaving.
     */
    public static boolean isNeedOpenCamera() {
        return CameraDeviceController.getInstance().hasCamera() && !MeetingModel.getInstance().isAudioMeeting();
    }

    /** Clears the room's node number after leaving it, so the next entry goes by room number. */
    public static void clearRoomNodeId(long roomId) {
        RoomInfo roomInfo = ConfDataContainer.getInstance().getCurrentRoomInfo();
        if (roomInfo != null && roomInfo.roomID == roomId) {
            roomInfo.nodeID = "";
        }
    }

    /** The screen share quality: the config centre's value when it has one, or else the default. */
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
