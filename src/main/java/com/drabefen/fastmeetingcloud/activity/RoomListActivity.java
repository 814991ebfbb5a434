/*
 * onCreate chooses the list source. When isCurFMServer holds, it fills a ListView from
 * MyRoomListManager and shows the create button; otherwise it hosts PrivateRoomListFragment under
 * a tag. Only the first path sets myRoomAdapter, and onResume tests that field to decide whether
 * to refresh rooms from the server. Typed search text swaps the list container for a separate
 * result list drawn from both room managers. Confirming exit goes to the fragment when it
 * implements ExitRoomListListener; otherwise the activity finishes at once.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.RoomListListViewAdapter;
import com.drabefen.fastmeetingcloud.domain.GsonCommon;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.domain.MyRoomListManager;
import com.drabefen.fastmeetingcloud.domain.RoomListManager;
import com.drabefen.fastmeetingcloud.fragment.PrivateRoomListFragment;
import com.drabefen.fastmeetingcloud.fragment.RoomListItemOnclick;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.view.BackToolBar;
import com.drabefen.fastmeetingcloud.view.ExitRoomListDialog;
import com.drabefen.fastmeetingcloud.view.StandardDialog;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.util.ScreenUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The room list after an account login: the private server's rooms, or on the public cloud the rooms
 * this account created. It is searchable by name or room number. Back asks to confirm logging out,
 * and the screen closes once the list has released the login.
 */
public class RoomListActivity extends AppCompatActivity implements BackToolBar.BackListener {

    private static final String TAG = "RoomListActivity";
    /**
     * The private list fragment is added under this tag and found by it again, both to avoid a
     * second copy after a restore and to route the exit confirmation.
     */
    private static final String TAG_ROOM_LIST = "private_room_list";

