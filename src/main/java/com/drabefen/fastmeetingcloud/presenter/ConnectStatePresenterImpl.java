/*
 * Listens to MeetingModel's connection events and turns each into one view call: reconnecting,
 * reconnected, disconnected, room closed or kicked. The constructor registers the listener with
 * the shared model, and onDestroy has to be called to remove it, or the model keeps this presenter
 * and its view reachable.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.content.Context;

import com.drabefen.fastmeetingcloud.view.ConnectStateView;
import com.drabefen.manager.model.MeetingModel;

/**
 * Hands the meeting's connection state (MeetingModel) to ConnectStateView to show.
 */
public class ConnectStatePresenterImpl implements MeetingModel.IConnectStateListener {

    private final ConnectStateView view;

    public ConnectStatePresenterImpl(ConnectStateView view, Context context) {
        this.view = view;
        view.setPresenter(this);
        MeetingModel.getInstance().addConnectStateListener(this);
    }

    /** Tells the user when the connection was lost by the time they come back to the screen. */
    public void checkConnectState() {
        // Only CLOSED is acted on here; the reconnecting states are shown only as their events
        // arrive.
        if (MeetingModel.getInstance().getConnectState() == MeetingModel.SessionState.CLOSED) {
            view.showDisconnected();
        }
    }

    public void onDestroy() {
        MeetingModel.getInstance().removeConnectStateListener(this);
    }

    @Override
    public void onSessionStateChanged(MeetingModel.SessionState sessionState, long sessionID) {
        switch (sessionState) {
            case RECONNECTING:
                view.showReconnecting();
                break;
            case RECONNECTED:
                view.showReconnected();
                break;
            case CLOSED:
                view.showDisconnected();
                break;
            // Any other session state changes nothing on screen.
            default:
                break;
        }
    }

    @Override
    public void onRoomClosed(int reason) {
        // Every close reason leads to the same prompt and exit.
        view.showRoomClosedAndQuit();
    }

    @Override
    public void onUserKicked(long kickUserId) {
        view.showKickedAndQuit();
    }
}
