package com.drabefen.manager.model.user;

import com.drabefen.manager.model.BaseUser;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;

/**
 * 主席用户（权限 3）
 */
public class ChairUser extends BaseUser {

    public ChairUser(RoomUserInfo userInfo) {
        super(userInfo);
    }
}
