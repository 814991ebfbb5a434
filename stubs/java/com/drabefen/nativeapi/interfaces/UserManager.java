// Stand-in for the native engine's room-user table (MeetingServer's users of the current room).
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.VideoChannel;

public class UserManager {

    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    public RoomUserInfo getLocalUser() {
        return MeetingServer.get().localUser();
    }

    public long getLocalUserID() {
        RoomUserInfo user = getLocalUser();
        return user == null ? 0 : user.userID;
    }

    /** The current details of a user in the room (local user included), or null when not in it. */
    public RoomUserInfo getUserInfo(long userId) {
        return MeetingServer.get().user(userId);
    }

    /** Writes the user's video channel details; operation 3 disconnects that channel. */
    public void writeUserVideoInfo(long userId, VideoChannel channel) {
        RoomUserInfo user = MeetingServer.get().user(userId);
        if (user == null || channel == null) {
            return;
        }
        if (channel.operation == 3) {
            user.vclmgr.removeChannel(channel.id);
        } else {
            user.vclmgr.addChannel(channel);
        }
    }
}
