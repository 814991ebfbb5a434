/*
 * Pairs the meeting's extra-actions view with its presenter: the view toggles the share and
 * presenter-request layouts and opens details or sharing, and the presenter reacts to taps,
 * visibility changes and back.
 */
package com.drabefen.fastmeetingcloud.contract;

/**
 * The meeting's "更多": presenter request, meeting details, invitation sharing and settings.
 */
public interface IMoreContract {

    interface IMoreView {
        void setPresenter(IMorePresenter presenter);

        void setShareLayoutEnable(boolean enable);

        void setMainSpeakerLayoutVisibility(boolean isVisible);

        void setShareLayoutVisibility(boolean isVisible);

        /**
         * The presenter-request layout has three states, none, waiting and done, and each one is
         * set by its own call.
         */
        void setMainSpeakerLayoutNone();

        void setMainSpeakerLayoutWait();

        void setMainSpeakerLayoutDone();

        void showMeetingInfo();

        void showShare(String attendUrl);
    }

    interface IMorePresenter {
        void start();

        void onStop();

        void onResume();

        void onMoreViewVisible(boolean isVisible);

        void onMainSpeaker();

        void onShare();

        void onMeetingInfo();

        void onBack();
    }
}
