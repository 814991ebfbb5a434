/*
 * Maps a room user's userRight value to a user subclass: 1 gives ListenerUser, 2 gives
 * AttenderUser and 3 gives ChairUser.
 */
package com.drabefen.manager.model.user;

import com.drabefen.log.Logger;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;

public class UserFactory {

    private static final String TAG = "UserFactory";

    public BaseUser createUser(RoomUserInfo userInfo) {
        BaseUser baseUser;
        switch (userInfo.userRight) {
            case 1: {
                baseUser = new ListenerUser(userInfo);
                break;
            }
            case 2: {
                baseUser = new AttenderUser(userInfo);
                break;
            }
            case 3: {
                baseUser = new ChairUser(userInfo);
                break;
            }
            // Any other value is logged as an error but still yields a ListenerUser, so createUser
            // always returns an object.
            default: {
                Logger.error(TAG, "create User return null, userRight = " + userInfo.userRight);
                baseUser = new ListenerUser(userInfo);
                break;
            }
        }
        return baseUser;
    }
}
