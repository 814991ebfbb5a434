/*
 * Reads the room id, and whether the caller came from the account's own rooms, from the launching
 * intent. It fills in the name and user count only when GlobalData holds info for that same room.
 * Enter starts LoadingActivity with the room id and the room-list action and leaves this screen
 * open. Edit opens CreateMeetingActivity in edit mode and closes this screen. ActivityManager
 * tracks the screen from onCreate to onDestroy.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.view.BackToolBar;
import com.drabefen.manager.application.ActivityManager;

/**
 * Room details: room number, name and user count. The meeting can be entered from here, and the
 * room edited when it comes from the account's own rooms (isFromMyRoom).
 */
public class MeetingInfoActivity extends AppCompatActivity implements BackToolBar.BackListener {

    /**
     * Taken from the intent in onCreate and passed unchanged to LoadingActivity; it is -1 when the
     * caller gave none.
     */
    private long roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_info);
        ActivityManager.getInstance().addActivity(this);

        BackToolBar toolBar = findViewById(R.id.meeting_info_tool_bar);
        toolBar.setTitleTextView(getString(R.string.meetingscreens_meeting_info));
        toolBar.setBackListener(this);

        Intent intent = getIntent();
        roomId = intent.getLongExtra("roomId", -1);
        boolean isFromMyRoom = intent.getBooleanExtra("isFromMyRoom", false);

        ((TextView) findViewById(R.id.tv_meeting_info_room_id)).setText(String.valueOf(roomId));
        MeetingRoomInfo roomInfo = GlobalData.getRoomInfo();
        // The global room info may describe another room, so the name and count are shown only
        // when the ids match; otherwise those views keep their layout text.
        if (roomInfo != null && roomInfo.getRoomId() == roomId) {
            ((TextView) findViewById(R.id.tv_meeting_info_room_name)).setText(roomInfo.getRoomName());
            // A count passed by the caller wins over the stored one; for example curUserCount 3
            // with a maximum of 10 shows "3/10".
            long curUserCount = intent.getLongExtra("curUserCount", roomInfo.getCurUserCount());
            ((TextView) findViewById(R.id.tv_meeting_info_user_count))
                    .setText(curUserCount + "/" + roomInfo.getMaxUserCount());
        }

        findViewById(R.id.btn_meeting_info_enter).setOnClickListener(v -> enterMeeting());
        Button editButton = findViewById(R.id.btn_meeting_info_edit);
        // Editing needs stored room info, so the button stays hidden without it, even for the
        // account's own rooms.
        editButton.setVisibility(isFromMyRoom && roomInfo != null ? View.VISIBLE : View.GONE);
        editButton.setOnClickListener(v -> {
            Intent editIntent = new Intent(this, CreateMeetingActivity.class);
            editIntent.setAction("INTENT_EDIT_ROOM");
            startActivity(editIntent);
            // The room list shows the edited room on return.
            finish();
            overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        });
    }

    /**
     * The room id goes in as a long extra, together with the room-list action.
     */
    private void enterMeeting() {
        Intent intent = new Intent(this, LoadingActivity.class);
        intent.setAction("INTENT_ACTION_ROOM_LIST");
        intent.putExtra("roomId", roomId);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public void onBack() {
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }
}
