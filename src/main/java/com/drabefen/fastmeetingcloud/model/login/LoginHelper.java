package com.drabefen.fastmeetingcloud.model.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabefen.fastmeetingcloud.receiver.HstApplication;

/**
 * Keeps the room number and nickname of the latest join, one copy for the public cloud and one for
 * private servers.
 */
public class LoginHelper {

    private static final String PREFERENCES_NAME = "join_meeting_history";

    private static final String KEY_ROOM_NUMBER = "room_number";

    private static final String KEY_NICKNAME = "nickname";

    /**
     * @return [0] the room number, [1] the nickname (empty strings when nothing is stored)
     */
    public static String[] getRoomNumAndNickname() {
        SharedPreferences preferences = getPreferences();
        String prefix = getServerPrefix();
        return new String[]{preferences.getString(prefix + KEY_ROOM_NUMBER, ""),
                preferences.getString(prefix + KEY_NICKNAME, "")};
    }

    public static void saveRoomNumAndNickname(String roomNumber, String nickname) {
        String prefix = getServerPrefix();
        getPreferences().edit()
                .putString(prefix + KEY_ROOM_NUMBER, roomNumber)
                .putString(prefix + KEY_NICKNAME, nickname)
                .apply();
    }

    private static String getServerPrefix() {
        return ServerManager.getInstance().isCurFMServer() ? "fm_" : "private_";
    }

    private static SharedPreferences getPreferences() {
        return HstApplication.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
