package com.drabefen.fastmeetingcloud.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.drabefen.fastmeetingcloud.activity.JoinMeetingActivity;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.UiHelper;

/**
 * The base of the room list screens. When the process was reclaimed and the screen is rebuilt, the
 * login is already lost, so it goes back to the join home page.
 */
public abstract class BaseRoomListFragment extends Fragment {

    private static final String TAG = "BaseRoomListFragment";

    /**
     * @return whether the current account is still logged in
     */
    protected abstract boolean isUserLoginNormal();

    /**
     * Checks that the login is still there (it is not after a rebuild following process reclaim or
     * a crash).
     *
     * @return true to go on requesting the room list, false once back on the join home page
     */
    protected boolean checkGcAndCrashLogin() {
        if (isUserLoginNormal()) {
            return true;
        }
        Logger.info(TAG, "login state lost, back to the join meeting screen");
        Activity activity = getActivity();
        if (UiHelper.isActivityActive(activity)) {
            Intent intent = new Intent(activity, JoinMeetingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        }
        return false;
    }
}
