/*
 * Shared constants for the app: broadcast action names, Intent action and extra keys, request and
 * result codes, codes for resource types, main-view state, video window and receive modes and
 * network type, polling intervals, and feedback upload settings. Most are static final primitives
 * or Strings, which Java inlines into the classes that use them, so a changed value only takes
 * effect once those classes are recompiled. screenNums is the exception: it is a plain static
 * array, read at run time. Sender and receiver of an Intent or broadcast must use the same key, so
 * changing a key's string value changes it for both ends at once.
 */
package com.drabefen.fastmeetingcloud.util;

public class Constant {
    /**
     * Broadcast action name
     */
    public static final String BROADCAST_INTENT_USER_DATA_CHANGE = "BROADCAST_INTENT_USER_DATA_CHANGE";
    /**
     * Action strings equal their constant names, so a receiver registered for one action never
     * receives the other.
     */
    public static final String BROADCAST_INTENT_ENTER_MEETING = "BROADCAST_INTENT_ENTER_MEETING";
    /**
     * Login param
     */
    public static final String INTENT_ACCOUNT_AND_PASSWORD_LOGING = "INTENT_ACCOUNT_AND_PASSWORD_LOGING";
    /**
     * These action values double as their own names, while the account and room keys below use
     * short camelCase values; both kinds are only compared as plain strings.
     */
    public static final String INTENT_ACTION_ROOM_LIST = "INTENT_ACTION_ROOM_LIST";
    public static final String INTENT_ACTION_ROOM_LIST_JOIN_MEETING = "INTENT_ACTION_ROOM_LIST_JOIN_MEETING";
    public static final String INTENT_ACTION_TRYOUT_MEETING = "INTENT_ACTION_TRYOUT_MEETING";
    /**
     * 搜索房间UI
     */
    public static final String INTENT_ACTION_SEARCH_ROOM = "INTENT_ACTION_SEARCH_ROOM";
    /**
     * 第三方登陆
     */
    public static final String INTENT_QQ_WX_LOGIN = "INTENT_QQ_WX_LOGIN";
    public static final String INTENT_ACTION_ACCOUNT = "accountAction";
    public static final String INTENT_ACTION_ROOM = "roomAction";
    /**
     * 加入会议的方式或用户名和密码
     */
    public static final String INTENT_EXTRA_LOGIN_TYPE = "INTENT_EXTRA_LOGIN_TYPE";
    /**
     * Extra keys are looked up by exact string, so "roomId" here and "linkRoomId" below are
     * distinct keys even though both carry a room ID.
     */
    public static final String INTENT_EXTRA_ROOMID = "roomId";
    public static final String INTENT_EXTRA_ACCOUNT_LOGING_USERNAME = "INTENT_EXTRA_ACCOUNT_LOGING_USERNAME";
    public static final String INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD = "INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD";
    public static final String INTENT_ACTION_JOIN_MEETING = "INTENT_ACTION_JOIN_MEETING";
    /**
     * 点对点连接模式，连接地址，连接类型，连接用户名，连接用户密码，房间ID，房间密码
     */
    public static final String INTENT_ACTION_LINK_MODE = "INTENT_ACTION_LINK_MODE";
    /**
     * Link-mode extras, one key per connection field listed in the comment above.
     */
    public static final String INTENT_LINK_SERVER = "linkServer";
    public static final String INTENT_LINK_TYPE = "linkType";
    public static final String INTENT_LINK_USERNAME = "linkUserName";
    public static final String INTENT_LINK_USERPWD = "linkUserPwd";
    public static final String INTENT_LINK_ROOMID = "linkRoomId";
    public static final String INTENT_LINK_ROOMPWD = "linkRoomPwd";
    /**
     * 创建房间相关的Intent
     */
    public static final String INTENT_CREATER_ROOM = "INTENT_CREATER_ROOM";
    public static final String INTENT_EDIT_ROOM = "INTENT_EDIT_ROOM";
    /**
     * 外部传入参数
     */
    public static final String INTENT_APP_USERNAME = "username";
    public static final String INTENT_APP_PASSWORD = "password";
    public static final String INTENT_APP_ACTION = "intent_app_action";
    public static final String INTENT_ACTION_EXC_ACCOUNT = "exc_action_accout";
    public static final String INTENT_ACTION_EXC_ROOMID = "exc_action_roomid";
    public static final String INTENT_EXC_USERNAME = "exc_username";
    public static final String INTENT_EXC_PASSWORD = "exc_password";
    public static final String INTENT_EXC_ROOMID = "exc_roomid";
    /**
     * 个人相关
     */
    public static final String INTENT_USER_ID = "userId";
    public static final String INTENT_USER_NAME = "userName";
    /**
     * 文档项的传递参数
     */
    public static final String INTENT_NAME_DOC = "fileItem";
    /**
     * 选择用户的传递参数
     */
    public static final String INTENT_NAME_USER_SELECET = "userSelect";
    /**
     * 私聊、群聊
     */
    public static final String INTENT_CHAT_P2P = "isRoomP2PChat";
    public static final String INTENT_CHAT_PUB = "isRoomPubChat";