    /**
     * Built on the first back and reused, so repeated back presses show the same dialog.
     */
    private ExitRoomListDialog exitRoomListDialog;
    /**
     * Stays null when the private fragment is used; onResume returns early in that case.
     */
    private RoomListListViewAdapter myRoomAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_room_list);
        ActivityManager.getInstance().addActivity(this);

        BackToolBar toolBar = findViewById(R.id.room_list_tool_bar);
        toolBar.setTitleTextView(getString(R.string.meetingscreens_room_list));
        toolBar.setBackListener(this);

        if (ServerManager.getInstance().isCurFMServer()) {
            initMyRoomList();
        } else if (getSupportFragmentManager().findFragmentByTag(TAG_ROOM_LIST) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.room_list_container, new PrivateRoomListFragment(), TAG_ROOM_LIST)
                    .commit();
        }
        // Search is set up for both kinds of server.
        initSearch();
    }

    /**
     * The public cloud's list: the rooms this account has created since it logged in, each with
     * its info and edit, and the action that creates one.
     */
    private void initMyRoomList() {
        ListView myRoomListView = findViewById(R.id.lv_my_room_list);
        myRoomListView.setVisibility(View.VISIBLE);
        // The adapter starts with the rooms MyRoomListManager holds now; showMyRooms later swaps
        // in the current list.
        myRoomAdapter = new RoomListListViewAdapter(this, MyRoomListManager.getRoomList(), true);
        myRoomListView.setAdapter(myRoomAdapter);
        myRoomListView.setOnItemClickListener(new RoomListItemOnclick());
        View createMeeting = findViewById(R.id.btn_create_meeting);
        createMeeting.setVisibility(View.VISIBLE);
        createMeeting.setOnClickListener(v -> {
            // The create action tells CreateMeetingActivity to make a new room rather than edit
            // one.
            startActivity(new Intent(this, CreateMeetingActivity.class).setAction("INTENT_CREATER_ROOM"));
            overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        });
    }

    /**
     * Shows the account's rooms and reads each again from the cloud, as an edit may have changed
     * it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Only the own-room list has an adapter here, so there is nothing to refresh otherwise.
        if (myRoomAdapter == null) {
            return;
        }
        // The stored rooms are shown at once, before any reply arrives.
        showMyRooms();
        for (MeetingRoomInfo room : MyRoomListManager.getRoomList()) {
            // One request goes out per stored room, keyed by its id as a string. Replies can come
            // back in any order, and each one redraws the whole list.
            new HttpRequest(this).getRoomInfo(new HttpCallback() {
                @Override
                public void success(Call call, Response response) {
                    try {
                        GsonCommon result = new Gson().fromJson(response.body().string(), GsonCommon.class);
                        // A reply without room info leaves the stored entry as it was.
                        if (result != null && result.getRoomInfo() != null) {
                            MyRoomListManager.add(result.getRoomInfo());
                            // The callback may run off the main thread, so the adapter is updated
                            // through runOnUiThread.
                            runOnUiThread(RoomListActivity.this::showMyRooms);
                        }
                    } catch (IOException e) {
                        Logger.error(TAG, e);
                    }
                }

                @Override
                public void fail(Call call, int errorCode) {
                    // A failure is only logged, and the room keeps its earlier info.
                    Logger.info(TAG, "room info fail " + errorCode);
                }
            }, String.valueOf(room.getRoomId()));
        }
    }

    /**
     * Must run on the UI thread. It gives the adapter the manager's current list and redraws it.
     */
    private void showMyRooms() {
        myRoomAdapter.updateData(MyRoomListManager.getRoomList());
        myRoomAdapter.notifyDataSetChanged();
    }

    /**
     * While a keyword is typed, search results replace the room list with the keyword highlighted,
     * and a tap joins by search.
     */
    private void initSearch() {
        final View roomListContainer = findViewById(R.id.room_list_container);
        final ListView searchListView = findViewById(R.id.lv_search_room);
        // Results get their own adapter, which starts empty and has its info button hidden.
        final RoomListListViewAdapter searchAdapter = new RoomListListViewAdapter(this, new ArrayList<MeetingRoomInfo>());
        searchAdapter.setRoomInfoButtonVisible(false);
        searchListView.setAdapter(searchAdapter);
        // Taps on results pass the search action, so LoadingActivity can tell them apart from taps
        // on the main list.
        searchListView.setOnItemClickListener(new RoomListItemOnclick("INTENT_ACTION_SEARCH_ROOM"));
        EditText searchEditText = findViewById(R.id.et_search_room);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyWord = s.toString().trim();
                // Text of only spaces counts as empty: the normal list comes back and the result
                // list is cleared, since nothing is added to found.
                boolean isSearching = !keyWord.isEmpty();
                roomListContainer.setVisibility(isSearching ? View.GONE : View.VISIBLE);
                searchListView.setVisibility(isSearching ? View.VISIBLE : View.GONE);
                List<MeetingRoomInfo> found = new ArrayList<>();
                // Rooms from RoomListManager and MyRoomListManager are searched together.
                List<MeetingRoomInfo> rooms = RoomListManager.getRoomList();
                rooms.addAll(MyRoomListManager.getRoomList());
                for (MeetingRoomInfo room : rooms) {
                    // A match is a case-sensitive substring test on the name or the decimal room
                    // id; for example the keyword "12" finds room 81234 and a room named "Team12".
                    // Rooms with a null name can match only by id.
                    if (isSearching && ((room.getRoomName() != null && room.getRoomName().contains(keyWord))
                            || String.valueOf(room.getRoomId()).contains(keyWord))) {
                        found.add(room);
                    }
                }
                // The keyword is passed on so the adapter can highlight it in each row.
                searchAdapter.setKeyWord(keyWord);
                searchAdapter.updateData(found);
                searchAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public void onBack() {
        showExitRoomListDialog();
    }

    @Override
    public void onBackPressed() {
        showExitRoomListDialog();
    }

    private void showExitRoomListDialog() {
        if (exitRoomListDialog == null) {
            exitRoomListDialog = new ExitRoomListDialog(this);
            exitRoomListDialog.setButtonClickListener(new StandardDialog.SimpleButtonClickListener() {
                @Override
                public void onLeftButtonClick(View v) {
                    exitRoomListDialog.dismiss();
                }

                @Override
                public void onRightButtonClick(View v) {
                    // The fragment is looked up at click time, so the current instance is used.
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_ROOM_LIST);
                    // In the own-room case there is no fragment, so the instanceof test fails and
                    // the screen closes directly.
                    if (fragment instanceof ExitRoomListListener) {
                        ((ExitRoomListListener) fragment).exit();
                    } else {
                        finishWithAnimation();
                    }
                }
            });
        }
        exitRoomListDialog.show();
    }

    public void finishWithAnimation() {
        // The dialog is dismissed before finishing so its window does not outlive the activity.
        if (exitRoomListDialog != null && exitRoomListDialog.isShowing()) {
            exitRoomListDialog.dismiss();
        }
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    /**
     * Leaves the room list: releases the list and the login, then calls finishWithAnimation.
     */
    public interface ExitRoomListListener {
        /**
         * Runs when the right button is confirmed. The implementer must end with
         * finishWithAnimation, or the screen stays open.
         */
        void exit();
    }
}
