package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 可拦截触摸的工具栏: 动画隐藏过程中不把触摸交给子视图
 */
public class InterruptibleRelativeLayout extends RelativeLayout {

    private boolean interruptEvent;

    public InterruptibleRelativeLayout(Context context) {
        super(context);
    }

    public InterruptibleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterruptEvent(boolean interruptEvent) {
        this.interruptEvent = interruptEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interruptEvent || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return interruptEvent || super.onTouchEvent(event);
    }
}
