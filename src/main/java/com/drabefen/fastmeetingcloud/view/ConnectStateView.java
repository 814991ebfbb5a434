/*
 * Turns connection-state calls into toasts, a NetworkDisableDialog and a BaseDto event on the
 * default EventBus. The owning screen calls setPresenter first, then onResume to have the
 * presenter check the state again, and onDestroy to close the dialog and release the presenter.
 * The dialog is created on the first disconnect and kept for reuse.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.widget.Toast;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.presenter.ConnectStatePresenterImpl;
import com.drabefen.manager.util.UiHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Hints about the meeting connection: reconnecting, reconnected, disconnected (the no-network
 * dialog), and the room closed or the user removed (leaving the meeting).
 */
public class ConnectStateView {

    private final Context context;
    private ConnectStatePresenterImpl presenter;
    private NetworkDisableDialog networkDisableDialog;

    public ConnectStateView(Context context) {
        this.context = context;
    }

    public void setPresenter(ConnectStatePresenterImpl presenter) {
        this.presenter = presenter;
    }

    public void onResume() {
        // Before setPresenter, onResume has no effect.
        if (presenter != null) {
            presenter.checkConnectState();
        }
    }

    public void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is closed
        // here first.
        if (networkDisableDialog != null && networkDisableDialog.isShowing()) {
            networkDisableDialog.dismiss();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    public void showReconnecting() {
        toast(R.string.meeting_reconnecting);
    }

    public void showReconnected() {
        toast(R.string.meeting_reconnected);
        // Reconnecting closes the no-network dialog if it is open; the instance stays for the next
        // disconnect.
        if (networkDisableDialog != null && networkDisableDialog.isShowing()) {
            networkDisableDialog.dismiss();
        }
    }

    /** Disconnected: asks whether to go to the network settings or leave the meeting. */
    public void showDisconnected() {
        // Showing a dialog on a finishing or destroyed activity can throw, so the call is dropped
        // instead.
        if (!UiHelper.isActivityActive(context)) {
            return;
        }
        if (networkDisableDialog == null) {
            networkDisableDialog = new NetworkDisableDialog(context);
        }
        // Repeated disconnect calls reuse one dialog and never stack a second one.
        if (!networkDisableDialog.isShowing()) {
            networkDisableDialog.show();
        }
    }

    public void showRoomClosedAndQuit() {
        toast(R.string.meeting_room_closed);
        // Both quit paths post the same BaseDto code and differ only in the toast text.
        EventBus.getDefault().post(new BaseDto(213));
    }

    public void showKickedAndQuit() {
        toast(R.string.meeting_kicked);
        EventBus.getDefault().post(new BaseDto(213));
    }

    private void toast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
