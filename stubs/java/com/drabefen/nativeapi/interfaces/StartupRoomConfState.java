// Stand-in for the native engine's room start-up (connect, check password, enter) against the
// meeting server stand-in (MeetingServer): reports progress states, asks for a room password,
// then the result.
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.RoomInfo;

public class StartupRoomConfState {

    /** How many times a wrong password may be entered at most. */
    private static final int MAX_PASSWORD_TRIES = 3;

    private StartupRoomConfStateNotify notify;
    private volatile boolean cancelled;
    private int passwordTries;

    public void initAction(StartupRoomConfStateNotify notify) {
        this.notify = notify;
    }

    public void startupMeetingRoom() {
        cancelled = false;
        passwordTries = 0;
        for (int state = 1; state <= 6; state++) {
            final int s = state;
            deliver(new Step() {
                @Override
                public void run(StartupRoomConfStateNotify n) {
                    n.onState(s);
                }
            });
        }
        checkPasswordAndEnter();
    }

    public void startupMeetingRoomWhenInputRoomPassWord() {
        passwordTries++;
        checkPasswordAndEnter();
    }

    public void startupMeetingRoomWhenUpdateLater() {
        checkPasswordAndEnter();
    }

    private void checkPasswordAndEnter() {
        final LoginParam param = ConfDataContainer.getInstance().getLoginInfoFromCache();
        final RoomInfo room = ConfDataContainer.getInstance().getCurrentRoomInfo();
        final MeetingServer server = MeetingServer.get();
        if (server.needPassword(room, param)) {
            if (passwordTries >= MAX_PASSWORD_TRIES) {
                deliver(result(MeetingServer.ROOM_PASSWORD_ERROR));
                return;
            }
            final String name = server.roomName(room);
            deliver(new Step() {
                @Override
                public void run(StartupRoomConfStateNotify n) {
                    n.inputRoomPassword(name);
                }
            });
            return;
        }
        deliver(new Step() {
            @Override
            public void run(StartupRoomConfStateNotify n) {
                int code = server.enter(room, param);
                if (code == MeetingServer.OK) {
                    RoomInfo entered = server.findRoom(room.roomID, null);
                    ConfDataContainer.getInstance().setCurrentRoomInfo(entered);
                    for (int s = 7; s <= 10; s++) {
                        n.onState(s);
                    }
                }
                n.onActionResult(code);
            }
        });
    }

    private Step result(final int code) {
        return new Step() {
            @Override
            public void run(StartupRoomConfStateNotify n) {
                n.onActionResult(code);
            }
        };
    }

    private void deliver(final Step step) {
        final StartupRoomConfStateNotify n = notify;
        MeetingServer.get().post(new Runnable() {
            @Override
            public void run() {
                if (n != null && !cancelled) {
                    step.run(n);
                }
            }
        });
    }

    private interface Step {
        void run(StartupRoomConfStateNotify n);
    }

    public void cancelStartup() {
        cancelled = true;
        final StartupRoomConfStateNotify n = notify;
        MeetingServer.get().post(new Runnable() {
            @Override
            public void run() {
                if (n != null) {
                    n.onUserCancel();
                }
            }
        });
    }

    public void release() {
        notify = null;
    }
}
