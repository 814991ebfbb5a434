/*
 * Holds the room user info of a listening participant and passes it unchanged to BaseUser.
 */
package com.drabefen.manager.model.user;

import com.drabefen.manager.model.BaseUser;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;

/**
 * A listening user (right 1).
 */
public class ListenerUser extends BaseUser {

    public ListenerUser(RoomUserInfo userInfo) {
        super(userInfo);
    }
}
