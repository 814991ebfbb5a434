/*
 * Shows the meeting chat: a message list, an input box with an emoji panel, and a send button,
 * with every decision left to a presenter given through setPresenter. The presenter supplies the
 * starting messages when the view is built and pushes later ones through showMsgToList. The
 * fragment appends them to its adapter and scrolls to the bottom only when forced or when the user
 * was already at the end. Input flows the other way: text changes, scroll state, send clicks and
 * back clicks are all reported to the presenter. Scrolls to the bottom go through a Handler that
 * holds the fragment weakly and collapses repeated requests.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.ChatMsgAdapter;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IChatFragmentContract;
import com.drabefen.fastmeetingcloud.model.DetailMsg;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.view.emoji.EmotionEditText;
import com.drabefen.fastmeetingcloud.view.emoji.EmotionKeyboard;
import com.drabefen.fastmeetingcloud.view.emoji.SpanStringUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.adapter.CustomAdapter;
import com.drabefen.manager.model.ChatModel;
import com.drabefen.manager.util.InputUtils;
import com.drabefen.manager.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class ChatFragment extends BaseFragment implements View.OnClickListener,
        CustomAdapter.LayoutView,
        IChatFragmentContract.IChatView {

    private static final String TAG = "ChatFragment";

    /**
     * Set through setPresenter and must be non-null before onCreateView runs, because view
     * creation calls start and getChatMsgs on it.
     */
    private IChatFragmentContract.IChatPresenter presenter;

    @BindView(R.id.back_imageview)
    ImageView backImageView;

    @BindView(R.id.send_msg_imagebutton)
    ImageView sendMsgImageButton;

    @BindView(R.id.msg_edittext)
    EmotionEditText msgEditText;

    @BindView(R.id.msg_listview)
    ListView msgListView;

    @BindView(R.id.title_textview)
    TextView titleTextView;

    @BindView(R.id.nav_toolbar)
    Toolbar chatToolBar;

    @BindView(R.id.emoji_layout)
    ViewGroup emojiLayout;

    @BindView(R.id.chat_emoji_switcher)
    ImageButton emojiSwitcher;

    private EmotionKeyboard emotionKeyboard;

    private MsgHandler handler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.info(TAG, "chatFragment onCreateView called");

        // start is called on the presenter before initValues, which reads getChatMsgs from the
        // presenter to fill the adapter.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        presenter.start();

        initViews(view);
        initValues();
        initListeners();

        Logger.info(TAG, "return the view");
        return view;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater, @Nullable ViewGroup container) {

        return inflater.inflate(R.layout.fragment_chat, null);
    }

    @Override
    protected void initViews(View view) {

        titleTextView.setText(R.string.top_title_chat);

        // The instance is kept because the list touch handler, hideSoftInput,
        // dismissEmotionKeyboard and onConfigurationChanged all call into it.
        emotionKeyboard = EmotionKeyboard.with(getActivity())
                .setEmotionView(emojiLayout)
                .bindToContent(msgListView)
                .bindToEditText(msgEditText)
                .bindToEmotionButton(emojiSwitcher)
                .build();
    }

    @Override
    protected void initValues() {

        // The handler is created here, so setMsgListToBottom must not run before initValues. The
        // toolbar height is set at creation only on phones.
        configMsgListView();
        handler = new MsgHandler(this);
        if (ScreenUtils.isPhone()) {
            setToolBarHeight();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initListeners() {

        sendMsgImageButton.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        msgEditText.addTextChangedListener(new MsgTextWatcher());
        msgListView.setOnScrollListener(new MsgListViewScrollListener());
        // On each finger lift over the list, hides the soft keyboard and calls interceptBackPress
        // on the emotion keyboard. Returning false leaves the event to the list, so it can still
        // scroll.
        msgListView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                InputUtils.hideSoftInput(getContext(), view);
                emotionKeyboard.interceptBackPress();
            }
            return false;
        });
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Each resume and each un-hide is reported to the presenter; becoming hidden is not
        // reported.
        presenter.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.onChatViewVisible();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Unlike initValues, this resets the toolbar height on every device, not only on phones,
        // and passes the new configuration to the emotion keyboard.
        setToolBarHeight();
        emotionKeyboard.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // 发送消息
            case R.id.send_msg_imagebutton:
                // Sends the raw edit-text content to everyone through USER_ID_SEND_MSG_TO_ALL;
                // this method does not clear the input itself.
                presenter.onSendMsg(ChatModel.USER_ID_SEND_MSG_TO_ALL, msgEditText.getText().toString());
                break;

            // 返回键
            case R.id.back_imageview:
                presenter.onBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(IChatFragmentContract.IChatPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // isVisible is false while the fragment is hidden, not added or not attached to a window,
        // so the presenter sees the chat as inactive then.
        return isVisible();
    }

    /**
     * When msgs is null only msg is appended; otherwise msgs is appended and msg is ignored.
     */
    @Override
    public void showMsgToList(boolean forceToMsgListEnd, DetailMsg msg, List<DetailMsg> msgs) {

        refreshMsgListView(forceToMsgListEnd, msg, msgs);
    }

    @Override
    public void setInputText(String msg) {

        // setText fires MsgTextWatcher, so the presenter receives onInputMsg with the new value.
        msgEditText.setText(msg);
    }

    @Override
    public void setSendMsgButtonState(boolean isEnable) {

        sendMsgImageButton.setEnabled(isEnable);
    }

    @Override
    public void setInputTextViewState(boolean isChatEnable) {

        // Disabling clears the text, and the watcher reports that empty string to the presenter.
        // It also shows the forbidden hint, closes the emoji panel and disables both the input and
        // the emoji toggle. Enabling only clears the hint and re-enables them.
        if (isChatEnable) {
            msgEditText.setHint("");
            msgEditText.setEnabled(true);
            emojiSwitcher.setEnabled(true);
        } else {
            msgEditText.setText("");
            msgEditText.setHint(R.string.chat_all_forbid);
            msgEditText.setEnabled(false);
            dismissEmotionKeyboard();
            emojiSwitcher.setEnabled(false);
        }
    }

    @Override
    public void hideSoftInput() {
        // The message list supplies the window token. getActivity must be non-null here, so this
        // is only valid while attached.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(msgListView.getWindowToken(), 0);
        }
        emotionKeyboard.interceptBackPress();
    }

    public void dismissEmotionKeyboard() {
        // The null check lets this run before initViews has built the keyboard.
        if (emotionKeyboard != null) {
            emotionKeyboard.interceptBackPress();
        }
    }

    @Override
    public void setMsgListToBottom() {

        // Removing any pending scroll first collapses a burst of calls into one queued scroll. It
        // runs later on the thread whose looper the handler took in initValues, after the current
        // adapter update returns.
        handler.removeMessages(MsgHandler.SCROLL_MSG_LIST_BOTTOM);
        handler.sendEmptyMessage(MsgHandler.SCROLL_MSG_LIST_BOTTOM);
    }

    @Override
    public String getInputText() {

        return msgEditText.getText().toString();
    }

    @Override
    public void showNetworkDisableToast() {

        ToastUtils.shortToast(R.string.nonet_title);
    }

    @Override
    public WeakReference<Activity> getWeakReferenceActivity() {

        // Each call makes a new weak reference. It wraps null once the fragment is detached,
        // because getActivity then returns null.
        return new WeakReference<>(getActivity());
    }

    private void setToolBarHeight() {
        // Portrait uses toolbarHeight and landscape uses toolbarHeightLand; the pixel size is
        // truncated to int.
        if (ScreenUtils.isPortrait(getContext())) {
            ViewGroup.LayoutParams params = chatToolBar.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.toolbarHeight);
            chatToolBar.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = chatToolBar.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.toolbarHeightLand);
            chatToolBar.setLayoutParams(params);
        }
    }

    /**
     * New rows are inflated by view type and get a ViewHolder stored in their tag; recycled rows
     * reuse the holder from their tag. Both then bind the title and content of the message at
     * position.
     */
    @Override
    public View setView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = loadMsgListItemView(position);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            // New rows are created disabled, and recycled rows keep that state.
            convertView.setEnabled(false);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DetailMsg msg = chatMsgAdapter.getItem(position);
        holder.msgTitle.setText(msg.msgTitle);
        // The content is set as the SpannableString returned by
        // SpanStringUtils.parseEmotionString, not as plain text.
        SpannableString emotionString = SpanStringUtils.parseEmotionString(getContext(), msg.msgContent);
        holder.msgContent.setText(emotionString);

        return convertView;
    }

    private View loadMsgListItemView(int position) {
        View convertView;
        // View type 0 uses the chatting_item_msg_text_left layout; every other type uses the
        // _right layout.
        if (chatMsgAdapter.getItemViewType(position) == 0) {
            convertView = LayoutInflater.from(getActivity()).inflate
                    (R.layout.chatting_item_msg_text_left, null);
        } else {
            convertView = LayoutInflater.from(getActivity()).inflate
                    (R.layout.chatting_item_msg_text_right, null);
        }

        return convertView;
    }

    // 对消息列表的 ListView 配置 Adapter
    private void configMsgListView() {

        // The adapter starts with the presenter's current messages and calls back into setView for
        // each row. Selecting count minus one opens the list at the last message: with 12
        // messages, that is position 11.
        chatMsgAdapter = new ChatMsgAdapter(presenter.getChatMsgs());
        chatMsgAdapter.setLayoutView(this);
        msgListView.setAdapter(chatMsgAdapter);
        msgListView.setSelection(msgListView.getCount() - 1);
    }

    /**
     * Shared by setView, refreshMsgListView and MsgHandler; it stays null until configMsgListView
     * runs in initValues.
     */
    private ChatMsgAdapter chatMsgAdapter;

    private void refreshMsgListView(boolean forceToListEnd, DetailMsg msg, List<DetailMsg> detailMsgs) {

        // Checked before adding data. With 10 rows and row 9 last visible, the list is at the end;
        // after one append the count is 11, and the same check would fail. If the user scrolled up
        // so that row 5 is last visible, the list stays put unless forceToListEnd is set.
        boolean reachedListViewEnd = isReachedListEnd();
        if (detailMsgs == null) {
            chatMsgAdapter.addData(msg);
        } else {
            chatMsgAdapter.addDatas(detailMsgs);
        }

        chatMsgAdapter.notifyDataSetChanged();
        setListPosition(forceToListEnd, reachedListViewEnd);
    }

    private boolean isReachedListEnd() {

        // An empty list gives -1 on both sides, because getLastVisiblePosition is -1 with no
        // children, so it counts as at the end.
        boolean reachedListEnd = (msgListView.getLastVisiblePosition()
                == (msgListView.getCount() - 1));
        Logger.info(TAG, "msgListView.getLastVisiblePosition = " + msgListView.getLastVisiblePosition());
        Logger.info(TAG, "msgListView.getCount = " + msgListView.getCount());
        return reachedListEnd;
    }

    private void setListPosition(boolean forceToListEnd, boolean reachedListViewEnd) {
        if (forceToListEnd || reachedListViewEnd) {
            setMsgListToBottom();
        }
    }

    /**
     * Reports true to the presenter while the list is touch-scrolling or flinging, and false once
     * it comes to rest. Per-frame scroll positions are ignored.
     */
    private class MsgListViewScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            presenter.onMsgListScroll(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }

    private class MsgTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Logger.info(TAG, "beforeTextChanged S = " + s);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logger.info(TAG, "onTextChanged S = " + s);
        }

        /**
         * Only afterTextChanged reaches the presenter. It passes the whole current text, for
         * typing and for programmatic setText alike.
         */
        @Override
        public void afterTextChanged(Editable s) {
            Logger.info(TAG, "afterTextChanged S = " + s.toString());
            presenter.onInputMsg(s.toString());
        }
    }

    /**
     * Static with a weak reference, so a queued scroll does not keep a destroyed fragment
     * reachable. SCROLL_MSG_LIST_BOTTOM is the only message it acts on.
     */
    static class MsgHandler extends Handler {

        static final int SCROLL_MSG_LIST_BOTTOM = 0x01;

        private WeakReference<ChatFragment> chatFragment;

        private MsgHandler(ChatFragment chatFragment) {

            this.chatFragment = new WeakReference<>(chatFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SCROLL_MSG_LIST_BOTTOM:
                    handleScrollMsgListToBottomEvent();
                    break;

                default:
                    break;
            }
        }

        private void handleScrollMsgListToBottomEvent() {
            ChatFragment tempFragment = chatFragment.get();

            // Scrolls only while the fragment still exists and is visible. A scroll arriving while
            // the fragment is hidden is dropped, not deferred.
            if (null != tempFragment && tempFragment.isVisible()) {
                tempFragment.msgListView.setSelection(tempFragment.chatMsgAdapter.getCount() - 1);
            }
        }
    }

    /**
     * Created once per inflated row and kept in the row's tag, so recycled rows skip the view
     * lookups.
     */
    static class ViewHolder {

        @BindView(R.id.msg_title_textview)
        TextView msgTitle;

        @BindView(R.id.msg_content_textview)
        TextView msgContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
