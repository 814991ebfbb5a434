/*
 * The meeting screen's bottom bar. Its six buttons forward taps to BottomToolModel, which decides
 * what to do and calls back the setters and show methods here to update button states, toasts and
 * dialogs. Taps are dropped until a model is set and while interruptEvent is true. The camera and
 * share menus report showing and hiding to an optional DialogStateListener.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.BottomToolModel;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.UserModel;

/**
 * The bottom toolbar of the meeting screen: speak, video, share, attendees, chat (unread count) and
 * more. Taps are handled by BottomToolModel; this class only looks after button states, hints and
 * dialogs.
 */
public class BottomToolBar extends LinearLayout implements View.OnClickListener {

    /** Whether the camera or share dialog is showing. */
    public interface DialogStateListener {
        /**
         * Called with true just before the camera or share menu shows, and with false when that
         * menu is dismissed.
         */
        void onCameraOrShareDialogStateChanged(boolean isShowing);
    }

    private final Button speechButton;
    private final Button videoButton;
    private final Button shareButton;
    /**
     * The unread chat badge, shown and hidden by setUnreadMsgViewState and hideUnreadMsgView.
     */
    private final TextView unreadTextView;
    private BottomToolModel bottomToolModel;
    private DialogStateListener dialogStateListener;
    private boolean interruptEvent;
    /**
     * Kept apart from the button because the button itself only shows a selected or unselected
     * look; the field starts as DISABLE.
     */
    private ViewState.ShareState shareState = ViewState.ShareState.DISABLE;

    public BottomToolBar(Context context) {
        this(context, null);
    }

