/*
 * Holds the room user info of the chair and passes it unchanged to BaseUser.
 */
package com.drabefen.manager.model.user;

import com.drabefen.manager.model.BaseUser;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;

/**
 * The chair user (right 3).
 */
public class ChairUser extends BaseUser {

    public ChairUser(RoomUserInfo userInfo) {
        super(userInfo);
    }
}
