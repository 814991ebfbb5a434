package com.drabefen.fastmeetingcloud.callback;

import android.view.View;

/**
 * Guards against repeated clicks: a click less than MIN_CLICK_DELAY_TIME after the previous one is
 * ignored.
 */
public abstract class NoRepeatClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 500;

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoRepeatClick(v);
        }
    }

    protected abstract void onNoRepeatClick(View v);
}
