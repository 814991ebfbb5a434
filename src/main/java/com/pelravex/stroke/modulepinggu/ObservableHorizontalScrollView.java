package com.pelravex.stroke.modulepinggu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Reports the current scrollX once horizontal scrolling stops (for the ruler).
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    private static final int DELAY = 100;
    private int lastScrollX;
    private OnScrollStopListner onScrollStopListner;

    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int x = getScrollX();
            if (x == lastScrollX) {
                if (onScrollStopListner != null) {
                    onScrollStopListner.onScrollChange(x);
                }
            } else {
                lastScrollX = x;
                postDelayed(scrollerTask, DELAY);
            }
        }
    };

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startScrollerTask() {
        lastScrollX = getScrollX();
        removeCallbacks(scrollerTask);
        postDelayed(scrollerTask, DELAY);
    }

    public void setOnScrollStopListner(OnScrollStopListner listener) {
        onScrollStopListner = listener;
    }

    public interface OnScrollStopListner {
        void onScrollChange(int scrollX);
    }
}
