/*
 * Static helpers that name crash artifacts by time, keep the pending crash time and a snapshot of
 * the last session in default SharedPreferences, and pass through device and app details for the
 * crash report. saveUserInfo records user and room state while the app runs, and getRunInfo later
 * flattens it into the report's runinfo string. The crash time stored with setCrashTime is what
 * CrashLogUpload reads to decide whether anything is pending.
 */
package com.drabefen.manager.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drabefen.log.Logger;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.ClientConfigUtils;
import com.drabefen.manager.util.DateUtils;
import com.drabefen.manager.util.DeviceUtils;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

public class CrashLogUtil {
    /**
     * File names and directory names share this 24-hour pattern, so both derive the same timestamp
     * text from one crash time.
     */
    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd-HH-mm-ss";
    /**
     * Default for missing numeric preferences, so absent values appear as -1 in getRunInfo.
     */
    private static final int NULL_INT = -1;

    private static final String XML_CRASH_USERNAME = "crash_username";
    private static final String XML_CRASH_USERID = "crash_userid";
    private static final String XML_CRASH_USERLEVEL = "crash_userlevel";
    private static final String XML_CRASH_AUDIOSTATE = "crash_audiostate";
    private static final String XML_CRASH_DATASTATE = "crash_datastate";
    private static final String XML_CRASH_VIDEOSTATE = "crash_videostate";
    private static final String XML_CRASH_ROOMNAME = "crash_roomname";
    private static final String XML_CRASH_ROOMID = "crash_roomid";
    private static final String XML_CRASH_LOGINADDR = "crash_loginaddr";
    /**
     * Holds the pending crash time; -1 means nothing is waiting to upload.
     */
    private static final String XML_CRASH_TIME = "crash_time";

    public static String getCurrentTime() {
        return DateUtils.getCurrentTime();
    }


    /**
     * Date-only form, used to select the day's platform log folder.
     */
    public static String getCrashDate(long crashtime){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(crashtime);
    }

    public static String getCrashDirName(long crashtime) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_DATE_TIME, Locale.getDefault());
        // nameUUIDFromBytes is a deterministic name-based UUID, so the same crash time always
        // gives the same "<timestamp>-{<uuid>}" name. This lets a retry find its earlier staging
        // folder.
        return format.format(crashtime) + "-{" + UUID.nameUUIDFromBytes(format.format(crashtime).getBytes()) + "}";
    }

    public static String getCrashFileName(long crashtime) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_DATE_TIME, Locale.getDefault());
        // Gives "crash-<yyyy-MM-dd-HH-mm-ss>.log", matching the timestamp part of getCrashDirName
        // for the same time.
        return "crash-" + format.format(crashtime) + ".log";
    }

    public static long getCrashTime(Context context) {
        // Returns -1 when nothing was stored or after a completed upload reset it.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(XML_CRASH_TIME, -1);
    }

    public static void setCrashTime(Context context, long crashTime) {
        // commit writes synchronously, so the value is persisted before this returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(XML_CRASH_TIME, crashTime).commit();
    }

    public static String getOsVersion() {
        return DeviceUtils.getOSVersion();
    }

    public static String getCpuInfo() {
        // 获取CPU信息
        return DeviceUtils.getCPUInfo();
    }

    @SuppressLint("NewApi")
    public static String getMemoryInfo() {
        // 获取内存信息
        return DeviceUtils.getMemoryInfo();
    }

    public static String getProductId() {
        return ClientConfigUtils.getProductId();
    }

    public static String getProductName() {
        return ClientConfigUtils.getProductName();
    }

    public static String getAppVersionName() {
        return AppUtils.getAppVersionName();
    }

    /**
     * Stores the user's name, ID, right, data and audio state, and the video channel count, along
     * with the current room and login address. getRunInfo can later read them back for a crash
     * report.
     */
    public static void saveUserInfo(Context context, RoomUserInfo userInfo) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Logger.debug("ftpLog", "NickName" + userInfo.strNickName + " roomName : " + userInfo.userID);
        editor.putString(XML_CRASH_USERNAME, userInfo.strNickName);
        editor.putLong(XML_CRASH_USERID, userInfo.userID);
        editor.putInt(XML_CRASH_USERLEVEL, userInfo.userRight);
        editor.putInt(XML_CRASH_DATASTATE, userInfo.dataState);
        editor.putInt(XML_CRASH_AUDIOSTATE, userInfo.audioChannel.state);
        editor.putInt(XML_CRASH_VIDEOSTATE, (int) userInfo.vclmgr.getChannelCount());

        RoomInfo roomInfo = ConfDataContainer.getInstance().getCurrentRoomInfo();
        editor.putString(XML_CRASH_ROOMNAME, roomInfo.roomName);
        editor.putLong(XML_CRASH_ROOMID, roomInfo.roomID);
        editor.putString(XML_CRASH_LOGINADDR, ConfDataContainer.getInstance()
                .getLoginInfoFromCache().loginAddrLink);
        editor.commit();
    }

    /**
     * Builds
     * "LoginSrvAddr:..;UserName:..;UserID:..;Right:..;AudioState:..;DataState:..;VideoCount:..;RoomID:..;RoomName:..".
     * Only the last entry has no trailing semicolon. Missing strings show as empty and missing
     * numbers as -1.
     */
    public static String getRunInfo(Context context) {
        StringBuffer stringBuffer = new StringBuffer();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        stringBuffer.append("LoginSrvAddr:" + preferences.getString(XML_CRASH_LOGINADDR, "") + ";");
        stringBuffer.append("UserName:" + preferences.getString(XML_CRASH_USERNAME, "") + ";");
        stringBuffer.append("UserID:" + preferences.getLong(XML_CRASH_USERID, NULL_INT) + ";");
        stringBuffer.append("Right:" + preferences.getInt(XML_CRASH_USERLEVEL, NULL_INT) + ";");
        stringBuffer.append("AudioState:" + preferences.getInt(XML_CRASH_AUDIOSTATE, NULL_INT) + ";");
        stringBuffer.append("DataState:" + preferences.getInt(XML_CRASH_DATASTATE, NULL_INT) + ";");
        stringBuffer.append("VideoCount:" + preferences.getInt(XML_CRASH_VIDEOSTATE, NULL_INT) + ";");
        stringBuffer.append("RoomID:" + preferences.getLong(XML_CRASH_ROOMID, NULL_INT) + ";");
        stringBuffer.append("RoomName:" + preferences.getString(XML_CRASH_ROOMNAME, ""));
        return stringBuffer.toString();
    }

    public static String getCameraNumberToString() {
        return DeviceUtils.getCameraNumberToString();
    }
}
