/*
 * Dialog that lists one user's video channels. Tapping a channel switches that channel's video
 * state through VideoModel and closes the dialog, but only while the user is in the meeting. While
 * shown, a listener registered on UserModel updates the title on a nickname change, reloads the
 * channels on states 8 and 32, and closes the dialog on state 4. show registers that listener and
 * dismiss removes it, so the two must stay paired.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.VideoChannelListAdapter;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.nativeapi.adaptor.VideoChannel;

/**
 * <P>视频通道选择 Dialog</P>
 */
public class VideoChannelListDialog extends BaseDialog {

    @BindView(R.id.dialog_title)
    TextView titleTextView;
    @BindView(R.id.video_channel_list_view)
    ListView videoChannelListView;

    /**
     * Fixed at construction and must be non-null, since initViews reads its nickname and channel
     * list right away. Its user ID filters incoming notifications.
     */
    private BaseUser user;

    VideoChannelListAdapter adapter;
    /**
     * One instance is kept so the same object that show adds is the one dismiss removes.
     */
    private UserStateListener listener = new UserStateListener();

    public VideoChannelListDialog(Context context, BaseUser user) {
        super(context);
        this.user = user;
        setContentView(R.layout.dialog_video_channel_list);
        ButterKnife.bind(this);
        initViews();
        initValues();
        initListener();
    }

    @Override
    protected void initViews() {
        titleTextView.setText(user.getNickName());
        adapter = new VideoChannelListAdapter(context, user.getVideoChannelList(), user);
        videoChannelListView.setAdapter(adapter);
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListener() {
        // If the user is no longer in the meeting, the tap is ignored and the dialog stays open.
        videoChannelListView.setOnItemClickListener((parent, view, position, id) -> {
            if (UserModel.getInstance().isUserInMeeting(user)) {
                // Assumes every adapter item is a VideoChannel; the id is a byte as
                // switchVideoState expects.
                byte videoChannelId = ((VideoChannel) adapter.getItem(position)).id;
                VideoModel.getInstance().switchVideoState(user, videoChannelId);
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // 注册同步回调
        UserModel.getInstance().addUserStateUpdateListener(listener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // 取消注册同步回调
        UserModel.getInstance().removeUserStateUpdateListener(listener);
    }

    private class UserStateListener extends UserHelper.UserStateUpdateListener {

        /**
         * 1068 is 4 + 8 + 32 + 1024, the same four states that the switch below handles.
         */
        private UserStateListener() {
            // 监听 4、8、32、1024 类型的状态变化
            super(1068, ThreadMode.MAIN);
        }

        @Override
        public void onUserStateUpdate(int state, BaseUser notifyTarget, BaseUser[] batchAddModifyUsers) {
            // Notifications about other users, or arriving after the dialog is hidden, are
            // ignored.
            if (VideoChannelListDialog.this.user.getUserID() == notifyTarget.getUserID()
                    && VideoChannelListDialog.this.isShowing()) {
                switch (state) {
                    case 1024:
                        // 昵称变更
                        VideoChannelListDialog.this.titleTextView.setText(notifyTarget.getNickName());
                        break;
                    case 8:
                    case 32:
                        VideoChannelListDialog.this.adapter.updateDataAndNotifyDataChanged(notifyTarget.getVideoChannelList());
                        break;
                    case 4:
                        // dismiss also unregisters this listener, so no further updates reach the
                        // closed dialog.
                        VideoChannelListDialog.this.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
