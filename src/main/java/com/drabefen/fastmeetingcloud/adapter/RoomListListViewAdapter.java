/*
 * Lists meeting rooms by name, current user count and maximum user count, and can tint the room
 * name where it contains the search keyword. An optional info button on each row carries its room
 * as the view tag. A click on it stores that room in GlobalData and opens the meeting details
 * activity, passing the room id, the user count and whether the list came from the user's own
 * rooms. The adapter keeps its own copy of the rooms, replaced as a whole through updateData.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.MeetingInfoActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class RoomListListViewAdapter extends BaseAdapter implements View.OnClickListener {
    private static final String TAG = "RoomListListViewAdapter";
    /**
     * The adapter's own list; the constructors and updateData copy elements into it, so the
     * caller's list object is not held.
     */
    private List<MeetingRoomInfo> meetingRoomInfos = new ArrayList<>();
    /**
     * The context must be an Activity; the constructors cast it, and it is needed to start
     * activities and override transitions.
     */
    private Activity activity;
    /**
     * Passed on to the details screen as the "isFromMyRoom" extra.
     */
    private boolean isFromMyRoom = false;
    private boolean roomInfoButtonVisible = true;

    /**
     * Null or empty means no highlighting.
     */
    private String keyWord;


    public RoomListListViewAdapter(Context context,
                                   List<MeetingRoomInfo> meetingRoomInfos) {
        this.meetingRoomInfos.addAll(meetingRoomInfos);
        this.activity = (Activity) context;
    }

    public RoomListListViewAdapter(Context context,
                                   List<MeetingRoomInfo> meetingRoomInfos, boolean isFromMyRoom) {
        this.meetingRoomInfos.addAll(meetingRoomInfos);
        this.activity = (Activity) context;
        this.isFromMyRoom = isFromMyRoom;
    }

    /**
     * Only replaces the contents; the ListView shows the new rows after notifyDataSetChanged is
     * called on this adapter.
     */
    public void updateData(List<MeetingRoomInfo> meetingRoomInfoList) {
        meetingRoomInfos.clear();
        meetingRoomInfos.addAll(meetingRoomInfoList);
    }

    public void setRoomInfoButtonVisible(boolean visible) {
        this.roomInfoButtonVisible = visible;
    }

    @Override
    public int getCount() {
        return meetingRoomInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return meetingRoomInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they are not stable across updateData.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.room_list_item_2, null);
            holder = new ViewHolder();
            // 将convertView的view中所含有的子view全部映射给ViewHolder，下次重新加载时可以使用
            convertView.setTag(holder);

            holder.tvRoomName = (TextView) convertView.findViewById(R.id.tv_room_name);
            holder.tvOnlineNumber = (TextView) convertView.findViewById(R.id.tv_online_number);
            holder.tvMaxNumber = (TextView) convertView.findViewById(R.id.tv_max_number);
            // 房间信息按钮
            holder.ibRoomInfo = (ImageButton) convertView.findViewById(R.id.ib_room_info);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MeetingRoomInfo meetingRoomInfo = meetingRoomInfos.get(position);
        // Recomputed on every bind, so a keyword change takes effect when rows are redrawn.
        SpannableString roomName = setKeyWordColor(meetingRoomInfo.getRoomName());
        holder.tvRoomName.setText(roomName);
        // The counts are turned into strings so that setText does not treat the int as a string
        // resource id.
        holder.tvOnlineNumber.setText("" + meetingRoomInfo.getCurUserCount());
        holder.tvMaxNumber.setText("" + meetingRoomInfo.getMaxUserCount());

        if (roomInfoButtonVisible) {
            holder.ibRoomInfo.setVisibility(View.VISIBLE);
            holder.ibRoomInfo.setOnClickListener(this);
            // The room travels with the button as its tag, so the single shared onClick knows
            // which row was tapped.
            holder.ibRoomInfo.setTag(meetingRoomInfo);
        } else {
            // Recycled rows get their visibility set again on every bind.
            holder.ibRoomInfo.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @SuppressLint("ResourceAsColor")
    private SpannableString setKeyWordColor(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        SpannableString span = new SpannableString(value);
        if (TextUtils.isEmpty(keyWord)) {
            return span;
        }
        // Only the first occurrence is coloured, and the match is case-sensitive: for name "Room A
        // Room" and keyword "Room", fromIndex is 0 and endIndex is 4, so characters 0 to 3 are
        // tinted.
        int fromIndex = value.indexOf(keyWord);
        if (fromIndex < 0) {
            return span;
        }
        int endIndex = fromIndex + keyWord.length();
        int color = activity.getResources().getColor(R.color.textColorBlueLight);
        ForegroundColorSpan foreSpan = new ForegroundColorSpan(color);
        span.setSpan(foreSpan, fromIndex, endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    private class ViewHolder {
        protected TextView tvRoomName;
        protected TextView tvOnlineNumber;
        protected TextView tvMaxNumber;
        protected ImageButton ibRoomInfo;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }


    @Override
    public void onClick(View v) {
        // A null tag means the button was never bound to a room, and the click is ignored.
        MeetingRoomInfo meetingRoomInfo = (MeetingRoomInfo) v.getTag();

        if (meetingRoomInfo != null) {
            Logger.info(TAG, "roomId = " + meetingRoomInfo.getRoomId());
            startMeetingInfoActivity(meetingRoomInfo);
        }
    }

    private void startMeetingInfoActivity(MeetingRoomInfo meetingRoomInfo) {

        // The full room object is shared through GlobalData; the intent carries only the id, the
        // user count and the origin flag.
        GlobalData.setRoomInfo(meetingRoomInfo);

        Intent intent = new Intent(activity, MeetingInfoActivity.class);
        intent.putExtra("roomId", meetingRoomInfo.getRoomId());
        intent.putExtra("curUserCount", meetingRoomInfo.getCurUserCount());
        intent.putExtra("isFromMyRoom", isFromMyRoom);

        activity.startActivity(intent);

        // 打开会议详情页的动画
        activity.overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);

    }

}
