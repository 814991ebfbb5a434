package com.drabefen.manager.model.user;

import com.drabefen.manager.model.BaseUser;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;

/**
 * 参会用户（权限 2）
 */
public class AttenderUser extends BaseUser {

    public AttenderUser(RoomUserInfo userInfo) {
        super(userInfo);
    }
}
