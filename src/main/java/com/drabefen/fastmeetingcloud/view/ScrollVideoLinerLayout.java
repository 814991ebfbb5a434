/*
 * Holds VideoScreenView children in one line and does all inserting, reordering and resizing of
 * them. Each child gets its size and gap from VideoHelper for the current or given orientation.
 * Every insert first detaches the view from any old parent and marks it as in the scroll view.
 * getFirstVisibleVideoPos and pauseVideoExcludeRange both work on child indices, and a listener
 * hears each layout pass that changes bounds.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drabefen.fastmeetingcloud.util.VideoHelper;

import java.util.ArrayList;

/**
 * The row in the video scroll bar that directly holds the small videos (horizontal in portrait,
 * vertical in landscape).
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
        // Fires only when bounds changed, so a relayout at the same bounds does not notify the
        // listener.
        if (changed && onLayoutChanged != null) {
            onLayoutChanged.onLayoutChanged();
        }
    }

    private LayoutParams smallVideoParams() {
        // HORIZONTAL maps to the portrait size, matching resetChildLayoutParamsOrIgnore, which
        // passes isPortrait in the same slot.
        return smallVideoParams(getOrientation() == HORIZONTAL);
    }

    private LayoutParams smallVideoParams(boolean horizontal) {
        ViewGroup.LayoutParams size = VideoHelper.computeVideoViewLayoutParams(getContext(),
                horizontal, true);
        LayoutParams params = new LayoutParams(size.width, size.height);
        // The gap follows each video along the line's axis: a right margin horizontally, a bottom
        // margin vertically.
        if (horizontal) {
            params.rightMargin = VideoHelper.VIDEO_INTERVAL_RIGHT;
        } else {
            params.bottomMargin = VideoHelper.VIDEO_INTERVAL_BOTTOM;
        }
        return params;
    }

    private static void detach(View view) {
        // addView throws if the child still has a parent, so every insert path calls this first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void addInitVideoViews(ArrayList<VideoScreenView> videoScreenViews) {
        // Clearing first makes the list fully replace the old children, in list order.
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

    /** A video coming back from the big video area to the scroll bar goes first. */
    public void addBigVideoAtFirst(VideoScreenView videoScreenView) {
        detach(videoScreenView);
        videoScreenView.setVideoInScrollView(true);
        addView(videoScreenView, 0, smallVideoParams());
    }

    /** Reorders the videos into the given order. */
    public void updateVideoPosition(ArrayList<VideoScreenView> videoScreenViews) {
        for (int i = 0; i < videoScreenViews.size(); i++) {
            VideoScreenView view = videoScreenViews.get(i);
            // Positions are walked in order, so slots before i already hold listed views, and
            // children missing from the list drift to the end. Math.min keeps the index valid when
            // the row is short; for example, i = 3 with 2 children inserts at 2.
            if (indexOfChild(view) != i) {
                detach(view);
                view.setVideoInScrollView(true);
                addView(view, Math.min(i, getChildCount()), smallVideoParams());
            }
        }
    }

    /**
     * Resizes each video for the orientation; when force is false, an unchanged size is skipped.
     */
    public void resetChildLayoutParamsOrIgnore(boolean force, boolean isPortrait) {
        ViewGroup.LayoutParams size = VideoHelper.computeVideoViewLayoutParams(getContext(), isPortrait, true);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Without force, a child already at the target width and height keeps its params;
            // margins are not compared.
            if (force || params.width != size.width || params.height != size.height) {
                child.setLayoutParams(smallVideoParams(isPortrait));
            }
        }
    }

    /** The position of the first (partly) visible video. */
    public int getFirstVisibleVideoPos() {
        int scroll = 0;
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // The offset comes from the parent, so the parent must be the scrolling view; with no
            // View parent it stays 0.
            scroll = getOrientation() == HORIZONTAL ? parent.getScrollX() : parent.getScrollY();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int end = getOrientation() == HORIZONTAL ? child.getRight() : child.getBottom();
            // The first child whose far edge passes the offset wins. For example, scroll 250 with
            // edges at 200 and 400 gives 1. With no children, or none past the offset, the result
            // is 0.
            if (end > scroll) {
                return i;
            }
        }
        return 0;
    }

    /** Plays only the videos in the range [start, start + length). */
    public void pauseVideoExcludeRange(int start, int length) {
        for (int i = 0; i < getChildCount(); i++) {
            boolean inRange = i >= start && i < start + length;
            ((VideoScreenView) getChildAt(i)).pauseOrPlayVideo(!inRange, false);
        }
    }

    /** Adjusts the picture of the given video when a single video is shown. */
    public void setSurfaceViewParamByPos(int pos, boolean isResume) {
        if (pos >= 0 && pos < getChildCount()) {
            ((VideoScreenView) getChildAt(pos)).setSurfaceViewParams(!isResume);
        }
    }
}
