package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A toolbar that can hold back touches: while its hide animation runs, touches are not passed to
 * its children.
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
