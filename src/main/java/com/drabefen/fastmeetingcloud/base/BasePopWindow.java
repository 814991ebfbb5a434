package com.drabefen.fastmeetingcloud.base;

import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * The base of the meeting module's popup windows.
 */
public abstract class BasePopWindow extends PopupWindow {

    public BasePopWindow() {
        super();
    }

    protected abstract void initViews(Object... v);

    protected abstract void initValues(Object... v);

    protected abstract void initListeners(Object... v);

    /** Sets the size and animation (0 for none); takes focus and closes on a touch outside. */
    protected void initWindow(int width, int height, int animationStyle) {
        setWidth(width);
        setHeight(height);
        if (animationStyle != 0) {
            setAnimationStyle(animationStyle);
        }
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
