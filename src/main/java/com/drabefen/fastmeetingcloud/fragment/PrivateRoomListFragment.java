/*
 * Lists the private account's meeting rooms in a pull-to-refresh list backed by RoomListManager's
 * shared room list. Every load reports to one listener: results are sorted, stored in
 * RoomListManager and pushed to the adapter, and the no-meeting panel is toggled. Requests from
 * resume or unhide go straight to the loader the first time. After that they release the loader,
 * cancel the login, log in again from cache and then request. exit() uses the same
 * release-and-cancel chain but finishes the activity at its end.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.adapter.RoomListListViewAdapter;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.domain.RoomListManager;
import com.drabefen.fastmeetingcloud.model.RoomComparator;
import com.drabefen.fastmeetingcloud.model.login.AccountLoginManager;
import com.drabefen.fastmeetingcloud.model.roomlistload.PrivateRoomListLoad;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrivateRoomListFragment extends BaseRoomListFragment implements RoomListActivity.ExitRoomListListener {

    private static final String TAG = "PrivateRoomListFragment";

    @BindView(R.id.refresh_room_list)
    SwipeRefreshLayout refreshRoomlayout;

    @BindView(R.id.lv_room_list)
    ListView roomListView;

    @BindView(R.id.fragment_no_meeting_container)
    LinearLayout noMeetingContainer;

    private RoomListListViewAdapter adapter;

    private TextView loadingTextView;

    private PrivateRoomListLoad roomListLoad;
    private PrivateRoomListLoadListener listLoadListener;

    private Unbinder unbinder;

    /**
     * Stays true until the end of the first onResume. It decides whether a request reuses the
     * current login or goes through release, cancel and re-login.
     */
    private boolean isFirstCreate = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_private_room_list, null);
        // The unbinder is kept so onDestroyView can drop the bindings.
        unbinder = ButterKnife.bind(this, v);
        initViews();

        initData();

        initListeners();
        return v;
    }

    private void initViews() {
        refreshRoomlayout.setColorSchemeResources(R.color.toolbarBackgroundColor);

        View roomListLoadGroup = LayoutInflater.from(getActivity())
                .inflate(R.layout.footer_room_list, null);

        loadingTextView = (TextView) roomListLoadGroup.findViewById(R.id.tv_loading);

        // The loading layout is added as a non-selectable header, so it sits above the rows.
        // Header views also shift the positions that item-click callbacks see by one.
        roomListView.addHeaderView(roomListLoadGroup, null, false);
    }

    private void initData() {
        roomListLoad = new PrivateRoomListLoad();
        listLoadListener = new PrivateRoomListLoadListener();

        // The adapter starts with whatever RoomListManager already holds, so earlier rooms show
        // before the first load returns.
        adapter = new RoomListListViewAdapter(getActivity(), RoomListManager.getRoomList());
        // Room rows hide their info button on this screen.
        adapter.setRoomInfoButtonVisible(false);
        roomListView.setAdapter(adapter);
    }

    private void initListeners() {
        roomListView.setOnItemClickListener(new RoomListItemOnclick());
        // A pull calls requestRoomList directly. It skips the release and re-login path and does
        // not disable the refresh layout.
        refreshRoomlayout.setOnRefreshListener(this::requestRoomList);
    }

    @Override
    public void onResume() {
        Logger.info(TAG, "onResume()");
        super.onResume();

        // A request is made only when the login check passes and the fragment is not hidden.
        // isFirstCreate is cleared either way.
        if (checkGcAndCrashLogin()) {
            // 页面在显示状态才执行刷新
            if (!isHidden()) {
                requestPrivateRoomList();
            }
        }

        isFirstCreate = false;
    }

    @Override
    public void onDestroyView() {
        Logger.info(TAG, "privateRoomListFragment onDestroyView");
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "destrory the private roomlistfragment");
    }

    @Override
    protected boolean isUserLoginNormal() {
        return GlobalData.isPrivateAccountLogin();
    }

    @Override
    public void exit() {
        // 需要释放RoomListLoad
        Logger.info(TAG, "roomList out ,cancelLogin login and roomlist data");
        // The exit order is: release the loader, cancel the login, then quitRoomList finishes the
        // activity. The private-login flag is cleared right away, before that asynchronous chain
        // completes.
        releaseRoomListObjAndLogin(new SimpleLoginCanceledListener(SimpleLoginCanceledListener.QUIT_ROOM_LIST));
        GlobalData.setPrivateAccountLogin(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Unhiding always refreshes, whereas onResume skips the refresh while hidden.
            requestPrivateRoomList();
        }
    }

    private void releaseRoomListObjAndLogin(final AccountLoginManager.OnLoginCanceledCallback loginCanceledCallback) {
        if (roomListLoad != null) {
            // cancelLogin waits for the release callback, so the login is not cancelled while the
            // loader is still active.
            roomListLoad.release(() -> {
                Logger.info(TAG, "room list canceled success");
                AccountLoginManager.getInstance().cancelLogin(loginCanceledCallback);
            });
        }
    }

    /**
     * 退出当前房间列表页面
     */
    private void quitRoomList() {

        RoomListActivity roomListActivity = (RoomListActivity) getActivity();

        if (UiHelper.isActivityActive(roomListActivity)) {
            roomListActivity.finishWithAnimation();
        }
    }

    private void requestPrivateRoomList() {
        // Pull-to-refresh is disabled during this request. setFragmentLoadingViewState turns it
        // back on after success or failure.
        refreshRoomlayout.setEnabled(false);
        requestRoomListOrReLoginToRequestRoom();
    }

    /**
     * 是缓存登录， 取消回调后重新登录并且请求列表
     * 是重新登录的， 直接请求列表
     */
    private void requestRoomListOrReLoginToRequestRoom() {

        // On the first resume the list is requested directly. On a later resume, for example after
        // returning from another screen, the chain is: release, cancel login, RELOAD_ROOM_LIST,
        // loginByLastCache, request.
        if (!isFirstCreate) {
            releaseRoomListObjAndLogin(new SimpleLoginCanceledListener(SimpleLoginCanceledListener.RELOAD_ROOM_LIST));
        } else {
            requestRoomList();
        }
    }

    private void reLoginToRequestRoomList() {
        AccountLoginManager.getInstance().loginByLastCache(new AccountLoginManager.OnLoginCallback() {
            @Override
            public void onLoginSuccess() {
                requestRoomList();
            }

            @Override
            public void onLoginFailed(int errorCode) {
                // A failed cached login ends in the same handling as a failed load.
                handleRefreshRoomListFail();
            }
        });
    }

    private void requestRoomList() {
        // The loader is recreated if missing, so a request never runs on a null loader.
        if (roomListLoad == null) {
            roomListLoad = new PrivateRoomListLoad();
        }

        roomListLoad.requestRoomList(listLoadListener);
    }

    private class PrivateRoomListLoadListener implements PrivateRoomListLoad.OnRoomListCallback {

        @Override
        public void onRoomList(List<MeetingRoomInfo> roomInfos) {
            // The loader's list is sorted in place before it is stored.
            Collections.sort(roomInfos, new RoomComparator());
            refreshRoomList(roomInfos);
        }

        @Override
        public void onRoomListFail(int code) {
            // ROOM_LIST_EMPTY is treated as an empty list, not a failure. The no-meeting page is
            // shown and no failure toast appears.
            if (code == PrivateRoomListLoad.ROOM_LIST_EMPTY) {
                // Sending an empty list still runs the full refresh, which resets the loading
                // state and shows the no-meeting panel.
                refreshRoomList(new ArrayList<>()); // 设置空数据列表
            } else {
                handleRefreshRoomListFail();
            }
        }

    }

    private class SimpleLoginCanceledListener implements AccountLoginManager.OnLoginCanceledCallback {

        /**
         * Any type other than QUIT_ROOM_LIST leads to a re-login and reload.
         */
        static final int QUIT_ROOM_LIST = 1;
        static final int RELOAD_ROOM_LIST = 2;

        private int type;

        SimpleLoginCanceledListener(int type) {
            this.type = type;
        }

        @Override
        public void onLoginCanceled() {
            if (type == QUIT_ROOM_LIST) {
                quitRoomList();
            } else {
                reLoginToRequestRoomList();
            }
        }
    }

    private void handleRefreshRoomListFail() {
        // Callbacks can arrive after the activity is gone; nothing is touched then.
        if (!UiHelper.isActivityActive(getActivity())) {
            return;
        }

        setFragmentLoadingViewState();


        // 当Fragment还正常显示的时候进行吐司
        if (isVisible() && isResumed()) {
            ToastUtils.shortToast(R.string.update_room_list_fail);
        }
    }

    private void refreshRoomList(List<MeetingRoomInfo> roomInfos) {
        if (!UiHelper.isActivityActive(getActivity())) {
            return;
        }

        RoomListManager.addAll(roomInfos);
        // The adapter is given RoomListManager's list after the add, so it shows the manager's
        // full contents, not just this batch.
        adapter.updateData(RoomListManager.getRoomList());
        adapter.notifyDataSetChanged();

        setFragmentLoadingViewState();

        setNoMeetingContainerVisible();
    }

    private void setFragmentLoadingViewState() {
        // Once hidden, the loading header text is not shown again by this code.
        loadingTextView.setVisibility(View.GONE);
        refreshRoomlayout.setEnabled(true);
        refreshRoomlayout.setRefreshing(false);
    }

    /**
     * 当前没有会议时， 显示没有会议的页面
     */
    private void setNoMeetingContainerVisible() {
        // The count comes from the adapter only, so the ListView header never counts as a room.
        if (adapter.getCount() == 0) {
            noMeetingContainer.setVisibility(View.VISIBLE);
        } else {
            noMeetingContainer.setVisibility(View.INVISIBLE);
        }
    }

}
