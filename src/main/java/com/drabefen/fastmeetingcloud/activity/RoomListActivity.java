package com.drabefen.fastmeetingcloud.activity;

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
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.domain.RoomListManager;
import com.drabefen.fastmeetingcloud.fragment.PrivateRoomListFragment;
import com.drabefen.fastmeetingcloud.fragment.RoomListItemOnclick;
import com.drabefen.fastmeetingcloud.view.BackToolBar;
import com.drabefen.fastmeetingcloud.view.ExitRoomListDialog;
import com.drabefen.fastmeetingcloud.view.StandardDialog;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The room list after an account login (private server), searchable by name or room number. Back
 * asks to confirm logging out, and the screen closes once the list has released the login.
 */
public class RoomListActivity extends AppCompatActivity implements BackToolBar.BackListener {

    private static final String TAG_ROOM_LIST = "private_room_list";

    private ExitRoomListDialog exitRoomListDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_room_list);
        ActivityManager.getInstance().addActivity(this);

        BackToolBar toolBar = findViewById(R.id.room_list_tool_bar);
        toolBar.setTitleTextView(getString(R.string.meetingscreens_room_list));
        toolBar.setBackListener(this);

        if (getSupportFragmentManager().findFragmentByTag(TAG_ROOM_LIST) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.room_list_container, new PrivateRoomListFragment(), TAG_ROOM_LIST)
                    .commit();
        }
        initSearch();
    }

    /**
     * While a keyword is typed, search results replace the room list with the keyword highlighted,
     * and a tap joins by search.
     */
    private void initSearch() {
        final View roomListContainer = findViewById(R.id.room_list_container);
        final ListView searchListView = findViewById(R.id.lv_search_room);
        final RoomListListViewAdapter searchAdapter = new RoomListListViewAdapter(this, new ArrayList<MeetingRoomInfo>());
        searchAdapter.setRoomInfoButtonVisible(false);
        searchListView.setAdapter(searchAdapter);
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
                boolean isSearching = !keyWord.isEmpty();
                roomListContainer.setVisibility(isSearching ? View.GONE : View.VISIBLE);
                searchListView.setVisibility(isSearching ? View.VISIBLE : View.GONE);
                List<MeetingRoomInfo> found = new ArrayList<>();
                for (MeetingRoomInfo room : RoomListManager.getRoomList()) {
                    if (isSearching && ((room.getRoomName() != null && room.getRoomName().contains(keyWord))
                            || String.valueOf(room.getRoomId()).contains(keyWord))) {
                        found.add(room);
                    }
                }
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
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_ROOM_LIST);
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
        void exit();
    }
}
