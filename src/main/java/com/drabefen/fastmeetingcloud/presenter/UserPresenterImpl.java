package com.drabefen.fastmeetingcloud.presenter;

import com.drabefen.fastmeetingcloud.fragment.UserFragment;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 与会者列表: 用户进出或任何状态变化时刷新列表
 */
public class UserPresenterImpl {

    /** 所有更新类型(1 至 8192) */
    private static final int ALL_UPDATE_TYPES = 0x3FFF;

    private final UserFragment userView;

    private final UserHelper.UserStateUpdateListener listener =
            new UserHelper.UserStateUpdateListener(ALL_UPDATE_TYPES, UserHelper.UserStateUpdateListener.ThreadMode.MAIN) {
                @Override
                public void onUserStateUpdate(int updateType, BaseUser updateUser, BaseUser[] args) {
                    refresh();
                }
            };

    public UserPresenterImpl(UserFragment userView) {
        this.userView = userView;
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

    /** 昵称包含关键字(不区分大小写)的用户 */
    public List<BaseUser> searchUsers(String keyword) {
        List<BaseUser> result = new ArrayList<>();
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
