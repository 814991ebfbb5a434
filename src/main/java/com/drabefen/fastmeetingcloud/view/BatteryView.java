/*
 * A custom view that draws a battery icon at a fixed 70x40 pixels: a small head on the left, a
 * rounded outline body, and a green fill anchored to the right that grows leftward with power (0
 * to 1). setBattery maps level codes to power, and the code 254 starts a self-reposting runnable
 * on a main-looper handler that sweeps the fill as a charging animation. Attaching to a window
 * restarts the animation when charging, and detaching stops it.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;

/**
 * description：显示电池电量View
 */

public class BatteryView extends View {

    /**
     * Raw pixel sizes, not dp, so the icon's physical size depends on screen density.
     */
    private int margin = 5, border = 4, width = 70, height = 40, headWidth = 6, headHeight = 10;

    private float radius = 4, power = 0;

    private RectF headRect, mainRect;

    private boolean isCharging;

    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Each tick adds 0.02 and wraps to 0 at 1.0, every 40 ms, so a full sweep takes about 50
     * ticks, roughly 2 s. The loop reposts itself until removeCallbacks stops it.
     */
    private Runnable runnable = () -> {
        power += 0.02;
        if (power >= 1.0f) {
            power = 0;
        }
        invalidate();
        uiHandler.postDelayed(this.runnable, 40);
    };

    public BatteryView(Context context) {
        super(context);
        initView();
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With height 40 and headHeight 10, the head spans x 0 to 6 and y 15 to 25.
        headRect = new RectF(0, (height - headHeight) / 2, headWidth, (height + headHeight) / 2);
        // The body spans x 6 to 66 and y 4 to 36; the border inset keeps the 4 px stroke, centered
        // on these edges, inside the 70x40 bounds.
        mainRect = new RectF(headRect.width(), border, width - border, height - border);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.textColorGrayLight));
        canvas.drawRect(headRect, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border);
        paint.setColor(getResources().getColor(R.color.textColorGrayLight));
        canvas.drawRoundRect(mainRect, radius, radius, paint);

        Paint powerPaint = new Paint();
        powerPaint.setColor(Color.GREEN);
        // For power 0.5 the inner width is 60 - 10 = 50, so powerWidth is 25, giving left 36,
        // right 61, top 9 and bottom 31.
        int powerWidth = (int) (power * (mainRect.width() - margin * 2));
        int left = (int) (mainRect.right - margin - powerWidth);
        int right = (int) (mainRect.right - margin);
        int top = (int) (mainRect.top + margin);
        int bottom = (int) (mainRect.bottom - margin);
        Rect jianqubian = new Rect(left, top, right, bottom);
        canvas.drawRect(jianqubian, powerPaint);
    }

    /**
     * 设置电量等级
     *
     * @param level 电量等级
     */
    public void setBattery(int level) {

        // Level 254 means charging. The animation is started or stopped before the switch, and
        // since 254 has no case, the runnable then drives power.
        isCharging = level == 254;
        changeBatteryView();
        //移动端电池模式，将7、255电量都显示为100%
        switch (level) {
            case 1:
                power = 0f;
                break;
            case 2:
                power = 0.1f;
                break;
            case 3:
                power = 0.2f;
                break;
            case 4:
                power = 0.5f;
                break;
            case 5:
                power = 0.75f;
                break;
            case 6:
                power = 0.9f;
                break;
            case 7:
            case 255:
                power = 1.0f;
                break;
            default:
        }
        // Level 0 skips the redraw, but changeBatteryView has already stopped any charging
        // animation.
        if (level == 0) {
            return;
        }
        invalidate();
    }

    private void changeBatteryView() {
        // 先移除已有的充电动画，避免重复投递
        uiHandler.removeCallbacks(runnable);
        if (isCharging) {
            uiHandler.postDelayed(runnable, 40);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the animation when the view is reattached while the charging flag is still set.
        changeBatteryView();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the handler does not keep invalidating a detached view.
        uiHandler.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //自身设置宽高
        setMeasuredDimension(width, height);
    }
}
