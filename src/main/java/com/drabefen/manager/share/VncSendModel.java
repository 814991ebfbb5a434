/*
 * Holds the local screen-sending flag in a process-wide singleton and passes per-user share states
 * to the MeetingRoomConfState given through setMeetingRoomConfState, which must run before
 * setUserVNCState. VncSendService switches the flag through the package-private setVncState.
 * Observers are told only when notifyStartSendVnc is called.
 */
package com.drabefen.manager.share;

import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

import java.util.Observable;

public class VncSendModel extends Observable {
    private static VncSendModel instance = null;
    MeetingRoomConfState meetingRoomConfState;
    private boolean isVnc = false;

    /**
     * Request code that VncSendService uses when it launches the system screen-capture intent.
     */
    public static final int PERMISSION_CODE = 0x7b;

    public static VncSendModel getInstance() {
        if (instance == null) {
            instance = new VncSendModel();
        }
        return instance;
    }

    public void notifyStartSendVnc() {
        setChanged();
        notifyObservers(null);
    }

    public void setMeetingRoomConfState(MeetingRoomConfState meetingRoomConfState) {
        this.meetingRoomConfState = meetingRoomConfState;
    }

    /**
     * Throws if setMeetingRoomConfState has not supplied a state object yet.
     */
    public void setUserVNCState(long dwUserID,byte vncState){
        meetingRoomConfState.userVNCState(dwUserID,vncState);
    }

    /**
     * 是否屏幕共享过程中
     *
     * @return 是屏幕共享
     */
    public boolean isVnc() {
        return isVnc;
    }

    void setVncState(boolean isVnc) {
        this.isVnc = isVnc;
    }

    public static void releaseObj() {
        if (instance != null) {
            instance.deleteObservers();
            instance = null;
        }
    }
}
