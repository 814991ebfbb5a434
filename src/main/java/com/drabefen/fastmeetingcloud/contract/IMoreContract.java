package com.drabefen.fastmeetingcloud.contract;

/**
 * 会议中的"更多": 主讲申请、会议信息、邀请分享、设置
 */
public interface IMoreContract {

    interface IMoreView {
        void setPresenter(IMorePresenter presenter);

        void setShareLayoutEnable(boolean enable);

        void setMainSpeakerLayoutVisibility(boolean isVisible);

        void setShareLayoutVisibility(boolean isVisible);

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
