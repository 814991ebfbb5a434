package com.drabefen.fastmeetingcloud.util;

import android.content.Context;

import com.drabefen.fastmeetingcloud.view.VideoChannelListDialog;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.VideoModel;

/**
 * Video actions in the user list: the local user turns their own video on or off; a remote user
 * with one video is switched directly, and with several a channel is chosen.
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
