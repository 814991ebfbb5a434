package com.drabefen.fastmeetingcloud.callback;

import android.view.View;
import android.widget.AdapterView;

/**
 * 防止列表项重复点击：两次点击间隔不足 MIN_CLICK_DELAY_TIME 时忽略后一次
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
