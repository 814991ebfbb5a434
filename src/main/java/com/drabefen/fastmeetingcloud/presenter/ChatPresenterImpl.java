package com.drabefen.fastmeetingcloud.presenter;

import android.support.annotation.NonNull;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.EventDto.ChatEvent;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.contract.IChatFragmentContract;
import com.drabefen.fastmeetingcloud.model.DetailMsg;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.log.Logger;
import com.drabefen.manager.interfaceclass.BaseUiHandler;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.ChatModel;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.StringUtils;
import com.drabefen.nativeapi.adaptor.ChatMsgInfo;
import com.wbtech.ums.UmsAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;

/**
 * Batches incoming messages and pushes them to the view at most once per DELAY_NOTIFY_CHAT_MSG ms.
 * Messages the view cannot show yet are counted for later.
 */
public class ChatPresenterImpl implements IChatFragmentContract.IChatPresenter, ChatModel.OnChatMsgListener {
    private static final String TAG = "ChatPresenterImpl";

    private static final int DELAY_NOTIFY_CHAT_MSG = 500;

    private ChatModel chatModel;
    private UserModel userModel;

    private final List<DetailMsg> msgList = new LinkedList<>();

    private List<DetailMsg> cacheMsgs = new LinkedList<>();

    /**
     * True while no flush is pending. It starts true so the first message schedules one.
     */
    private AtomicBoolean isRunnableCalled = new AtomicBoolean(true);

    /**
     * Starts at 0 so the first message flushes with no delay.
     */
    private AtomicLong lastRunnableCalledTime = new AtomicLong(0);

    private boolean scrolling;

    private boolean backCalled = false;

    /**
     * unreadMsgCount and newMsgToShowCount count the newest entries at the end of msgList that are
     * not shown yet. pushNewMsgsToList takes that many from the tail.
     */
    private int unreadMsgCount = 0;

    private int newMsgToShowCount = 0;

    private IChatFragmentContract.IChatView chatView;

    private BaseUiHandler uiHandler;

    public ChatPresenterImpl(IChatFragmentContract.IChatView chatView) {
        this.chatView = chatView;
        chatView.setPresenter(this);
        uiHandler = new BaseUiHandler(null);
    }

    @Override
    public void start() {
        uiHandler.setAttachedActivity(chatView.getWeakReferenceActivity());
        userModel = UserModel.getInstance();
        chatModel = ChatModel.getInstance();
        chatModel.setOnChatMstListener(this);
        initCacheChatMsg();
        setInputLayoutState();
    }

    @Override
    public void onStop() {
        // After this, incoming messages no longer reach the cache.
        chatModel.setOnChatMstListener(null);
    }

    @Override
    public void onChatPermissionChanged() {
        uiHandler.postEx(new BaseUiHandler.UiRunnable() {
            @Override
            public void runOnUiThread() {
                setInputLayoutState();
            }
        });
    }

    @Override
    public void onChatMessage(ChatMsgInfo chatMsgInfo) {
        DetailMsg msg = createDetailMsg(chatMsgInfo);
        synchronized (this) {
            cacheMsgs.add(msg);
        }

        // Only the first message after a flush schedules one; the rest pile up in cacheMsgs.
        // Example: last flush at 1000 ms and a message at 1200 gives diffTime 200, so the flush
        // runs 300 ms later, at 1500.
        if (isRunnableCalled.get()) {
            long curTime = System.currentTimeMillis();
            isRunnableCalled.set(false);
            long diffTime = curTime - lastRunnableCalledTime.get();
            if (diffTime > DELAY_NOTIFY_CHAT_MSG) {
                postChatMsgToUi(0);
            } else {
                postChatMsgToUi(DELAY_NOTIFY_CHAT_MSG - diffTime);
            }
        }
    }

    private void postChatMsgToUi(long delayMillis) {
        uiHandler.postDelayEx(new BaseUiHandler.UiRunnable() {
            @Override
            public void runOnUiThread() {
                // Reset before the cache is read, so any message that arrives after this point
                // schedules the next flush.
                isRunnableCalled.set(true);
                lastRunnableCalledTime.set(System.currentTimeMillis());
                List<DetailMsg> msgs;
                synchronized (ChatPresenterImpl.this) {
                    // The list is replaced, not cleared, so the msgs handed to the view is never
                    // added to again.
                    msgs = cacheMsgs;
                    msgList.addAll(msgs);
                    cacheMsgs = new LinkedList<>();
                }
                // If the view is inactive, messages count as unread. If the list is scrolling,
                // their display waits until scrolling stops. Either way they are already in
                // msgList.
                if (!chatView.isActive()) {
                    unreadMsgCount = unreadMsgCount + msgs.size();
                    notifyUnreadMsgChanged(102);
                } else if (!scrolling) {
                    chatView.showMsgToList(false, null, msgs);
                } else {
                    newMsgToShowCount = newMsgToShowCount + msgs.size();
                }
            }
        }, delayMillis);
    }

    @Override
    public void onSendMsg(long dstUserId, String msgStr) {
        UmsAgent.onEvent(HstApplication.getContext(), "chat_send");
        if (!NetUtils.isNetworkAvailable()) {
            chatView.showNetworkDisableToast();
        } else {
            ChatMsgInfo chatMsgInfo = chatModel.sendChatMessage(dstUserId, msgStr);
            // Own messages skip the cache and the throttle: they are appended and shown at once.
            DetailMsg msg = createDetailMsg(chatMsgInfo);
            synchronized (this) {
                msgList.add(msg);
            }
            chatView.showMsgToList(true, msg, null);
            chatView.setInputText("");
        }
    }


