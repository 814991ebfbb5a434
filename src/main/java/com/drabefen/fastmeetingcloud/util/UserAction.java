package com.drabefen.fastmeetingcloud.util;

import android.content.Context;

import com.drabefen.fastmeetingcloud.view.VideoChannelListDialog;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.VideoModel;

/**
 * 用户列表中的视频操作: 本地用户开关自己的视频; 远端用户只有一路视频时直接开关, 多路时选择通道
 */
public class UserAction {

    private UserAction() {
    }

    public static void onVideo(Context context, BaseUser user) {
        if (user.isLocalUser()) {
            CameraDeviceController.getInstance().broadcastLocalVideo(!user.isVideoDone());
        } else if (user.getVideoChannelList().size() > 1) {
            new VideoChannelListDialog(context, user).show();
        } else if (user.getVideoChannelList().size() == 1) {
            VideoModel.getInstance().switchVideoState(user, user.getVideoChannelList().get(0).id);
        }
    }
}
