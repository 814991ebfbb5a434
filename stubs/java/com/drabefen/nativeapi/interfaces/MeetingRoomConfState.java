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

    /** Enters the main room: reports the room's permission states, then the users already in it. */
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

    /** The client has finished initialising: the other attendees see the local user come online. */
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

    /** The presenter broadcasts the layout. */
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
     * The presenter (data) permission state: 0 none, 1 requested, 2 presenter. A room has only one
     * presenter, so a new presenter sets the previous one back to none.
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

    /** Media share state: the audio and video share ids (0 = none) while sharing, else both 0. */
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
