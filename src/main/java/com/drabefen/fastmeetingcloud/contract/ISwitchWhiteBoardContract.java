/*
 * Joins the share-list view, which refreshes its adapter, redraws a board by id and can ask
 * whether to save one, to a presenter that selects or closes entries by board id or kind.
 */
package com.drabefen.fastmeetingcloud.contract;

/**
 * Switching and closing the items of the share list (whiteboards, screen share, media share).
 */
public interface ISwitchWhiteBoardContract {

    interface ISwitchWhiteBoardView {
        void setPresenter(ISwitchWhiteBoardPresenter presenter);

        boolean isHidden();

        void updateAdapterData();

        void refreshWhiteBoard(long wbId);

        void setIsAudio(boolean isAudio);

        void showSaveWbDialog(long wbId);
    }

    interface ISwitchWhiteBoardPresenter {
        void start();

        void onStop();

        void closeWhiteBoard(long wbId);

        /**
         * Unlike closeWhiteBoard, this carries whether to save the board before it is closed.
         */
        void closeWb(boolean isSave, long wbId);

        void selectWhiteBoard(long wbId);

        void selectShareScreen();

        void selectMediaShare();

        void selectSendShareScreen();
    }
}
