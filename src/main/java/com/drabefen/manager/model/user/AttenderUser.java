/*
 * Holds the room user info of an attending participant and passes it unchanged to BaseUser.
 */
package com.drabefen.manager.model.user;

import com.drabefen.manager.model.BaseUser;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;

/**
 * An attending user (right 2).
 */
public class AttenderUser extends BaseUser {

    public AttenderUser(RoomUserInfo userInfo) {
        super(userInfo);
    }
}
