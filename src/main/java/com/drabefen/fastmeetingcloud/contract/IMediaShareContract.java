/*
 * Links a media-share view, which exposes the MediaShareView surface, a loading dialog and audio
 * and pause indicators, to a presenter that receives lifecycle calls and taps.
 */
package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.manager.share.MediaShareView;

/**
 * Watching a media share.
 */
public interface IMediaShareContract {

    interface IMediaShareView {
        void setPresenter(IMediaSharePresenter presenter);

        void setSurfaceViewVisible(int visible);

        MediaShareView getSurfaceView();

        void showLoadingDialog();

        void dismissLoadingDialog();

        void setIsAudio(boolean isAudio);

        void setPauseState(boolean isPause);
    }

    interface IMediaSharePresenter {
        void start();

        void onStop();

        void onClick();
    }
}
