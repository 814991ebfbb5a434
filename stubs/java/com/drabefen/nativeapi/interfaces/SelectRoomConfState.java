// Stand-in for the native engine's room list of a private meeting server (MeetingServer's room
// file); needs a logged-in account.
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.RoomInfo;

public class SelectRoomConfState {

    private SelectRoomConfStateNotify notify;
    private boolean cancelled;

    public void initAction(SelectRoomConfStateNotify notify) {
        this.notify = notify;
        cancelled = false;
    }

    public void selectRoom() {
        final SelectRoomConfStateNotify n = notify;
        final MeetingServer server = MeetingServer.get();
        final boolean login = server.isLogin();
        final RoomInfo[] rooms = login ? server.rooms() : null;
        server.post(new Runnable() {
            @Override
            public void run() {
                if (n == null || cancelled) {
                    return;
                }
                if (login) {
                    n.resetRoomList();
                    n.loadRoomList(rooms, true);
                    n.onActionResult(MeetingServer.OK);
                } else {
                    n.onActionResult(MeetingServer.NOT_LOGIN);
                }
            }
        });
    }

    public void cancelSelectRoom() {
        cancelled = true;
    }

    public void release() {
        notify = null;
    }
}
