/*
 * Pairs a chat screen view with its presenter. The view shows messages, controls the input box and
 * send button, and exposes the hosting activity. The presenter gets lifecycle calls and user
 * actions such as sending, typing and scrolling, and returns the message list through getChatMsgs.
 */
package com.drabefen.fastmeetingcloud.contract;

import android.app.Activity;

import com.drabefen.fastmeetingcloud.model.DetailMsg;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Meeting chat.
 */
public interface IChatFragmentContract {

    interface IChatView {
        void setPresenter(IChatPresenter presenter);

        boolean isActive();

        void showMsgToList(boolean isSelf, DetailMsg msg, List<DetailMsg> msgs);

        void setInputText(String text);

        void setSendMsgButtonState(boolean enable);

        void setInputTextViewState(boolean enable);

        void hideSoftInput();

        void setMsgListToBottom();

        String getInputText();

        void showNetworkDisableToast();

        /**
         * A weak reference lets the presenter reach the activity without keeping it alive; get()
         * can return null once the activity has been collected.
         */
        WeakReference<Activity> getWeakReferenceActivity();
    }

    interface IChatPresenter {
        void start();

        void onStop();

        void onResume();

        void onSendMsg(long dstUserId, String msg);

        List<DetailMsg> getChatMsgs();

        void onMsgListScroll(boolean isBottom);

        void onInputMsg(CharSequence msg);

        void onBack();

        void onChatViewVisible();
    }
}
