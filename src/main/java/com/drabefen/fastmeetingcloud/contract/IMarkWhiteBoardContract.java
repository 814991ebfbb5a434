package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.manager.share.WhiteBoard;

/**
 * 批注(在共享内容上绘制)
 */
public interface IMarkWhiteBoardContract {

    interface IMarkWhiteBoardView {
        void setPresenter(IMarkWhiteBoardPresenter presenter);

        void refreshWhiteBoardView();

        void stopDraw(boolean sendToRemote);
    }

    interface IMarkWhiteBoardPresenter {
        void start();

        void onStop();

        WhiteBoard getWhiteBoard();
    }
}
