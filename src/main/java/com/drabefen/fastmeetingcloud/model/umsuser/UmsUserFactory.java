/*
 * Chooses the UMS user role for the local user, checking the main-speaker flag first, then chair,
 * then attender, and falling back to a listener.
 */
package com.drabefen.fastmeetingcloud.model.umsuser;

import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserModel;

public class UmsUserFactory {

    public static UmsBaseUser createUmsUser() {
        UmsBaseUser umsUser;
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        // Order matters: a user who is both main speaker and chair gets UmsMain, because the first
        // matching flag wins.
        if (localUser.isMainSpeakerDone()) {
            umsUser = new UmsMain();
        } else if (localUser.isChair()) {
            umsUser = new UmsChair();
        } else if (localUser.isAttender()) {
            umsUser = new UmsAttender();
        } else {
            umsUser = new UmsListener();
        }
        return umsUser;
    }
}
