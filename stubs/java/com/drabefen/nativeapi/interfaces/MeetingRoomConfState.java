// Stand-in for the native engine's in-room control channel to the meeting server (MeetingServer):
// on start it reports the room's states and users, then the local user; state changes the app
// sends (layout, audio, video, screen share, media share, chat) are kept and reported back as
// the server would. A channel that is not given this app's notify is another client's: it enters
// the room with an account not yet in it, is announced when its start is complete, and leaves.
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;

public class MeetingRoomConfState {

    private MeetingRoomConfStateNotify notify;
    private RoomWndState wndState;
    private boolean voiceMotivation;
    private RoomUserInfo client;

    public void initAction(MeetingRoomConfStateNotify notify) {
        this.notify = notify;
        MeetingServer.get().setRoomNotify(notify);
    }

    /** 进入主会场：先报告房间的权限状态，再报告房间内已有的用户 */
    public void startMainMeetingRoom() {
        if (notify == null) {
            client = MeetingServer.get().enterOther();
            return;
        }
        final RoomInfo room = ConfDataContainer.getInstance().getCurrentRoomInfo();
        final RoomUserInfo[] users = MeetingServer.get().others();
        MeetingServer.get().notifyRoom(new MeetingServer.RoomCallback() {
            @Override
            public void on(MeetingRoomConfStateNotify n) {
                if (room != null) {
                    n.onRoomEnableChat(room.enableChat == 1);
                    n.onRoomEnableP2PChat(room.enableP2PChat == 1);
                    n.onRoomEnablePubChat(room.enablePubChat == 1);
                }
                if (users.length > 0) {
                    n.onUserEnter(users);
                }
            }
        });
    }

    /** 客户端初始化完成：其他与会者看到本地用户上线 */
    public void initComplete() {
        final RoomUserInfo user = client;
        if (user != null) {
            MeetingServer.get().notifyRoom(new MeetingServer.RoomCallback() {
                @Override
                public void on(MeetingRoomConfStateNotify n) {
                    n.onUserEnter(user);
                }
            });
        }
    }

    public void exitMainMeetingRoom() {
        if (client != null) {
            // Another client leaves; the others see it go as they see a removed user.
            kickUser(client.userID, client.userID);
            client = null;
            return;
        }
        MeetingServer.get().leaveRoom();
    }

    public void release() {
        notify = null;
    }

    /** 主讲人广播布局 */
    public void wndState(final RoomWndState state, boolean broadcast) {
        wndState = state;
        MeetingServer.get().notifyRoom(new MeetingServer.RoomCallback() {
            @Override
            public void on(MeetingRoomConfStateNotify n) {
                n.onWndState(state, true, true);
            }
        });
    }

    public void userVideoState(final long userId, final byte mediaId, final byte state) {
        RoomUserInfo user = MeetingServer.get().user(userId);
        if (user == null) {
            return;
        }
        user.vclmgr.setChannelState(mediaId, state);
        MeetingServer.get().notifyRoom(new MeetingServer.RoomCallback() {
            @Override
            public void on(MeetingRoomConfStateNotify n) {
                n.onUserVideoState(userId, state, mediaId);
            }
        });
    }

    public void userAudioState(final long userId, final byte audioId, final byte state) {
        RoomUserInfo user = MeetingServer.get().user(userId);
        if (user == null) {
            return;
        }
        user.audioChannel.id = audioId;
        user.audioChannel.state = state;
        MeetingServer.get().notifyRoom(new MeetingServer.RoomCallback() {
            @Override
            public void on(MeetingRoomConfStateNotify n) {
                n.onUserAudioState(userId, audioId, state);
            }
        });
    }

    /**
     * 主讲(数据)权限状态：0 无，1 申请，2 成为主讲；房间内只有一个主讲人，新主讲人使原主讲人变为无
     */
    public void userDataState(final long userId, final byte state) {
        RoomUserInfo user = MeetingServer.get().user(userId);
        if (user == null) {
            return;
        }
        if (state == 2) {
            for (final RoomUserInfo other : MeetingServer.get().allUsers()) {
                if (other.userID != userId && other.dataState == 2) {
                    other.dataState = 0;
                    MeetingServer.get().notifyRoom(new MeetingServer.RoomCallback() {
                        @Override
                        public void on(MeetingRoomConfStateNotify n) {
                            n.onUserDataState(other.userID, (byte) 0);
                        }
                    });
                }
            }
        }
        user.dataState = state;
        MeetingServer.get().notifyRoom(new MeetingServer.RoomCallback() {
            @Override
            public void on(MeetingRoomConfStateNotify n) {
                n.onUserDataState(userId, state);
            }
        });
    }

    public void userVNCState(final long userId, final byte state) {
        RoomUserInfo user = MeetingServer.get().user(userId);
        if (user == null) {
            return;
        }
        user.vncState = state;
        MeetingServer.get().notifyRoom(new MeetingServer.RoomCallback() {
            @Override
            public void on(MeetingRoomConfStateNotify n) {
                n.onUserVncState(userId, state);
            }
        });
    }

    /** 媒体共享状态：共享时带音频、视频共享 id(0 表示没有)，结束时两者都为 0 */
    public void userMediaShareState(final long userId, final byte state, final byte audioShareId, final byte videoShareId) {
        RoomUserInfo user = MeetingServer.get().user(userId);
        if (user == null) {
            return;
        }
        user.audioShareID = audioShareId;
        user.videoShareID = videoShareId;
        MeetingServer.get().notifyRoom(new MeetingServer.RoomCallback() {
            @Override
            public void on(MeetingRoomConfStateNotify n) {
                n.onUserMediaShare(userId, state, audioShareId, videoShareId);
            }
        });
    }

    public void chatMsg(long srcUserId, long dstUserId, String text) {
        MeetingServer.get().chat(srcUserId, dstUserId, text);
    }

    public void kickUser(long byUserId, final long targetUserId) {
        if (MeetingServer.get().removeUser(targetUserId)) {
            MeetingServer.get().notifyRoom(new MeetingServer.RoomCallback() {
                @Override
                public void on(MeetingRoomConfStateNotify n) {
                    n.onUserLeave(targetUserId);
                }
            });
        }
    }

    public void closeRoom(final int reason, String msg) {
        MeetingServer.get().notifyRoom(new MeetingServer.RoomCallback() {
            @Override
            public void on(MeetingRoomConfStateNotify n) {
                n.onCloseRoom(reason);
            }
        });
    }

    public void roomEnableVoiceMotivation(final boolean enable) {
        voiceMotivation = enable;
        MeetingServer.get().notifyRoom(new MeetingServer.RoomCallback() {
            @Override
            public void on(MeetingRoomConfStateNotify n) {
                n.onRoomEnableVoiceMotivation(enable);
            }
        });
    }

    public void ackQuickRollCall(final long srcUserId, final long dstUserId, final String guidRollCall) {
        MeetingServer.get().notifyRoom(new MeetingServer.RoomCallback() {
            @Override
            public void on(MeetingRoomConfStateNotify n) {
                n.onAckQuickRollCall(dstUserId, srcUserId, guidRollCall);
            }
        });
    }
}