    @Override
    public List<DetailMsg> getChatMsgs() {
        // Returns a copy, so later additions do not affect the caller.
        return new ArrayList<>(msgList);
    }

    @Override
    public void onMsgListScroll(boolean scrolling) {
        // Deferred messages are pushed only when scrolling changes to stopped.
        if (!scrolling && this.scrolling && newMsgToShowCount != 0) {
            pushNewMsgsToList(newMsgToShowCount);
            newMsgToShowCount = 0;
        }
        this.scrolling = scrolling;
    }

    @Override
    public void onInputMsg(CharSequence charSequence) {
        if (userModel.getLocalUser().checkPubChatPermission()) {
            chatView.setSendMsgButtonState(!StringUtils.isEmptyChat(charSequence.toString()));
        }
    }

    @Override
    public void onBack() {
        // Posts event 215 once per visible period; onChatViewVisible re-arms it.
        if (!backCalled) {
            chatView.hideSoftInput();
            EventBus.getDefault().post(new BaseDto(215));
            backCalled = true;
        }
    }


    @Override
    public void onChatViewVisible() {
        UmsAgent.onEvent(HstApplication.getContext(), "chat_load");
        backCalled = false;
        resetUnreadMsgAndSetListToBottom();
    }

    @Override
    public void onResume() {
        if (chatView.isActive()) {
            resetUnreadMsgAndSetListToBottom();
        }
    }

    private void resetUnreadMsgAndSetListToBottom() {
        resetUnreadMsgCountAndPushToList();
        chatView.setMsgListToBottom();
    }

    private void resetUnreadMsgCountAndPushToList() {
        if (unreadMsgCount != 0) {
            pushNewMsgsToList(unreadMsgCount);
            unreadMsgCount = 0;
            // Posts event 102 with the count now zero.
            notifyUnreadMsgChanged(102);
        }
    }

    private void setInputLayoutState() {
        boolean chatEnable = userModel.getLocalUser().checkPubChatPermission();
        Logger.info(TAG, "local user chat permission = " + chatEnable);
        chatView.setInputTextViewState(chatEnable);
        if (chatEnable && !StringUtils.isEmptyChat(chatView.getInputText())) {
            chatView.setSendMsgButtonState(true);
        } else {
            chatView.setSendMsgButtonState(false);
        }
    }

    private void pushNewMsgsToList(int newMsgs) {
        List<DetailMsg> msgs;
        synchronized (this) {
            int msgCount = msgList.size();
            // Example: with 10 messages and newMsgs 3, this takes indices 7 to 9. newMsgs must not
            // exceed the list size. The sublist is a view backed by msgList and is used after the
            // lock is released.
            msgs = msgList.subList(msgCount - newMsgs, msgCount);
        }
        chatView.showMsgToList(false, null, msgs);
    }

    private void initCacheChatMsg() {
        List<ChatMsgInfo> chatMsgInfos = chatModel.getCacheChatMsg();
        synchronized (this) {
            for (ChatMsgInfo chatMsgInfo : chatMsgInfos) {
                DetailMsg msg = createDetailMsg(chatMsgInfo);
                msgList.add(msg);
            }
        }
    }

    @NonNull
    private DetailMsg createDetailMsg(ChatMsgInfo chatMsgInfo) {
        int msgType = getMsgType(chatMsgInfo);
        String srcNickName = chatMsgInfo.srcRealUser.displayName;
        if (srcNickName == null || srcNickName.isEmpty()) {
            srcNickName = getNickName(chatMsgInfo);
        }
        String msgTitle = createMsgTitle(chatMsgInfo, srcNickName);
        return new DetailMsg(chatMsgInfo, chatMsgInfo.srcRealUser.displayName, msgTitle, msgType);
    }

    private String getNickName(ChatMsgInfo chatMsgInfo) {
        String srcNickName;
        BaseUser srcUser = userModel.getUserById(chatMsgInfo.srcUserId);
        if (srcUser != null) {
            srcNickName = srcUser.getNickName();
        } else {
            // An unknown sender is shown by numeric user id.
            srcNickName = String.valueOf(chatMsgInfo.srcUserId);
        }
        return srcNickName;
    }

    private int getMsgType(ChatMsgInfo chatMsgInfo) {
        return chatModel.isMsgFromLocalUser(chatMsgInfo) ? 1 : 0;
    }

    private String createMsgTitle(ChatMsgInfo chatMsgInfo, String srcNickName) {
        // Four title forms, chosen by local or remote sender and by public or private target. The
        // time is when this method runs, not a value from the message, so history loaded in start
        // shows the load time.
        return chatModel.isMsgFromLocalUser(chatMsgInfo) ? (chatModel.isMsgToAllUsers(chatMsgInfo)
                ? HstApplication.getContext().getString(R.string.chat_rescve_all) + new SimpleDateFormat("HH:mm:ss",
                Locale.getDefault()).format(new Date())
                : HstApplication.getContext().getString(R.string.chat_rescve_yu) + srcNickName +
                HstApplication.getContext().getString(R.string.chat_rescve_shuo) + new SimpleDateFormat("HH:mm:ss",
                Locale.getDefault()).format(new Date())) : (chatModel.isMsgToAllUsers(chatMsgInfo)
                ? srcNickName + HstApplication.getContext().getString(R.string.chat_sendto_all)
                + new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date())
                : srcNickName + HstApplication.getContext().getString(R.string.chat_sendto_you)
                + new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date()));
    }

    private void notifyUnreadMsgChanged(int type) {
        EventBus.getDefault().post(new ChatEvent(type, unreadMsgCount));
    }
}
