/*
 * Turns a tap on a room row into a start of LoadingActivity. The intent carries the room id, the
 * node id when there is one, and an action string that defaults to INTENT_ACTION_ROOM_LIST. Taps
 * arrive through onNoRepeatItemClick. A row that is not a MeetingRoomInfo starts nothing, and
 * neither does a tap while offline, which shows a toast.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.callback.NoRepeatItemClickListener;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;

/**
 * A tap on a room in the room list (or in search results) enters that room.
 */
public class RoomListItemOnclick extends NoRepeatItemClickListener {

    private final String action;

    public RoomListItemOnclick() {
        this("INTENT_ACTION_ROOM_LIST");
    }

    /**
     * @param action how LoadingActivity joins: INTENT_ACTION_ROOM_LIST or INTENT_ACTION_SEARCH_ROOM
     */
    public RoomListItemOnclick(String action) {
        this.action = action;
    }

    @Override
    public void onNoRepeatItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition already accounts for the list header.
        Object item = parent.getItemAtPosition(position);
        // A null or non-room item fails instanceof, so the tap is ignored without a toast.
        if (!(item instanceof MeetingRoomInfo)) {
            return;
        }
        if (!NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(R.string.netError);
            return;
        }
        MeetingRoomInfo roomInfo = (MeetingRoomInfo) item;
        // This cast needs the list to have an Activity as its context; any other context throws
        // ClassCastException.
        Activity activity = (Activity) parent.getContext();
        Intent intent = new Intent(activity, LoadingActivity.class);
        intent.setAction(action);
        intent.putExtra("roomId", roomInfo.getRoomId());
        // A null or empty node id is left out, so LoadingActivity gets no roomNodeId extra at all
        // rather than an empty one.
        if (!TextUtils.isEmpty(roomInfo.getNodeId())) {
            intent.putExtra("roomNodeId", roomInfo.getNodeId());
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }
}
