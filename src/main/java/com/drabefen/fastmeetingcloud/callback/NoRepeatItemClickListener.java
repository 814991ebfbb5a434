package com.drabefen.fastmeetingcloud.callback;

import android.view.View;
import android.widget.AdapterView;

/**
 * Guards against repeated list item clicks: a click less than MIN_CLICK_DELAY_TIME after the
 * previous one is ignored.
 */
public abstract class NoRepeatItemClickListener implements AdapterView.OnItemClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 500;

    private long lastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoRepeatItemClick(parent, view, position, id);
        }
    }

    public abstract void onNoRepeatItemClick(AdapterView<?> parent, View view, int position, long id);
}
