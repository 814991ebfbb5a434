/*
 * Links an annotation view to a presenter that supplies the WhiteBoard to draw on; the view can
 * redraw, and can stop drawing with a flag on whether to send it.
 */
package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.manager.share.WhiteBoard;

/**
 * Annotation (drawing over shared content).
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
