/*
 * Shows one video tile full size on a black background. setFullVideoLayout takes a
 * VideoScreenView, removes it from its current parent, resets its padding, size, background and
 * z-order for this container, and adds it to fullVideoLayout. isFullVideoLayoutEmpty tells callers
 * whether any tile is hosted.
 */
package com.drabefen.fastmeetingcloud.fragment;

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
import com.drabefen.fastmeetingcloud.util.VideoHelper;
import com.drabefen.fastmeetingcloud.view.VideoScreenView;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

public class VideoFullScreenFragment extends BaseFragment {

    @BindView(R.id.full_video_layout)
    FrameLayout fullVideoLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before initViews, which uses the bound fullVideoLayout and would throw if
        // views were not yet bound.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        initValues();
        initListeners();
        return view;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        // A null root means the container's layout params are not applied to the inflated root.
        return inflater.inflate(R.layout.fragment_full_screen_video, null);
    }

    @Override
    protected void initViews(View view) {
        fullVideoLayout.setBackgroundColor(Color.BLACK);
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * A null view, or a view with no video info, is ignored. The view is detached first because an
     * Android View may have only one parent, and addView would throw if it were still attached
     * elsewhere.
     */
    public void setFullVideoLayout(VideoScreenView videoScreenView) {
        if (videoScreenView == null || videoScreenView.getVideoInfo() == null) {
            return;
        }
        UiHelper.removeViewFromParent(videoScreenView);
        videoScreenView.setVideoInScrollView(false);
        // 需要重置一下数据
        videoScreenView.setPadding(0, 0, 0, 0);
        // The size is recomputed from the current orientation on every call, so calling again
        // after a rotation re-fits the tile.
        ViewGroup.LayoutParams layoutParams = VideoHelper.computeVideoViewLayoutParams(getContext(), ScreenUtils.isPortrait(getContext()), false);
        videoScreenView.setLayoutParams(layoutParams);
        // 设置远端视频背景色
        videoScreenView.setRemoteVideoBackground(Color.BLACK);
        videoScreenView.updateVideoZOrder();

        fullVideoLayout.addView(videoScreenView);
    }

    /**
     * Counts any child, so it stays false from the first added tile until something removes it.
     */
    public boolean isFullVideoLayoutEmpty() {
        return fullVideoLayout.getChildCount() == 0;
    }
}
