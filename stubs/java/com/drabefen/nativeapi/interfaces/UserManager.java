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

    /** 房间中某个用户(含本地用户)的当前信息，不在房间时为 null */
    public RoomUserInfo getUserInfo(long userId) {
        return MeetingServer.get().user(userId);
    }

    /** 写入用户的视频通道信息；operation 为 3 时断开该通道 */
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
