package com.drabefen.nativeapi.adaptor;

/**
 * Login parameters (server, account, room and so on), read by ConfConfig and cached by
 * ConfDataContainer.
 */
public class LoginParam implements Cloneable {
    public boolean setServerAddr;
    public String lastServerAddr = "";
    public String loginAddrLink = "";
    public String lastUserName = "";
    public String userPassword = "";
    public boolean saveUserPassword;
    /** 1 account login, 2 anonymous join (without logging in). */
    public int userLoginType = 1;
    public boolean loginWithUnRegister;
    public long loginRoomID;
    public String roomPassword = "";
    public String lastNickName = "";
    public String lastLoginRoomName = "";
    public boolean exitNormalOnMeetingRoom = true;

    public LoginParam copy() {
        try {
            return (LoginParam) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
