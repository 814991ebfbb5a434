package com.drabefen.fastmeetingcloud.contract;

import android.view.SurfaceView;

import com.drabefen.fastmeetingcloud.view.ShareScreenView;

/**
 * 接收远端屏幕共享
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

        /** 点击共享画面与点击共享视图相同: 显示/隐藏工具栏 */
        default void onScreenClick() {
            onClick();
        }
    }
}
