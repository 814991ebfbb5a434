package com.drabefen.fastmeetingcloud.util;

import com.drabefen.manager.model.BaseUser;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

/**
 * Changes login parameters and saves them both to the cache and locally.
 */
public class WriteLoginParamUtils {

    /** Whether the meeting was left normally (after an abnormal exit the next start may rejoin). */
    public static void setNormalExitToCacheAndLocal(boolean normalExit) {
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.exitNormalOnMeetingRoom = normalExit;
        save(loginParam);
    }

    public static void setServerAddress(String address) {
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.setServerAddr = true;
        loginParam.lastServerAddr = address;
        save(loginParam);
    }

    public static void setServerPort(Long port) {
        NetworkParam networkParam = ConfDataContainer.getInstance().getLoginNetworkParamFromCache();
        networkParam.setServerPort = true;
        networkParam.serverPort = port.intValue();
        ConfDataContainer.getInstance().setLoginNetworkParamToCache(networkParam);
        ConfDataContainer.getInstance().saveLoginParamFromCache();
    }

    /** Records the room entered this time and the local user's nickname. */
    public static void saveMeetingAndLocalUserInfo(BaseUser localUser, long roomId, String roomName) {
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.loginRoomID = roomId;
        loginParam.lastLoginRoomName = roomName;
        if (localUser != null) {
            loginParam.lastNickName = localUser.getNickName();
        }
        save(loginParam);
    }

    private static void save(LoginParam loginParam) {
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);
        ConfDataContainer.getInstance().saveLoginParamFromCache();
    }
}
