/*
 * Keeps the meeting's users as BaseUser wrappers in a copy-on-write list and tells listeners about
 * each change. addLocalUser puts the local user first. Joins, batch joins and state updates go
 * through putUser, which merges by user ID, so a user never gets two wrappers. Each change
 * notifies state listeners through UserHelper, and joins and leaves also notify count listeners on
 * the main thread. Presenter requests leave the list unchanged and go out through the
 * MeetingRoomConfState given to setMeetingRoomConfStateAndActivity. releaseObj drops the single
 * instance, and the next getInstance starts an empty one.
 */
package com.drabefen.manager.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.drabefen.log.Logger;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;
import com.drabefen.nativeapi.interfaces.UserManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The list of users in the meeting (one per meeting).<br>
 * Update types: 1 user joined, 2 users joined in a batch, 4 user left, 8 and up a change of some
 * state (see MeetingRoomNotify).
 */
public class UserModel {

    private static final String TAG = "UserModel";

    private static final byte STATE_NONE = 0;
    private static final byte STATE_WAIT = 1;
    private static final byte STATE_DONE = 2;

    private static UserModel instance;

    /**
     * Copy-on-write lets the lookups below iterate while another thread adds or removes users;
     * each loop sees the list as it was when the loop began.
     */
    private final List<BaseUser> userList = new CopyOnWriteArrayList<>();

    private final UserHelper userHelper = new UserHelper();

    private final UserFactory userFactory = new UserFactory();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BaseUser localUser;

    private MeetingRoomConfState meetingRoomConfState;

    private WeakReference<Activity> activityRef;

    private UserModel() {
    }

    public static synchronized UserModel getInstance() {
        if (instance == null) {
            instance = new UserModel();
        }
        return instance;
    }

    /**
     * Empties the helper and the list of the old instance, then drops it; the next getInstance
     * builds a new instance with no users.
     */
    static synchronized void releaseObj() {
        if (instance != null) {
            instance.userHelper.clear();
            instance.userList.clear();
            instance = null;
        }
    }

    void setMeetingRoomConfStateAndActivity(MeetingRoomConfState state, WeakReference<Activity> ref) {
        this.meetingRoomConfState = state;
        this.activityRef = ref;
    }

    // ---------------- Listeners ----------------

    public void addUserStateUpdateListener(UserHelper.UserStateUpdateListener listener) {
        userHelper.addUserStateUpdateListener(listener);
    }

    public void removeUserStateUpdateListener(UserHelper.UserStateUpdateListener listener) {
        userHelper.removeUserStateUpdateListener(listener);
    }

    public void addUserCountChangedListener(UserHelper.UserCountChangedListener listener) {
        userHelper.addUserCountChangedListener(listener);
    }

    public void removeUserCountChangedListener(UserHelper.UserCountChangedListener listener) {
        userHelper.removeUserCountChangedListener(listener);
    }

