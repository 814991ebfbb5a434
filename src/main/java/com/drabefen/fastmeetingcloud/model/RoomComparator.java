package com.drabefen.fastmeetingcloud.model;

import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Sorts the room list by room name (Chinese by pinyin), and equal names by room number.
 */
public class RoomComparator implements Comparator<MeetingRoomInfo> {

    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(MeetingRoomInfo room1, MeetingRoomInfo room2) {
        int result = collator.compare(nonNull(room1.getRoomName()), nonNull(room2.getRoomName()));
        if (result != 0) {
            return result;
        }
        return Long.compare(room1.getRoomId(), room2.getRoomId());
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
