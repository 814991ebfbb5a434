/*
 * Pushes the whole user list from UserModel to the UserFragment. start registers a listener that
 * redraws the list on every user-state update, then draws it once straight away; onStop removes
 * that same listener instance, so the two calls must be paired. searchUsers filters the same list
 * by nickname and does not touch the view.
 */
package com.drabefen.fastmeetingcloud.presenter;

import com.drabefen.fastmeetingcloud.fragment.UserFragment;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The attendee list: refreshed whenever users come or go or any state changes.
 */
public class UserPresenterImpl {

    /** All update types (1 to 8192). */
    private static final int ALL_UPDATE_TYPES = 0x3FFF;

    private final UserFragment userView;

    /**
     * The listener is registered with the ALL_UPDATE_TYPES mask and MAIN thread mode. It ignores
     * the update type, user and arguments and always redraws the complete list.
     */
    private final UserHelper.UserStateUpdateListener listener =
            new UserHelper.UserStateUpdateListener(ALL_UPDATE_TYPES, UserHelper.UserStateUpdateListener.ThreadMode.MAIN) {
                @Override
                public void onUserStateUpdate(int updateType, BaseUser updateUser, BaseUser[] args) {
                    refresh();
                }
            };

    public UserPresenterImpl(UserFragment userView) {
        this.userView = userView;
        // The view gets a back-reference to this presenter, so the presenter is usable as soon as
        // it is constructed.
        userView.setPresenter(this);
    }

    public void start() {
        UserModel.getInstance().addUserStateUpdateListener(listener);
        refresh();
    }

    public void onStop() {
        UserModel.getInstance().removeUserStateUpdateListener(listener);
    }

    public void refresh() {
        userView.showUserList(UserModel.getInstance().getUserList());
    }

    /** The users whose nickname contains the keyword (ignoring case). */
    public List<BaseUser> searchUsers(String keyword) {
        List<BaseUser> result = new ArrayList<>();
        // A null or whitespace-only keyword gives an empty result, not every user. For example "
        // Ann " becomes "ann" and matches the nickname "JoANNa".
        String key = keyword == null ? "" : keyword.trim().toLowerCase();
        if (key.isEmpty()) {
            return result;
        }
        for (BaseUser user : UserModel.getInstance().getUserList()) {
            if (user.getNickName().toLowerCase().contains(key)) {
                result.add(user);
            }
        }
        return result;
    }
}
