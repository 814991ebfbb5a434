/*
 * Pairs the whiteboard view, which shows the title, the loading dialog, toasts and an obstacle
 * layer, with a presenter that sets up the board model, handles taps and saves a given board.
 */
package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.manager.share.WhiteBoard;

/**
 * The whiteboard.
 */
public interface IWhiteBoardContract {

    interface IWhiteBoardView {
        void setPresenter(IWhiteBoardPresenter presenter);

        void updateWhiteBoardTitle(String title);

        void setWhiteBoardLayoutVisible(int visible);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void showToast(String content);

        /**
         * Hands the view a whole WhiteBoard to show, unlike refreshWhiteBoardView, which only
         * redraws.
         */
        void changeWhiteBoard(WhiteBoard whiteBoard);

        void refreshWhiteBoardView();

        void setObstacleNeedShow(boolean needShow);
    }

    interface IWhiteBoardPresenter {
        void initWhiteBoardModel();

        void start();

        void onStop();

        void onClick();

        void clickSaveWbBtn(WhiteBoard whiteBoard);
    }
}
