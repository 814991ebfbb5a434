/*
 * Keeps data shared for the whole process in static fields. Login steps set the token, user
 * details, third-party binding, pre-room and room data, the private server address and several
 * flags, and later screens read them back. Nothing here resets the fields, so values from an
 * earlier login stay until a setter overwrites them. getCompanyId is the one derived value.
 */
package com.drabefen.fastmeetingcloud.domain;

/**
 * Data shared across the app while logging in and joining a meeting.
 */
public class GlobalData {

    private static HttpLoginInfo httpLoginInfo;
    private static CurrentUserInfo currentUserInfo;
    private static LoginResponse bindingLoginResponse;
    private static PreRoomInfo preRoomInfo;
    private static MeetingRoomInfo roomInfo;
    private static String privateAddress;
    private static boolean isAccountLogin;
    private static boolean isPrivateAccountLogin;
    private static boolean isOldPrivateServer;
    /**
     * Like the other flags, this is false until its setter is called.
     */
    private static boolean isMeetingEnter;

    public static HttpLoginInfo getHttpLoginInfo() {
        return httpLoginInfo;
    }

    public static void setHttpLoginInfo(HttpLoginInfo info) {
        httpLoginInfo = info;
    }

    public static CurrentUserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public static void setCurrentUserInfo(CurrentUserInfo info) {
        currentUserInfo = info;
    }

    public static LoginResponse getBindingLoginResponse() {
        return bindingLoginResponse;
    }

    public static void setBindingLoginResponse(LoginResponse response) {
        bindingLoginResponse = response;
    }

    public static PreRoomInfo getPreRoomInfo() {
        return preRoomInfo;
    }

    public static void setPreRoomInfo(PreRoomInfo info) {
        preRoomInfo = info;
    }

    public static MeetingRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public static void setRoomInfo(MeetingRoomInfo info) {
        roomInfo = info;
    }

    /** The user's company, or for a join without login the room's; 0 when there is neither. */
    public static int getCompanyId() {
        // A user object always wins, even when its companyId is 0; preRoomInfo is not consulted
        // then. Example: user company 12 and room company 30 gives 12.
        if (currentUserInfo != null) {
            return currentUserInfo.getCompanyId();
        }
        if (preRoomInfo != null) {
            return preRoomInfo.getCompanyId();
        }
        // Reached only when both objects are null.
        return 0;
    }

    public static String getPrivateAddress() {
        return privateAddress;
    }

    public static void setPrivateAddress(String address) {
        privateAddress = address;
    }

    public static boolean isAccountLogin() {
        return isAccountLogin;
    }

    public static void setIsAccountLogin(boolean accountLogin) {
        isAccountLogin = accountLogin;
    }

    public static boolean isPrivateAccountLogin() {
        return isPrivateAccountLogin;
    }

    public static void setPrivateAccountLogin(boolean privateAccountLogin) {
        isPrivateAccountLogin = privateAccountLogin;
    }

    public static boolean isOldPrivateServer() {
        return isOldPrivateServer;
    }

    public static void setIsOldPrivateServer(boolean oldPrivateServer) {
        isOldPrivateServer = oldPrivateServer;
    }

    public static boolean isMeetingEnter() {
        return isMeetingEnter;
    }

    public static void setIsMeetingEnter(boolean meetingEnter) {
        isMeetingEnter = meetingEnter;
    }
}