    public BottomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The layout is attached to this LinearLayout, so the buttons found below are its
        // children.
        LayoutInflater.from(context).inflate(R.layout.meeting_bottom_tool_bar, this, true);
        speechButton = (Button) findViewById(R.id.meeting_bottom_speech);
        videoButton = (Button) findViewById(R.id.meeting_bottom_video);
        shareButton = (Button) findViewById(R.id.meeting_bottom_share);
        unreadTextView = (TextView) findViewById(R.id.meeting_bottom_unread);
        speechButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        findViewById(R.id.meeting_bottom_users).setOnClickListener(this);
        findViewById(R.id.meeting_bottom_chat).setOnClickListener(this);
        findViewById(R.id.meeting_bottom_more).setOnClickListener(this);
    }

    public void setBottomToolModel(BottomToolModel bottomToolModel) {
        this.bottomToolModel = bottomToolModel;
    }

    public void setDialogStateListener(DialogStateListener listener) {
        this.dialogStateListener = listener;
    }

    /** Taps are ignored while the toolbar's hide animation runs. */
    public void setInterruptEvent(boolean interruptEvent) {
        this.interruptEvent = interruptEvent;
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while the hide animation runs and before setBottomToolModel is called.
        if (interruptEvent || bottomToolModel == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.meeting_bottom_speech) {
            bottomToolModel.dealSpeech();
        } else if (id == R.id.meeting_bottom_video) {
            bottomToolModel.dealVideo();
        } else if (id == R.id.meeting_bottom_share) {
            bottomToolModel.dealShare();
        } else if (id == R.id.meeting_bottom_users) {
            bottomToolModel.dealUser();
        } else if (id == R.id.meeting_bottom_chat) {
            bottomToolModel.dealChat();
        } else if (id == R.id.meeting_bottom_more) {
            bottomToolModel.dealMore();
        }
    }

    public void setSpeechButtonState(ViewState.SpeechState state) {
        // WAIT and DONE both show the button as selected; the text distinguishes all three states.
        speechButton.setSelected(state != ViewState.SpeechState.NONE);
        speechButton.setText(state == ViewState.SpeechState.DONE ? R.string.meeting_speech_done
                : state == ViewState.SpeechState.WAIT ? R.string.meeting_speech_wait : R.string.meeting_speech);
    }

    public void setVideoButtonView(ViewState.VideoState state) {
        videoButton.setSelected(state != ViewState.VideoState.NONE);
        // Any state other than NONE selects the button, but only DONE changes its text.
        videoButton.setText(state == ViewState.VideoState.DONE ? R.string.meeting_video_done : R.string.meeting_video);
    }

    public void setShareButtonState(ViewState.ShareState state) {
        shareState = state;
        // The selected look and the stop text appear only in the SHARING state.
        shareButton.setSelected(state == ViewState.ShareState.SHARING);
        shareButton.setText(state == ViewState.ShareState.SHARING ? R.string.meeting_share_stop : R.string.meeting_share);
    }

    public boolean isShareButtonSharingState() {
        return shareState == ViewState.ShareState.SHARING;
    }

    /**
     * Only the video button's visibility changes; the rest of the bar is left as it is.
     */
    public void setCameraLayoutVisible(int visibility) {
        videoButton.setVisibility(visibility);
    }

    public void setUnreadMsgViewState(int count) {
        // Counts above 99 read "99+", so 150 shows "99+" and 7 shows "7". The badge is made
        // visible even for a count of 0.
        unreadTextView.setText(count > 99 ? "99+" : String.valueOf(count));
        unreadTextView.setVisibility(VISIBLE);
    }

    public void hideUnreadMsgView(int count) {
        unreadTextView.setVisibility(GONE);
    }

    public void showListenerNoPermissionToast() {
        toast(R.string.meeting_listener_no_permission);
    }

    public void showSpeechStateToast(ViewState.SpeechState state) {
        toast(state == ViewState.SpeechState.DONE ? R.string.meeting_speech_state_done
                : state == ViewState.SpeechState.WAIT ? R.string.meeting_speech_state_wait
                : R.string.meeting_speech_state_none);
    }

    public void showMainSpeakerToast(ViewState.MainSpeakerState state) {
        toast(state == ViewState.MainSpeakerState.DONE ? R.string.meeting_main_speaker_done
                : state == ViewState.MainSpeakerState.WAIT ? R.string.meeting_main_speaker_wait
                : R.string.meeting_main_speaker_none);
    }

    /** Video can be broadcast only after requesting to be presenter. */
    public void showNormalMainSpeakerDialog() {
        new ApplyMainDialog(getContext()).show();
    }

    /** Sharing is possible only after requesting to be presenter. */
    public void showShareMainSpeakerDialog() {
        new ApplyMainDialog(getContext()).show();
    }

    public void showGotoSettingDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.meeting_receive_video_closed)
                .setPositiveButton(R.string.goto_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new SettingDialog(getContext(), false).show();
                    }
                })
                .setNegativeButton(R.string.meeting_cancel, null)
                .show();
    }

    /** Local video: start or stop broadcasting, and switch between the front and back cameras. */
    public void showCameraMenu() {
        // The broadcast state is read once when the menu is built, and the first item toggles
        // against that snapshot. The local user must not be null here.
        final boolean videoDone = UserModel.getInstance().getLocalUser().isVideoDone();
        String[] items = {getContext().getString(videoDone ? R.string.meeting_camera_stop : R.string.meeting_camera_broadcast),
                getContext().getString(R.string.meeting_camera_switch)};
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CameraDeviceController camera = CameraDeviceController.getInstance();
                        if (which == 0) {
                            // Item 0 starts or stops broadcasting; any other item switches
                            // cameras, passing whether the rear camera is in use now.
                            camera.broadcastLocalVideo(!videoDone);
                        } else {
                            camera.switchRearAndFrontCamera(camera.isRearCamera());
                        }
                    }
                })
                .create();
        // Shown through showTracked, so the DialogStateListener sees this menu open and close.
        showTracked(dialog);
    }

    public void showShareMenu() {
        showTracked(new ShareMenuDialog(getContext()));
    }

    /** Asks whether to save before a whiteboard is closed. */
    public void showSaveWbDialog() {
        final SaveWbDialog dialog = new SaveWbDialog(getContext());
        // The save dialog is not tracked by the DialogStateListener. Each button dismisses it
        // first; the left button calls closeAllWB(false) and the right one closeAllWB(true).
        dialog.setButtonClickListener(new StandardDialog.IButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                dialog.dismiss();
                bottomToolModel.closeAllWB(false);
            }

            @Override
            public void onRightButtonClick(View v) {
                dialog.dismiss();
                bottomToolModel.closeAllWB(true);
            }
        });
        dialog.show();
    }

    private void showTracked(android.app.Dialog dialog) {
        // The dismiss listener is set before show, so false is reported however the dialog closes,
        // whether by an item tap, a touch outside or back.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialogStateListener != null) {
                    dialogStateListener.onCameraOrShareDialogStateChanged(false);
                }
            }
        });
        if (dialogStateListener != null) {
            dialogStateListener.onCameraOrShareDialogStateChanged(true);
        }
        dialog.show();
    }

    private void toast(int resId) {
        // Every hint in this class uses a short toast with the toolbar's context.
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
