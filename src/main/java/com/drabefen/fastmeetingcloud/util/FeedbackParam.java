/*
 * Gathers text values for a feedback or crash report. Most methods forward to device, date and
 * client-config helpers. getRunInfoByState builds one status line from the cached login
 * parameters, the stored account data and the given user's in-meeting state. The class has no
 * fields, so each call reads the current values afresh.
 */
package com.drabefen.fastmeetingcloud.util;

import android.content.Context;

import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.util.ClientConfigUtils;
import com.drabefen.manager.util.DateUtils;
import com.drabefen.manager.util.DeviceUtils;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

public class FeedbackParam {

    /**
     * 获取当前时间
     */
    public String getCurrentTime() {
        // Format is whatever DateUtils.getCurrentTime returns; no formatting is applied here.
        return DateUtils.getCurrentTime();
    }

    /**
     * 获取系统版本
     */
    public String getOSVersion() {
        return DeviceUtils.getOSVersion();
    }

    public String getCPUInfo() {
        return DeviceUtils.getCPUInfo();
    }

    public String getMemoryInfo() {
        return DeviceUtils.getMemoryInfo();
    }

    public String getProductId() {
        return ClientConfigUtils.getProductId();
    }

    public String getProductName() {
        return ClientConfigUtils.getProductName();
    }

    public String getClientConfigAPPVersion() {
        return ClientConfigUtils.getClientConfigAPPVersion();
    }

    /**
     * 拼接登录服务器、用户及会议的运行状态信息
     */
    public String getRunInfoByState(RoomUserInfo userInfo) {
        // 512 is only the initial capacity; the builder grows if the address or names are longer.
        StringBuilder runinfo = new StringBuilder(512);

        // The login cache supplies the server address first and, later, the room ID and name when
        // the user is in a meeting.
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        String LoginSrvAddr = "LoginSrvAddr:";
        String UserName = "UserName:";
        String UserID = "UserID:";
        String Right = "Right:";
        String AudioState = "AudioState:";
        String DataState = "DataState:";
        String RoomID = "RoomID:";
        String RoomName = "RoomName:";
        // Each field is written as "Label:value;" in a fixed order, and only the final RoomName
        // field has no trailing semicolon.
        runinfo.append(LoginSrvAddr + loginParam.lastServerAddr + ";");

        //登陆UserName
        Context appcontext = BaseApplication.getContext();
        // For a guest outside a meeting the result is
        // "LoginSrvAddr:<addr>;UserName:;UserID:-1;Right:;AudioState:;DataState:;RoomID:0;RoomName:null",
        // with fixed placeholders filling each field.
        if (GlobalData.isAccountLogin()) {
            // Account name, ID and level come from values stored through XmlUtil rather than from
            // the login cache.
            runinfo.append(UserName + XmlUtil.getUsername(appcontext) + ";");
            runinfo.append(UserID + XmlUtil.getUserId(appcontext) + ";");
            runinfo.append(Right + XmlUtil.getUserLevel(appcontext) + ";");
        } else {
            runinfo.append(UserName + ";");
            runinfo.append(UserID + "-1;");
            runinfo.append(Right + ";");
        }

        // Both conditions are required: a null userInfo while in a meeting still yields the
        // placeholder room and state fields.
        if (GlobalData.isMeetingEnter() && userInfo != null) {
            // Audio state comes from the user's audio channel, while data state is a field of the
            // user itself.
            runinfo.append(AudioState + userInfo.audioChannel.state + ";");
            runinfo.append(DataState + userInfo.dataState + ";");
            runinfo.append(RoomID + loginParam.loginRoomID + ";");
            runinfo.append(RoomName + loginParam.lastLoginRoomName);
        } else {
            runinfo.append(AudioState + ";");
            runinfo.append(DataState + ";");
            runinfo.append(RoomID + "0;");
            runinfo.append(RoomName + "null");
        }
        return runinfo.toString();
    }

    public String getCameraNumberToString() {
        return DeviceUtils.getCameraNumberToString();
    }
}
