package com.drabefen.nativeapi.adaptor;

/**
 * 登录参数：服务器、账号、房间等，由 ConfConfig 读出、ConfDataContainer 缓存。
 */
public class LoginParam implements Cloneable {
    public boolean setServerAddr;
    public String lastServerAddr = "";
    public String loginAddrLink = "";
    public String lastUserName = "";
    public String userPassword = "";
    public boolean saveUserPassword;
    /** 1 账号登录，2 匿名(免登录)入会 */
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
