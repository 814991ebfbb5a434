package com.drabefen.fastmeetingcloud.contract;

import android.view.SurfaceView;

import com.drabefen.fastmeetingcloud.view.ShareScreenView;

/**
 * Receiving a remote screen share.
 */
public interface IShareScreenContract {

    interface IShareScreenView {
        void setPresenter(IShareScreenPresenter presenter);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void updateWhiteBoardTitle(String title);

        void setSurfaceView(SurfaceView surfaceView);

        void setSurfaceViewVisibility(int visibility);
    }

    interface IShareScreenPresenter extends ShareScreenView.EventCallBack {
        void start();

        void onStop();

        default void onResume() {
        }

        default void onPause() {
        }

        /** A tap on the shared picture acts like one on the share view: toggles the toolbar. */
        default void onScreenClick() {
            onClick();
        }
    }
}
