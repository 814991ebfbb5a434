package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserModel;

/**
 * Asks the user to check in when the chair starts a quick roll call. Checking in answers the roll
 * call; the dialog closes on timeout or when the chair ends the roll call.
 */
public class RollCallDialog extends StandardDialog implements MeetingModel.IQuickRollCallListener,
        StandardDialog.IButtonClickListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            dismissAndRemoveMsg();
        }
    };
    private long srcUserId;
    private String guidRollCall;
    /** When the roll call ends (SystemClock.uptimeMillis); 0 when none awaits a check-in. */
    private long deadline;

    public RollCallDialog(Context context) {
        super(context, DialogLayout.MIDDLE_134_HEIGHT, true);
        setMsgText(R.string.meeting_roll_call_tip);
        setOkButtonText(R.string.meeting_roll_call_sign);
        setButtonClickListener(this);
        setCancelable(false);
        MeetingModel.getInstance().setQuickRollCallListener(this);
    }

    @Override
    public void startQuickRollCall(long srcUserId, String guidRollCall, long duration) {
        this.srcUserId = srcUserId;
        this.guidRollCall = guidRollCall;
        deadline = SystemClock.uptimeMillis() + duration;
        handler.removeCallbacks(timeout);
        handler.postAtTime(timeout, deadline);
        if (isAttachedActivityRunning()) {
            show();
        }
    }

    @Override
    public void stopQuickRollCall(long srcUserId, String guidRollCall) {
        if (guidRollCall != null && guidRollCall.equals(this.guidRollCall)) {
            dismissAndRemoveMsg();
        }
    }

    /** Shows the dialog again on return to the meeting screen if the roll call has not ended. */
    public void reStartToShow() {
        if (deadline > SystemClock.uptimeMillis() && !isShowing()) {
            show();
        }
    }

    public void dismissAndRemoveMsg() {
        handler.removeCallbacks(timeout);
        deadline = 0;
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onLeftButtonClick(View v) {
    }

    @Override
    public void onRightButtonClick(View v) {
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        if (localUser != null) {
            MeetingModel.getInstance().ackQuickRollCall(localUser.getUserID(), srcUserId, guidRollCall);
        }
        dismissAndRemoveMsg();
    }
}
