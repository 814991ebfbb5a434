/*
 * Hosts one large VideoScreenView in bigVideoLayout, with a filler view at the bottom in portrait
 * or at the end in landscape, sized from the small-video block. setVideoController must be called
 * before the view is created, because initValues takes the first large view from the controller.
 * setBigVideoScreenView swaps the child and then plays or pauses it through updateBigVideo
 * according to the hideView flag. The background turns black only while the shown video is being
 * received.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.presenter.VideoController;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.drabefen.fastmeetingcloud.util.VideoHelper;
import com.drabefen.fastmeetingcloud.view.VideoScreenView;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

public class VideoFragment extends BaseFragment {

    private static final String TAG = "VideoFragment";
    /**
     * 大视频界面布局
     */
    @BindView(R.id.big_video_layout)
    FrameLayout bigVideoLayout;
    /**
     * 占位View
     */
    @BindView(R.id.end_fill_view)
    View endFillView;

    /**
     * 底部占位
     */
    @BindView(R.id.bottom_fill_view)
    View bottomFillView;

    /**
     * 大屏视频主视频
     */
    private VideoScreenView bigVideoScreenView;

    /**
     * 主界面控制器
     */
    private VideoController videoController;
    /**
     * 视频View显示/隐藏
     */
    private boolean hideView = false;

    public VideoFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        initViews(view);
        initValues();
        initListeners();

        return view;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_video, null);
    }

    @Override
    protected void initViews(View view) {
        // On creation the orientation comes from ScreenUtils; later changes use
        // newConfig.orientation.
        setFillViewParamsByOrientation(ScreenUtils.isPortrait(getContext()));
    }

    @Override
    protected void initValues() {
        // Reads the controller set through setVideoController; the view is added only when the
        // controller returns one.
        bigVideoScreenView = videoController.getBigVideoScreenView();
        if(null!=bigVideoScreenView){
            bigVideoLayout.addView(bigVideoScreenView);
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        setFillViewParamsByOrientation(isPortrait);
    }

    /**
     * 设置大屏视频
     *
     * @param videoScreenView
     */
    public void setBigVideoScreenView(VideoScreenView videoScreenView) {
        // Before the view exists the call is ignored completely, so the field is not updated
        // either.
        if (bigVideoLayout == null) {
            return;
        }
        this.bigVideoScreenView = videoScreenView;
        // Assumes the layout's first child, if any, is a VideoScreenView.
        VideoScreenView oldView = (VideoScreenView) bigVideoLayout.getChildAt(0);

        // 无旧视图或旧视图显示的是其他视频时才替换
        if (null == oldView || (oldView.getVideoInfo() != null && !oldView.getVideoInfo()
                .equals(videoScreenView.getVideoInfo()))) {

            if (oldView != null) {
                bigVideoLayout.removeView(oldView);
            }


            // A view can have only one parent, so it is detached from any earlier one before
            // addView.
            UiHelper.removeViewFromParent(bigVideoScreenView);
            bigVideoScreenView.setVideoInScrollView(false);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout
                    .LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);


            bigVideoScreenView.setLayoutParams(layoutParams);

            bigVideoScreenView.setPadding(0, 0, 0, 0);

            bigVideoScreenView.updateVideoZOrder();

            bigVideoLayout.addView(bigVideoScreenView);

        }
        setBackgroundColor();
        // The field was assigned above, so the identity check in updateBigVideo passes and it does
        // not call back into this method.
        updateBigVideo(!hideView, videoScreenView);
    }

    private void setBackgroundColor() {
        if (bigVideoScreenView != null && bigVideoScreenView.getVideoInfo() != null && bigVideoScreenView
                .getVideoInfo().isReceiveVideo()) {
            bigVideoLayout.setBackgroundColor(Color.BLACK);
        } else {
            bigVideoLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 显示/隐藏大屏视频
     *
     * @param hide true:隐藏 false:显示
     */
    public void hideOrShowVideoView(boolean hide) {
        this.hideView = hide;
        VideoScreenView videoScreenView = (VideoScreenView) bigVideoLayout.getChildAt(0);
        if (null != videoScreenView && null != videoScreenView.getVideoInfo()) {
            ViewGroup.LayoutParams layoutParams = videoScreenView.getLayoutParams();
            // Hiding shrinks the view to 1x1 pixel rather than removing it, so it stays attached;
            // a child without video info is left as it is.
            if (hide) {
                layoutParams.height = 1;
                layoutParams.width = 1;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            videoScreenView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 更新大屏视频
     *
     * @param playVideo
     * @param videoScreenView
     */
    public void updateBigVideo(boolean playVideo, VideoScreenView videoScreenView) {
        // Example: playVideo false leads to pauseOrPlayVideo(true, true); true leads to (false,
        // false).
        if (videoScreenView != this.bigVideoScreenView) {
            setBigVideoScreenView(videoScreenView);
        }
        videoScreenView.pauseOrPlayVideo(!playVideo, !playVideo);
        setBackgroundColor();
    }

    public VideoScreenView getBigVideoScreenView() {
        return bigVideoScreenView;
    }

    public void removeBigVideoScreenView(VideoScreenView videoScreenView) {
        videoScreenView.detachVideoInfoAndCloseVideo();
    }

    public void closeVideoScreenView() {
        // Closes only when a video is attached to the current large view.
        if (bigVideoScreenView.getVideoInfo() != null) {
            bigVideoScreenView.detachVideoInfoAndCloseVideo();
        }
    }

    public void setVideoController(VideoController videoController) {
        this.videoController = videoController;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 方向改变设置占位View
     *
     * @param isPortrait true:竖屏 false横屏
     */
    private void setFillViewParamsByOrientation(boolean isPortrait) {
        // Portrait: the bottom filler is full width, with height 0 in layout mode 0, otherwise the
        // block height, e.g. block {320, 180} gives 180. Landscape: the end filler is full height,
        // with width 0 or the block width.
        View visibleView = getVisibleFillView(isPortrait);
        ViewGroup.LayoutParams layoutParams = visibleView.getLayoutParams();
        int[] videoBlockSize = VideoHelper.getSmallVideoBlockByOrientation(getContext(), isPortrait);
        if (isPortrait) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (HstLoginManager.getInstance().getLayoutMode() == 0) {
                layoutParams.height = 0;
            } else {
                layoutParams.height = videoBlockSize[1];
            }
        } else {
            if (HstLoginManager.getInstance().getLayoutMode() == 0) {
                layoutParams.width = 0;
            } else {
                layoutParams.width = videoBlockSize[0];
            }
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        visibleView.setLayoutParams(layoutParams);
    }

    private View getVisibleFillView(boolean isPortrait) {
        View invisibleView;
        View visibleView;
        if (isPortrait) {
            invisibleView = endFillView;
            visibleView = bottomFillView;
        } else {
            invisibleView = bottomFillView;
            visibleView = endFillView;
        }

        // Only one filler is shown at a time; the other is GONE, so it takes no space.
        invisibleView.setVisibility(View.GONE);
        visibleView.setVisibility(View.VISIBLE);
        return visibleView;

    }
}