    /**
     * Result codes 201 and 202 sit apart from the request codes 1 to 5 and 100 to 101, so result
     * and request values never collide.
     */
    public static final int RESULT_CODE_SELECTED_USER = 201;
    public static final int RESULT_CODE_CANCLE_USER = 202;
    /**
     * 选择图片、文档的请求码
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
    public static final int SELECT_DOCMENT_BY_ITEM = 3;

    public static final int SELECT_WB_SMALL = 4;
    public static final int SELECT_WHITE_ITEM_CANCLE = 5;

    /**
     * 320 by 240 gives a 4:3 frame.
     */
    public static final int SIZE_WIDTH = 320;
    public static final int SIZE_HEIGHT = 240;
    /**
     * resouce type
     */
    public static final int RESOUCE_TYPE_SHARESCREEN = 1;
    public static final int RESOUCE_TYPE_LOCALVIDEO = 2;
    public static final int RESOUCE_TYPE_WHITEBROAD = 3;

    public static final int STATE_MAIN_VIDEO = 1;
    public static final int STATE_MAIN_WHITE = 2;
    public static final int STATE_MAIN_SHARE = 3;
    public static final int STATE_MAIN_UNRECEIVE_VIDEO = 4;

    public static final int MAX_HIS_RECODR = 5;
    /**
     * 1000 * 60 is 60000 and the step 1000 * 10 is 10000, so a full check spans six steps.
     */
    public static final int TOOL_CHECK_ALLTIME = 1000 * 60;
    public static final int TOOL_CHECK_STEPTIME = 1000 * 10;
    public static final int HST_CHECK_STEPTIME = 1000 * 10;
    /**
     * 1000 * 2 * 60 is 120000, twelve of the 10000 steps above.
     */
    public static final int HST_CHECK_ALLTIME = 1000 * 2 * 60;

    public static final int WND_VIDEO_ALL_FULL = 1;
    public static final int WND_VIDEO_ALL_EXIT = 2;
    public static final int WND_VIDEO_SINGLE_FULL = 3;
    public static final int WND_VIDEO_SINGLE_EXIT = 4;
    public static final int WND_VIDEO_SWITCH = 5;

    /**
     * 0 is the only zero-valued code in this group, used for the mode that receives no video.
     */
    public static final int VIDEO_RECEIVE_NULL = 0;
    public static final int VIDEO_RECEIVE_WIFI_ONLY = 1;
    public static final int VIDEO_RECEIVE_WIFI_DATA = 2;
    /**
     * 视频默认的窗口个数
     */
    public static final int VIDEO_DEFAULT = 4;
    /**
     * 视频默认滚动的个数
     */
    public static final int VIDEO_DEFALUT_SCOLLER_COUNT = 3;

    /**
     * Network type codes start at 1, so 0 is not a valid network type.
     */
    public static final int NET_NONE = 1;
    public static final int NET_WIFI = 2;
    public static final int NET_MOBILE = 3;
    public static final int NET_OTHER = 4;

    //privacy policy url
    public static final String URL_PRIVACY = "http://www.vendor.example/Privacy.html";

    /**
     * 建立房间，编辑房间
     */
    public static final int CREATE_ROOM = 1;
    /**
     * CREATE_ROOM and EDIT_ROOM distinguish the two uses of the room editing screen.
     */
    public static final int EDIT_ROOM = 2;

    /**
     * Android 8.0 的 SDK 版本号
     */
    public static final int SDK_ANDROID_8_0 = 26;
    /**
     * Request code 100 and response code 101 pair the password screen's launch and its result.
     */
    public static final int ACTIVITY_REQUEST_PWD = 100;
    public static final int ACTIVITY_RESPONCE_PWD = 101;
    /**
     * 密码界面的传递参数
     */
    public static final String INTENT_INPUTPWD_ACCOUNT = "pwdInAccout";
    public static final String INTENT_INPUTPWD_ROOMID = "pwdInRoomId";
    /**
     * 分屏个数
     */
    public static byte[] screenNums = new byte[]{1, 2, 4, 6, 9, 12, 16, 25, 36, 49, 64};
    public static final String INTENT_LOCAL_USERID = "localUserId";

    //crash log
    public static final String FTP_SERVER = "er.vendor.example";
    public static final String FTP_USERNAME = "FTP_USERNAME_PLACEHOLDER";
    public static final String FTP_PASSWORD = "FTP_PASSWORD_PLACEHOLDER";
    /**
     * Two relative directory paths keep crash uploads apart from manually submitted feedback.
     */
    public static final String FTP_CRASH_DIR = "android/crash";
    public static final String FTP_ANDROID_FEEDBACK_DIR = "android/manual";
    public static final String FTP_REPORT_NAME = "Report.xml";
}
