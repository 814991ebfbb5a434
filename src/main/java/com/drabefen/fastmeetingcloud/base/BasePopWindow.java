package com.drabefen.fastmeetingcloud.base;

import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * 会议模块弹出窗口的基类。
 */
public abstract class BasePopWindow extends PopupWindow {

    public BasePopWindow() {
        super();
    }

    protected abstract void initViews(Object... v);

    protected abstract void initValues(Object... v);

    protected abstract void initListeners(Object... v);

    /** 设置宽高与动画(0 为无动画)，可获得焦点，点击外部关闭 */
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
