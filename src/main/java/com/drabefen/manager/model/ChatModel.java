/*
 * Holds the conference chat state for the whole process. A lazily created singleton caches every
 * received and sent message, forwards sends through MeetingRoomConfState and notifies one
 * registered listener. Incoming messages arrive through onChatMsg. The onRoom and onUser callbacks
 * pass on only the fact that chat permissions changed, not their arguments. The cache is guarded
 * by the instance lock, while the listener and instance fields are volatile and read once per use.
 */
package com.drabefen.manager.model;

import com.drabefen.log.Logger;
import com.drabefen.nativeapi.adaptor.ChatMsgInfo;
import com.drabefen.nativeapi.adaptor.ChatProxyUser;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * 聊天逻辑的Model
 */
public class ChatModel {
    private static final String TAG = "ChatModel";

    private static volatile ChatModel instance;

    public static final Long USER_ID_SEND_MSG_TO_ALL = 0L;

    private MeetingRoomConfState meetingRoomConfState;

    /**
     * 缓存的聊天消息的数据
     */
    private ArrayList<ChatMsgInfo> cacheChatMsg = new ArrayList<>();

    /**
     * 聊天消息监听器
     */
    private volatile OnChatMsgListener msgListener;

    private ChatModel() {

    }

    /**
     * This uses double-checked locking: the volatile field lets the second null check inside the
     * lock see a model built by another thread, so only one instance is created between releases.
     */
    public static ChatModel getInstance() {
        if (instance == null) {
            synchronized (ChatModel.class) {
                if (instance == null) {
                    instance = new ChatModel();
                }
            }
        }

        return instance;
    }

    /**
     * 设置 meetingRoomConfState
     *
     * @param meetingConfState meetingConfState
     */
    public void setMeetingRoomConfState(MeetingRoomConfState meetingConfState) {
        this.meetingRoomConfState = meetingConfState;
    }

    /**
     * 判断消息是否为当前登录用户发送的
     *
     * @param chatMsgInfo ChatMsgInfo
     * @return 是当前登录用户发送的返回 true
     */
    public boolean isMsgFromLocalUser(ChatMsgInfo chatMsgInfo) {
        long localUserId = UserModel.getInstance().getLocalUser().getUserID();
        return localUserId == chatMsgInfo.srcUserId;
    }

    /**
     * 判断消息是否为发给全员的
     *
     * @param chatMsgInfo ChatMsgInfo
     * @return 是发给全员的返回 true
     */
    public boolean isMsgToAllUsers(ChatMsgInfo chatMsgInfo) {
        return chatMsgInfo.dstUserId == USER_ID_SEND_MSG_TO_ALL;
    }

    /*----------------------- 聊天许可权---------------------------*/

    /**
     * 是否允许聊天
     * @param enableChat true 表示允许
     */
    public void onRoomEnableChat(boolean enableChat) {
        Logger.info(TAG, "onRoomEnableChat called, enableChat = " + enableChat);
        notifyChatPermissionChanged();
    }

    /**
     * 是否允许点对点聊天
     * @param enableP2PChat true 表示允许
     */
    public void onRoomEnableP2PChat(boolean enableP2PChat) {
        Logger.info(TAG, "onRoomEnableP2PChat called, enableP2PChat = " + enableP2PChat);
        notifyChatPermissionChanged();
    }

    /**
     * 是否允许给全员发送消息
     * @param enablePubChat true 表示允许
     */
    public void onRoomEnablePubChat(boolean enablePubChat) {
        Logger.info(TAG, "onRoomEnablePubChat called, enablePubChat = " + enablePubChat);
        notifyChatPermissionChanged();
    }

    /**
     * 用户是否被禁止了聊天
     * @param dwUserID 用户Id
     * @param enableChat true 表示允许
     */
    public void onUserEnableChat(long dwUserID, boolean enableChat) {
        // The user id and flag are not inspected. Like the room-level callbacks, this only signals
        // the listener that chat permissions changed.
        notifyChatPermissionChanged();
    }