    private void notifyUserState(final int updateType, final BaseUser user, final BaseUser[] args) {
        UserHelper.UserListenerParam param = userHelper.getUserListenerParamByType(updateType);
        // When the helper has no entry for this update type, nobody is told.
        if (param == null) {
            return;
        }
        // Posting listeners run at once on the calling thread, before any main-thread listener.
        for (UserHelper.UserStateUpdateListener listener : param.postingListeners) {
            listener.onUserStateUpdate(updateType, user, args);
        }
        for (final UserHelper.UserStateUpdateListener listener : param.mainListeners) {
            // Main-thread listeners run directly when the call is already on the main thread and
            // are posted otherwise, so they never run on a worker thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                listener.onUserStateUpdate(updateType, user, args);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUserStateUpdate(updateType, user, args);
                    }
                });
            }
        }
    }

    private void notifyUserCount() {
        // The count is taken now, so each listener gets the size right after this change even if
        // more changes follow. These calls are always posted, even from the main thread.
        final int count = getOnlineUserNumber();
        for (final UserHelper.UserCountChangedListener listener : userHelper.getUserCountChangedListeners()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onUserCountChanged(count);
                }
            });
        }
    }

    // ---------------- User list ----------------

    BaseUser addLocalUser(RoomUserInfo roomUserInfo) {
        if (roomUserInfo == null) {
            return null;
        }
        BaseUser old = getUserById(roomUserInfo.userID);
        // Any existing entry with the same ID is removed first, so the local user appears only
        // once, at index 0.
        if (old != null) {
            userList.remove(old);
        }
        BaseUser user = userFactory.createUser(roomUserInfo);
        user.setLocalUser(true);
        localUser = user;
        userList.add(0, user);
        Logger.info(TAG, "addLocalUser " + user.getNickName());
        notifyUserState(1, user, null);
        notifyUserCount();
        return user;
    }

    BaseUser addUser(RoomUserInfo roomUserInfo) {
        BaseUser user = putUser(roomUserInfo);
        notifyUserState(1, user, null);
        notifyUserCount();
        return user;
    }

    void addUserList(RoomUserInfo[] roomUserInfos) {
        List<BaseUser> added = new ArrayList<>();
        for (RoomUserInfo info : roomUserInfos) {
            added.add(putUser(info));
        }
        // A batch passes a null user and the array of wrappers in input order; an ID that repeats
        // in the input appears twice, as the same wrapper.
        notifyUserState(2, null, added.toArray(new BaseUser[added.size()]));
        notifyUserCount();
    }

    /**
     * A user has only one BaseUser: one already in the list takes the new details (keeping the
     * local video receiving state).
     */
    private BaseUser putUser(RoomUserInfo roomUserInfo) {
        BaseUser user = getUserById(roomUserInfo.userID);
        if (user != null) {
            user.setUserInfo(roomUserInfo);
            return user;
        }
        user = userFactory.createUser(roomUserInfo);
        // A new wrapper for the local user's ID takes the local flag and becomes localUser, so the
        // field follows the listed wrapper.
        if (localUser != null && localUser.getUserID() == roomUserInfo.userID) {
            user.setLocalUser(true);
            localUser = user;
        }
        userList.add(user);
        return user;
    }

    BaseUser removeUserById(long userId) {
        BaseUser user = getUserById(userId);
        // An unknown ID returns null and notifies no one.
        if (user != null) {
            userList.remove(user);
            notifyUserState(4, user, null);
            notifyUserCount();
        }
        return user;
    }

    /**
     * A user's state changed, so the user is read again from the underlying user table.
     */
    BaseUser updateUserById(long userId, int updateType) {
        RoomUserInfo info = UserManager.getInstance().getUserInfo(userId);
        if (info == null) {
            // When the user table has no details, the cached wrapper is returned as it is, with no
            // notification.
            return getUserById(userId);
        }
        return updateUser(info, updateType);
    }

    BaseUser updateUser(RoomUserInfo roomUserInfo, int updateType) {
        // Updates only touch users already in the list, so a late update for a user who left
        // returns null instead of adding them again. The user count is not notified here.
        if (getUserById(roomUserInfo.userID) == null) {
            return null;
        }
        BaseUser user = putUser(roomUserInfo);
        notifyUserState(updateType, user, new BaseUser[]{user});
        return user;
    }

    public BaseUser getLocalUser() {
        // A wrapper built here is not put into the list, so isLocalUserDisable stays true until
        // addLocalUser or putUser lists the local user.
        if (localUser == null && UserManager.getInstance().getLocalUser() != null) {
            localUser = userFactory.createUser(UserManager.getInstance().getLocalUser());
            localUser.setLocalUser(true);
        }
        return localUser;
    }

    public BaseUser getUserById(long userId) {
        for (BaseUser user : userList) {
            if (user.getUserID() == userId) {
                return user;
            }
        }
        return null;
    }

    public List<BaseUser> getUserList() {
        // Returns a copy, so callers can change it without touching the model.
        return new ArrayList<>(userList);
    }

    public int getOnlineUserNumber() {
        return userList.size();
    }

    public boolean isUserInMeeting(BaseUser user) {
        return user != null && getUserById(user.getUserID()) != null;
    }

    public boolean isLocalUserDisable() {
        return localUser == null || getUserById(localUser.getUserID()) == null;
    }

    // ---------------- Presenter ----------------

    public BaseUser getMainSpeakerUser() {
        // Returns the first presenter in list order, or null if there is none.
        for (BaseUser user : userList) {
            if (user.isMainSpeakerDone()) {
                return user;
            }
        }
        return null;
    }

    public boolean haveMainSpeaker() {
        return getMainSpeakerUser() != null;
    }

    /** The virtual user of a screen share (the sharing terminal). */
    public BaseUser getVncVirtualUser() {
        for (BaseUser user : userList) {
            if (user.getUserInfo().terminalType == BaseUser.TERMINAL_VNC_VIRTUAL) {
                return user;
            }
        }
        return null;
    }

    /**
     * A tap on the presenter icon in the user list: the local user requests or gives up, and the
     * chair may make a requester presenter.
     */
    public void dealMainSpeaker(BaseUser user) {
        if (user == null) {
            return;
        }
        if (user.isLocalUser()) {
            requestOrGiveUpLocalMainSpeaker();
        } else if (localUser != null && localUser.checkControlRemotePermission()) {
            // The chair or presenter toggles a remote user: a presenter goes to STATE_NONE, and a
            // user in none or waiting goes to STATE_DONE.
            setUserDataState(user, user.isMainSpeakerDone() ? STATE_NONE : STATE_DONE);
        }
    }

    /**
     * For the local user: gives up when already presenter or requesting; the chair becomes
     * presenter at once; an attendee requests (and waits for the chair to agree), the same as for
     * audio.
     */
    public void requestOrGiveUpLocalMainSpeaker() {
        if (localUser == null || localUser.isListener()) {
            return;
        }
        byte state;
        // Trace for an attendee: at state 0 a tap sends STATE_WAIT; once the state reads 1 or 2,
        // the next tap sends STATE_NONE. A chair at state 0 sends STATE_DONE directly.
        if (localUser.isMainSpeakerDone() || localUser.isMainSpeakerWait()) {
            state = STATE_NONE;
        } else if (localUser.isChair()) {
            state = STATE_DONE;
        } else {
            state = STATE_WAIT;
        }
        setUserDataState(localUser, state);
    }

    private void setUserDataState(BaseUser user, byte state) {
        // Only sends the request and does not change the stored dataState. Nothing is sent until
        // setMeetingRoomConfStateAndActivity supplies a conf state.
        if (meetingRoomConfState != null) {
            meetingRoomConfState.userDataState(user.getUserID(), state);
        }
    }
}
