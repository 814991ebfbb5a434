/*
 * A confirmation dialog for applying for, or giving up, the local user's main-speaker request.
 * show relabels the dialog when the local user is already waiting and registers a user-state
 * listener, and dismiss removes that listener. The right button dismisses the dialog and then
 * sends the request, unless the local user is a listener. The listener closes the dialog once the
 * local user's main-speaker state is done.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;

public class ApplyMainDialog extends StandardDialog implements StandardDialog.IButtonClickListener {

    /**
     * A single instance, so the object registered in show is the same one removed in dismiss.
     */
    private MainSpeakListener mainSpeakerListener = new MainSpeakListener();

    ApplyMainDialog(Context context) {
        super(context, DialogLayout.MIDDLE_134_HEIGHT);
    }

    @Override
    public void onLeftButtonClick(View v) {
        dismiss();
    }

    @Override
    public void onRightButtonClick(View v) {
        // Dismissing first unregisters the listener before the request goes out.
        dismiss();
        applyMainSpeaker();
    }

    @Override
    protected void initViews() {
        super.initViews();
        msgTextView.setText(getContext().getString(R.string.applyMainSpeaker));
    }

    @Override
    protected void initListener() {
        super.initListener();
        setButtonClickListener(this);
    }

    @Override
    public void show() {
        // The dialog is relabelled before super.show, so it opens with the right text.
        changeViewOfWaitMainSpeaker();
        UserModel.getInstance().addUserStateUpdateListener(mainSpeakerListener);
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        UserModel.getInstance().removeUserStateUpdateListener(mainSpeakerListener);
    }

    private void changeViewOfWaitMainSpeaker() {
        if (isAttachedActivityRunning()) {
            BaseUser localUser = UserModel.getInstance().getLocalUser();
            // Only a waiting user gets the give-up text and red button; otherwise the
            // applyMainSpeaker text from initViews stays.
            if (localUser.isMainSpeakerWait()) {
                msgTextView.setText(context.getString(R.string.giveUpSpeakerTip));
                rightButton.setText(context.getString(R.string.giveUpApply));
                rightButton.setTextColor(context.getResources().getColor(R.color.textColorRedLight));
            }
        }
    }

    private void applyMainSpeaker() {
        if (isAttachedActivityRunning()) {
            BaseUser localUser = UserModel.getInstance().getLocalUser();

            // A listener role only gets a toast and no request is sent.
            if (localUser.isListener()) {
                ToastUtils.shortToast(R.string.listnerNotSpeaker);
            } else {
                UserModel.getInstance().requestOrGiveUpLocalMainSpeaker();
            }
        }
    }


    private class MainSpeakListener extends UserHelper.UserStateUpdateListener {

        private MainSpeakListener() {
            // Registered with thread mode MAIN; onUserStateUpdate touches the dialog, so it must
            // run on the main thread.
            super(64, UserHelper.UserStateUpdateListener.ThreadMode.MAIN);
        }

        @Override
        public void onUserStateUpdate(int updateType, BaseUser user, BaseUser[] batchAddUsers) {
            // All three conditions must hold. The isShowing check avoids a second dismiss, and
            // dismiss also unregisters this listener.
            if (user.isMainSpeakerDone() && user.isLocalUser() && ApplyMainDialog.this.isShowing()) {
                ApplyMainDialog.this.dismiss();
            }
        }
    }
}
