/*
 * Renders one attendee row from a BaseUser: it colors the name, picks a role badge, and sets the
 * visibility, image and enabled state of the main-speaker, microphone and camera icons. Calling
 * setUserAndView again re-renders the same inflated view for another user or changed state,
 * because each setter recomputes only from the stored user and the shared UserModel, MeetingModel
 * and ReceiveDataRules state. Taps on the three icons go through onClick to the model singletons,
 * or to a dialog when the action isn't allowed.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.util.UserAction;
import com.drabefen.manager.model.AudioModel;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.util.DensityUtil;
import com.drabefen.manager.util.ResUtils;
import com.wbtech.ums.UmsAgent;

public class UserItemViewHolder implements View.OnClickListener {

    private static final String TAG = "UserItemViewHolder";
    @BindView(R.id.tv_name)
    TextView userNameTextView;
    @BindView(R.id.tv_role)
    ImageView roleImageView;
    @BindView(R.id.iv_main)
    ImageView mainImageView;
    @BindView(R.id.iv_video)
    ImageView videoImageView;
    @BindView(R.id.iv_audio)
    ImageView audioImageView;

    private BaseUser user;
    private Context context;
    private View rootView;

    public UserItemViewHolder(Context context, BaseUser user, ViewGroup parent) {
        this.context = context;
        // Inflated without attaching to parent; the caller adds getRootView() itself.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.item_user, parent, false);
        ButterKnife.bind(this, rootView);
        setUserAndView(user);
        initListeners();
    }

    public View getRootView() {
        return rootView;
    }

    private void initListeners() {
        videoImageView.setOnClickListener(this);
        audioImageView.setOnClickListener(this);
        mainImageView.setOnClickListener(this);
    }

    public void setUserAndView(BaseUser user) {
        this.user = user;
        setUserNameViewState();
        setRoleViewState();
        setMainSpeakViewState();
        setAudioViewState();
        setVideoViewState();
    }

    // 设置 用户名状态
    private void setUserNameViewState() {
        String userNickname = user.getNickName();
        // start marks where the nickname ends. For "Amy" as local user, start is 3 and the text
        // becomes "Amy " plus the mark, so the gray 10sp spans cover from 3 to the end. For a
        // remote user start equals end and those spans are empty.
        int start = userNickname.length();
        if (user.isLocalUser()) {
            userNickname = userNickname + " " + context.getString(R.string.local_user_mark);
        }
        int end = userNickname.length();
        SpannableString spanString = new SpannableString(userNickname);

        int nameColor = getUserNameTextColor();
        int markColor = ResUtils.getColor(R.color.textColorGray_8);
        int size = DensityUtil.sp2pxOver(context, 10.0F);
        spanString.setSpan(new ForegroundColorSpan(nameColor), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(markColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        userNameTextView.setText(spanString);
    }

    // 根据用户角色身份 设置用户名颜色
    private int getUserNameTextColor() {
        int colorId;
        // Main speaker wins over chair: a chair who is also main speaker gets the speaker color.
        if (user.isMainSpeakerDone()) {
            colorId = ResUtils.getColor(R.color.attend_speak_color);
        } else if (user.isChair()) {
            colorId = ResUtils.getColor(R.color.attend_chair_color);
        } else {
            colorId = ResUtils.getColor(R.color.attend_noraml_color);
        }
        return colorId;
    }

    // 设置角色图片的 显示及图片
    private void setRoleViewState() {

        int resId = getRoleDrawableId();
        if (resId > 0) {
            roleImageView.setImageResource(resId);
            roleImageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row layout aligned whether or not there is a
            // badge.
            roleImageView.setVisibility(View.INVISIBLE);
        }

    }

    // 获得角色图片的资源Id
    private int getRoleDrawableId() {
        // 0 means no badge. The order sets precedence: speaker, then telephone, then chair.
        int resId = 0;
        if (user.isMainSpeakerDone()) {
            resId = R.drawable.ul_role_speaker;
        } else if (user.isTelephoneUser()) {
            resId = R.drawable.ul_role_telphone;
        } else if (user.isChair()) {
            resId = R.drawable.ul_role_host;
        }
        return resId;
    }

    // 设置 主讲申请图标的 显示
    private void setMainSpeakViewState() {
        // GONE collapses the space, unlike the audio and video icons, which use INVISIBLE.
        int i = user.isMainSpeakerWait() ? View.VISIBLE : View.GONE;
        mainImageView.setVisibility(i);
    }

    // 设置 音频图标的状态 图片和显示
    private void setAudioViewState() {

        if (isAudioViewVisible()) {
            audioImageView.setVisibility(View.VISIBLE);
            setAudioViewResAndEnable(isAudioViewEnable());
        } else {
            audioImageView.setVisibility(View.INVISIBLE);
        }

    }

    // 判断音频图标是否 可见 依据 是否有音频权限及设备 是否连接
    private boolean isAudioViewVisible() {
        return user.checkAudioPermission() && user.isAudioDeviceConnected();
    }

    // 判断音频图标是 否可用 依据 是否是本地用户或非电话用户且有控制权限
    private boolean isAudioViewEnable() {
        boolean hasControlPermission = UserModel.getInstance().getLocalUser().checkControlRemotePermission();
        // && binds tighter than ||, so a local user is always enabled. A remote telephone user is
        // disabled even when the local user has control permission.
        return user.isLocalUser() || !user.isTelephoneUser() && hasControlPermission;
    }

    // 具体设置音频图标的 图片及是否可用 disable状态或者 enable状态
    private void setAudioViewResAndEnable(boolean enable) {
        if (enable) {
            setAudioViewEnableRes();
        } else {
            setAudioViewDisableRes();
        }
        // A disabled ImageView gets no click from touch, so onAudioClick only runs for enabled
        // icons.
        audioImageView.setEnabled(enable);
    }

    private void setAudioViewDisableRes() {
        if (user.isSpeechDone()) {
            audioImageView.setImageResource(R.drawable.ul_microphone_applied_disable);
        } else if (user.isSpeechWait()) {
            audioImageView.setImageResource(R.drawable.ul_microphone_applied_disable);
        } else {
            audioImageView.setImageResource(R.drawable.ul_microphone_disable);
        }
    }

    private void setAudioViewEnableRes() {
        if (user.isSpeechDone()) {
            audioImageView.setImageResource(R.drawable.ul_microphone_applied);
        } else if (user.isSpeechWait()) {
            audioImageView.setImageResource(R.drawable.ul_microphone_appling);
        } else {
            audioImageView.setImageResource(R.drawable.ul_microphone);
        }
    }

    // 设置 视频图标的显示和图片资源
    private void setVideoViewState() {

        if (isVideoViewVisible()) {
            videoImageView.setVisibility(View.VISIBLE);
            setVideoViewResAndEnable(isVideoViewEnable());
        } else {
            videoImageView.setVisibility(View.INVISIBLE);
        }
    }

    // 判断视频图片是否可见 依据设备是否连接 摄像头设备的权限是否有及是否是音频会议
    private boolean isVideoViewVisible() {
        boolean isAudioProduct = MeetingModel.getInstance().isAudioMeeting();
        // In an audio meeting the camera icon is hidden even when the device and permission are
        // present.
        return user.isVideoDeviceConnected() && user.checkVideoPermission() && !isAudioProduct;
    }

    // 判断视频图标是否可用 依据是否是本地用户或者是否有控制远端摄像头的权限
    private boolean isVideoViewEnable() {
        return user.isLocalUser() || UserModel.getInstance().getLocalUser().checkControlRemotePermission();
    }

    // 设置视频图片资源及是否可用
    private void setVideoViewResAndEnable(boolean enableState) {
        int res;
        if (enableState) {
            // Same condition as the first branch of onVideoClick, so the pressed camera icon shows
            // exactly when a tap will take the local preview down.
            if (user.isLocalUser() && !user.isVideoDone() && user.hasWatchVideo()) {
                res = R.drawable.toolbar_localcam_pressed;
            } else if (user.isVideoNone() || (user.isLocalUser() && !ReceiveDataRules.isReceiveVideoEnable())) {
                res = R.drawable.ul_camera;
            } else {
                res = R.drawable.ul_camera_applie;
            }
        } else {
            if (user.isVideoNone() || (user.isLocalUser() && !ReceiveDataRules.isReceiveVideoEnable())) {
                res = R.drawable.ul_camera_disable;
            } else {
                res = R.drawable.ul_camera_applied_disable;
            }
        }
        videoImageView.setImageResource(res);
        videoImageView.setEnabled(enableState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_main) {
            onMainClick();
        } else if (id == R.id.iv_video) {
            onVideoClick();
        } else if (id == R.id.iv_audio) {
            onAudioClick();
        }
    }

    private void onMainClick() {
        UserModel.getInstance().dealMainSpeaker(user);
    }

    private void onVideoClick() {
        // Logs the tap as an analytics event before acting on it.
        UmsAgent.onEvent(context, "attendees_list_cam");
        if (user.isLocalUser() && !user.isVideoDone() && user.hasWatchVideo()) {
            VideoModel.getInstance().removeVideoById(user.getUserID(), (byte) 0);
            CameraDeviceController.getInstance().switchRearAndFrontCamera(true);
            // Set directly because no state refresh runs here after the video is removed.
            videoImageView.setImageResource(R.drawable.ul_camera);
        } else {
            // Checked before the receive-video setting, so a local attender never reaches the
            // settings dialog. When their video is not none, the tap does nothing.
            if (isLocalAttenderAndRemoteMainSpeaker()) {
                if (user.isVideoNone()) {
                    new ApplyMainDialog(context).setMsgText(R.string.has_main_operate).show();
                }
            } else if (!ReceiveDataRules.isReceiveVideoEnable() && user.isLocalUser()) {
                ReceiveDataRules.showGotoSettingDialog(context);
            } else {
                UserAction.onVideo(context, user);
            }
        }
    }

    private void onAudioClick() {
        UmsAgent.onEvent(context, "attendees_list_mic");
        // Passes the user to AudioModel, which decides what broadcasting means for that user's
        // current speech state.
        AudioModel.getInstance().broadcastAudio(user);
    }

    private boolean isLocalAttenderAndRemoteMainSpeaker() {
        // True only for the local user as an attender who is not yet main speaker; remote users
        // never match.
        return user.isLocalUser() && user.isAttender() && !user.isMainSpeakerDone();
    }

}
