package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drabefen.fastmeetingcloud.util.VideoHelper;

import java.util.ArrayList;

/**
 * 视频滚动栏中直接容纳各路小视频的行(竖屏横排, 横屏竖排)
 */
public class ScrollVideoLinerLayout extends LinearLayout {

    public interface OnLayoutChanged {
        void onLayoutChanged();
    }

    private OnLayoutChanged onLayoutChanged;

    public ScrollVideoLinerLayout(Context context) {
        super(context);
    }

    public void setOnLayoutChangedListener(OnLayoutChanged listener) {
        this.onLayoutChanged = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && onLayoutChanged != null) {
            onLayoutChanged.onLayoutChanged();
        }
    }

    private LayoutParams smallVideoParams() {
        ViewGroup.LayoutParams size = VideoHelper.computeVideoViewLayoutParams(getContext(),
                getOrientation() == HORIZONTAL, true);
        LayoutParams params = new LayoutParams(size.width, size.height);
        if (getOrientation() == HORIZONTAL) {
            params.rightMargin = VideoHelper.VIDEO_INTERVAL_RIGHT;
        } else {
            params.bottomMargin = VideoHelper.VIDEO_INTERVAL_BOTTOM;
        }
        return params;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void addInitVideoViews(ArrayList<VideoScreenView> videoScreenViews) {
        removeAllViews();
        for (VideoScreenView view : videoScreenViews) {
            addVideoAtLast(view);
        }
    }

    public void addVideoAtLast(VideoScreenView videoScreenView) {
        detach(videoScreenView);
        videoScreenView.setVideoInScrollView(true);
        addView(videoScreenView, smallVideoParams());
    }

    /** 从大视频区回到滚动栏的视频放在最前 */
    public void addBigVideoAtFirst(VideoScreenView videoScreenView) {
        detach(videoScreenView);
        videoScreenView.setVideoInScrollView(true);
        addView(videoScreenView, 0, smallVideoParams());
    }

    /** 按给定顺序重排 */
    public void updateVideoPosition(ArrayList<VideoScreenView> videoScreenViews) {
        for (int i = 0; i < videoScreenViews.size(); i++) {
            VideoScreenView view = videoScreenViews.get(i);
            if (indexOfChild(view) != i) {
                detach(view);
                view.setVideoInScrollView(true);
                addView(view, Math.min(i, getChildCount()), smallVideoParams());
            }
        }
    }

    /**
     * 按方向重设各视频的大小; force 为 false 时大小未变则跳过
     */
    public void resetChildLayoutParamsOrIgnore(boolean force, boolean isPortrait) {
        ViewGroup.LayoutParams size = VideoHelper.computeVideoViewLayoutParams(getContext(), isPortrait, true);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (force || params.width != size.width || params.height != size.height) {
                child.setLayoutParams(smallVideoParams());
            }
        }
    }

    /** 第一个(部分)可见的视频的序号 */
    public int getFirstVisibleVideoPos() {
        int scroll = 0;
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            scroll = getOrientation() == HORIZONTAL ? parent.getScrollX() : parent.getScrollY();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int end = getOrientation() == HORIZONTAL ? child.getRight() : child.getBottom();
            if (end > scroll) {
                return i;
            }
        }
        return 0;
    }

    /** 只播放 [start, start + length) 范围内的视频 */
    public void pauseVideoExcludeRange(int start, int length) {
        for (int i = 0; i < getChildCount(); i++) {
            boolean inRange = i >= start && i < start + length;
            ((VideoScreenView) getChildAt(i)).pauseOrPlayVideo(!inRange, false);
        }
    }

    /** 单路显示时, 调整指定视频的画面 */
    public void setSurfaceViewParamByPos(int pos, boolean isResume) {
        if (pos >= 0 && pos < getChildCount()) {
            ((VideoScreenView) getChildAt(pos)).setSurfaceViewParams(!isResume);
        }
    }
}
