package com.drabefen.fastmeetingcloud.contract;

/**
 * 共享列表(白板、屏幕共享、媒体共享)的切换与关闭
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

        void closeWb(boolean isSave, long wbId);

        void selectWhiteBoard(long wbId);

        void selectShareScreen();

        void selectMediaShare();

        void selectSendShareScreen();
    }
}