    /**
     * 通知聊天的许可权发生了变化
     */
    private void notifyChatPermissionChanged() {
        // Reading the volatile field once into a local stops a concurrent
        // setOnChatMstListener(null) from clearing it between the null check and the call.
        OnChatMsgListener listener = msgListener;
        if (listener != null) {
            listener.onChatPermissionChanged();
        }
    }

    /*----------------------- 发送聊天消息 ---------------------------*/

    /**
     * 聊天消息回调
     *
     * @param chatMessage chatMessage
     */
    public void onChatMsg(ChatMsgInfo chatMessage) {
        synchronized (this) {
            // Only the add is locked; the listener is called outside the lock, on the caller's
            // thread.
            cacheChatMsg.add(chatMessage);
        }
        OnChatMsgListener listener = msgListener;
        if (listener != null) {
            listener.onChatMessage(chatMessage);
        }
    }

    /**
     * Ui调用，用于发送消息
     *
     * @param dstUserId 目标用户的ID
     * @param msg       消息内容
     * @return ChatMsgInfo
     */
    public ChatMsgInfo sendChatMessage(long dstUserId, String msg) {
        BaseUser baseUser = UserModel.getInstance().getLocalUser();
        ChatMsgInfo msgInfo = new ChatMsgInfo();
        msgInfo.srcUserId = baseUser.getUserID();
        msgInfo.dstUserId = dstUserId;
        // getBytes and the new String call below both use the platform default charset, so the
        // text sent matches msg for that charset.
        msgInfo.msg = msg.getBytes();
        ChatProxyUser srcChatProxyUser = new ChatProxyUser();
        srcChatProxyUser.userId = baseUser.getUserID();
        srcChatProxyUser.displayName = baseUser.getNickName();

        ChatProxyUser dstChatProxyUser = new ChatProxyUser();
        dstChatProxyUser.userId = dstUserId;
        // The comparison unboxes USER_ID_SEND_MSG_TO_ALL and so matches by value: a dstUserId of 0
        // is a message to everyone and gets no display name. An unknown user id leaves displayName
        // unset.
        if (dstUserId == USER_ID_SEND_MSG_TO_ALL) {
            dstChatProxyUser.displayName = null;
        } else {
            BaseUser dstUser = UserModel.getInstance().getUserById(dstUserId);
            if (dstUser != null) {
                dstChatProxyUser.displayName = dstUser.getNickName();
            }
        }
        msgInfo.srcRealUser = srcChatProxyUser;
        msgInfo.dstRealUser = dstChatProxyUser;

        // Own messages are cached before sending and are not passed to the listener here; callers
        // get the returned object instead. meetingRoomConfState must already be set, or the send
        // throws a NullPointerException after the message has been cached.
        synchronized (this) {
            cacheChatMsg.add(msgInfo);
        }
        meetingRoomConfState.chatMsg(msgInfo.srcUserId, msgInfo.dstUserId,
                new String(msgInfo.msg));

        return msgInfo;
    }

    public List<ChatMsgInfo> getCacheChatMsg() {
        ChatMsgInfo[] chatMsgInfos;

        synchronized (this) {
            // The result is a snapshot: the list is fixed-size and later messages do not appear in
            // it. Calling add or remove on it throws UnsupportedOperationException.
            chatMsgInfos = cacheChatMsg.toArray(new ChatMsgInfo[0]);
        }

        return Arrays.asList(chatMsgInfos);
    }

    public void setOnChatMstListener(OnChatMsgListener onChatMsgListener) {
        this.msgListener = onChatMsgListener;
    }

    static void releaseObj() {
        if (instance != null) {
            // Clearing the listener on the old instance stops code that still holds that instance
            // from notifying it. The next getInstance builds a model with an empty cache.
            instance.msgListener = null;
            instance = null;
        }
    }

    public interface OnChatMsgListener {

        /**
         * @param chatMessage ChatMsgInfo
         */
        void onChatMessage(ChatMsgInfo chatMessage);

        /**
         * 聊天的许可权限发生变化了
         */
        void onChatPermissionChanged();

    }

}
