package com.drabefen.fastmeetingcloud.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.drabefen.fastmeetingcloud.activity.JoinMeetingActivity;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.UiHelper;

/**
 * 房间列表页的基类。进程被回收后重建时登录状态已经丢失，此时回到入会首页
 */
public abstract class BaseRoomListFragment extends Fragment {

    private static final String TAG = "BaseRoomListFragment";

    /**
     * @return 当前账号是否仍处于登录状态
     */
    protected abstract boolean isUserLoginNormal();

    /**
     * 检查登录状态是否还在（进程被回收或崩溃后重建时不在）
     *
     * @return true 可以继续请求房间列表；false 已回到入会首页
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
