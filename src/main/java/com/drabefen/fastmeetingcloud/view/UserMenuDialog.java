/*
 * Shows a bottom-anchored menu for one attendee with up to two actions, presenter and video, whose
 * visibility and labels come from that attendee and the local user. The constructor sets up the
 * window, binds the views and calls initViews once. A tap on either row hands the attendee to
 * UserModel or UserAction and then closes the dialog.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.util.UserAction;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserModel;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The action menu for an attendee: presenter (requesting or giving it up for oneself; the chair or
 * presenter sets it for others), and turning video on or off.
 */
public class UserMenuDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_username)
    TextView userNameTextView;
    @BindView(R.id.main_speaker_text_view)
    TextView mainTextView;
    @BindView(R.id.rename_user_text_view)
    TextView renameTextView;
    @BindView(R.id.main_speaker_Image_view)
    ImageView mainSpeakerImageView;
    @BindView(R.id.layout_user_rename)
    RelativeLayout layoutRename;
    @BindView(R.id.layout_user_menu)
    LinearLayout layoutUserMenu;
    @BindView(R.id.layout_menu_item_speaker)
    LinearLayout layoutMenuSpeaker;
    @BindView(R.id.layout_menu_item_rename)
    LinearLayout layoutMenuRename;
    @BindView(R.id.layout_menu_item_video)
    LinearLayout layoutMenuVideo;
    @BindView(R.id.rename_edit)
    EditText renameEditText;
    @BindView(R.id.rename_ok)
    TextView renameOkButton;
    @BindView(R.id.rename_cancel)
    TextView renameCancelButton;
    @BindView(R.id.video_text_view)
    TextView videoTextView;
    @BindView(R.id.video_Image_view)
    ImageView videoImageView;

    /**
     * The attendee the menu acts on, fixed at construction, so the menu reflects that user's state
     * at the moment it was opened.
     */
    private final BaseUser user;

    public UserMenuDialog(Context context, BaseUser user) {
        super(context);
        this.user = user;
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added; bind then needs the inflated layout, and initViews needs the
        // bound fields.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_menu);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews() {
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        userNameTextView.setText(user.getNickName());
        layoutUserMenu.setVisibility(View.VISIBLE);
        // Renaming is not supported.
        layoutRename.setVisibility(View.GONE);
        layoutMenuRename.setVisibility(View.GONE);

        // Presenter row: for oneself it shows unless one is a listener; for another attendee it
        // shows only when a local user exists and may control remote users.
        boolean canMain = user.isLocalUser() ? !user.isListener()
                : localUser != null && localUser.checkControlRemotePermission();
        layoutMenuSpeaker.setVisibility(canMain ? View.VISIBLE : View.GONE);
        // Label choice: when granted, "give up" for oneself or "cancel" for another; when one's
        // own request is pending, "cancel request"; in every other case, including another user's
        // pending request, "apply" for oneself or "set" for another.
        if (user.isMainSpeakerDone()) {
            mainTextView.setText(user.isLocalUser() ? R.string.give_up_main_speaker : R.string.cancel_main_speaker);
        } else if (user.isMainSpeakerWait() && user.isLocalUser()) {
            mainTextView.setText(R.string.cancel_apply_main_speaker);
        } else {
            mainTextView.setText(user.isLocalUser() ? R.string.apply_main_speaker : R.string.set_main_speaker);
        }
        mainSpeakerImageView.setSelected(user.isMainSpeakerDone());

        // The video row needs a connected camera and video permission on the attendee, plus either
        // being oneself or a local user with remote control permission.
        boolean canVideo = user.isVideoDeviceConnected() && user.checkVideoPermission()
                && (user.isLocalUser() || (localUser != null && localUser.checkControlRemotePermission()));
        layoutMenuVideo.setVisibility(canVideo ? View.VISIBLE : View.GONE);
        videoTextView.setText(user.isVideoDone() ? R.string.close_video : R.string.open_video);
        videoImageView.setSelected(user.isVideoDone());

        layoutMenuSpeaker.setOnClickListener(this);
        layoutMenuVideo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_menu_item_speaker) {
            UserModel.getInstance().dealMainSpeaker(user);
        } else if (id == R.id.layout_menu_item_video) {
            UserAction.onVideo(getContext(), user);
        }
        // Dismisses after either action, and after any other click too, though only the two rows
        // are given this listener.
        dismiss();
    }
}
