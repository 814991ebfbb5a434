package com.drabefen.fastmeetingcloud.util;

import com.drabefen.manager.model.BaseUser;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

/**
 * 修改登录参数并同时保存到缓存和本地。
 */
public class WriteLoginParamUtils {

    /** 是否正常退出会议(非正常退出时下次启动可重新入会) */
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

    /** 记录本次进入的会议室和本地用户的昵称 */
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
