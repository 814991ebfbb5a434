package com.drabefen.fastmeetingcloud.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.fragment.PrivateRoomListFragment;
import com.drabefen.fastmeetingcloud.view.BackToolBar;
import com.drabefen.fastmeetingcloud.view.ExitRoomListDialog;
import com.drabefen.fastmeetingcloud.view.StandardDialog;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.util.ScreenUtils;

/**
 * 账号登录后的会议室列表（私有服务器）。返回时确认退出登录，由列表页释放登录后关闭
 */
public class RoomListActivity extends AppCompatActivity implements BackToolBar.BackListener {

    private static final String TAG_ROOM_LIST = "private_room_list";

    private ExitRoomListDialog exitRoomListDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_room_list);
        ActivityManager.getInstance().addActivity(this);

        BackToolBar toolBar = findViewById(R.id.room_list_tool_bar);
        toolBar.setTitleTextView(getString(R.string.meetingscreens_room_list));
        toolBar.setBackListener(this);

        if (getSupportFragmentManager().findFragmentByTag(TAG_ROOM_LIST) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.room_list_container, new PrivateRoomListFragment(), TAG_ROOM_LIST)
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public void onBack() {
        showExitRoomListDialog();
    }

    @Override
    public void onBackPressed() {
        showExitRoomListDialog();
    }

    private void showExitRoomListDialog() {
        if (exitRoomListDialog == null) {
            exitRoomListDialog = new ExitRoomListDialog(this);
            exitRoomListDialog.setButtonClickListener(new StandardDialog.SimpleButtonClickListener() {
                @Override
                public void onLeftButtonClick(View v) {
                    exitRoomListDialog.dismiss();
                }

                @Override
                public void onRightButtonClick(View v) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_ROOM_LIST);
                    if (fragment instanceof ExitRoomListListener) {
                        ((ExitRoomListListener) fragment).exit();
                    } else {
                        finishWithAnimation();
                    }
                }
            });
        }
        exitRoomListDialog.show();
    }

    public void finishWithAnimation() {
        if (exitRoomListDialog != null && exitRoomListDialog.isShowing()) {
            exitRoomListDialog.dismiss();
        }
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    /**
     * 退出房间列表：释放列表与登录，完成后调用 finishWithAnimation
     */
    public interface ExitRoomListListener {
        void exit();
    }
}
