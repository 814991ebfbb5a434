/*
 * Turns a RoomUserInfo into a new BaseUser, one fresh object per call.
 */
package com.drabefen.manager.model;

import com.drabefen.nativeapi.adaptor.RoomUserInfo;

/**
 * 用户BaseUser对象的工厂<br>
 */
public class UserFactory {

    /**
     * 创建BaseUser
     *
     * @return BaseUser
     */
    public BaseUser createUser(RoomUserInfo userInfo) {
        return new BaseUser(userInfo);
    }
}
