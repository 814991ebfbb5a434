/*
 * Shows the shared-screen picture from the VncViewMP singleton on a SurfaceView, or draws a
 * letterboxed default image when video receiving is off. Surface callbacks attach this view to
 * VncViewMP, and a static weak reference records which view is attached so that only that view
 * detaches it. Touch handling is a small state machine: one finger pans, two fingers zoom around
 * their midpoint, and a short tap goes to the EventCallBack. Panning is only passed on once a zoom
 * has happened.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.log.Logger;
import com.drabefen.nativeapi.interfaces.VncViewMP;

import java.lang.ref.WeakReference;

public class ShareScreenView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
    private static final String TAG = "ShareScreenView";
    private VncViewMP vncViewMP;
    /**
     * status drives the touch state machine; mode keeps its initial NONE and nothing in this class
     * changes it.
     */
    private int status = NONE;
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private float oldOffsetX, oldOffsetY;
    private int startX, startY, stopX, stopY, downX, downY;
    private boolean isZoomed;
    private EventCallBack eventCallBack;
    int mode = NONE;

    public void setEventCallBack(EventCallBack eventCallBack) {
        this.eventCallBack = eventCallBack;
    }

    public ShareScreenView(Context context) {
        super(context);
        initData();
    }

    private void initData() {
        vncViewMP = VncViewMP.getInstance();
        // An empty rect is set on the shared renderer when the view is built, before any surface
        // exists.
        vncViewMP.setViewRect(new Rect(0, 0, 0, 0));
        getHolder().addCallback(this);
        // Media-overlay Z order puts this surface above other surface views in the window.
        setZOrderMediaOverlay(true);
        setOnTouchListener(this);

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.info(TAG, "surfaceCreated()");
        // The default image is drawn before the check, so with video off the surface gets the
        // placeholder and VncViewMP is never given this view.
        setDefaultBackgroundIfVideoDisable();
        if (ReceiveDataRules.isReceiveVideoEnable()) {
            vncViewMP.setView(this);
            weakReference = new WeakReference(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.info(TAG, "surfaceChanged()");
        if (ReceiveDataRules.isReceiveVideoEnable()) {
            vncViewMP.setView(this);
            weakReference = new WeakReference(this);
        } else {
            setDefaultBackgroundIfVideoDisable();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.info(TAG, "surfaceDestroyed()");
        // Detaches only when the recorded view is this one, so a newer view already attached to
        // VncViewMP is left alone when an older surface is destroyed.
        if (weakReference != null && weakReference.get() == this) {
            vncViewMP.setView(null);
            weakReference = null;

        }
    }

    // 静态保存当前绑定到 VncViewMP 的视图，销毁时只解绑自身
    private static WeakReference weakReference;

    public void release() {
        eventCallBack = null;
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking removes the pointer index from the action, so second-finger events match
        // ACTION_POINTER_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getX();
                startY = (int) event.getY();
                downX = startX;
                downY = startY;
                status = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger counts as a zoom only when it lands more than 10 px from the
                // first; the gap on each axis then becomes the baseline.
                if (spacing(event) > 10) {
                    status = ZOOM;
                    oldOffsetX = Math.abs(event.getX(1) - event.getX(0));
                    oldOffsetY = Math.abs(event.getY(1) - event.getY(0));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (status == DRAG) {
                    // ACTION_POINTER_UP is not handled, so after one finger lifts the status stays
                    // ZOOM, and one-finger moves do nothing until the next ACTION_DOWN.
                    moveView(event);

                } else if (status == ZOOM && event.getPointerCount() != 1) {
                    zoomView(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // 点击事件
                if (Math.abs(downX - event.getX()) < 6 && Math.abs(downY - event.getY()) < 6) {
                    if (eventCallBack != null) {
                        eventCallBack.onClick();
                    }
                }
                // A tap is an up event under 6 px from the down point on both axes: down at
                // (100,100) and up at (104,97) calls onClick.
                status = NONE;

                break;
            default:
                break;
        }
        // Returning true consumes every event, so the MOVE and UP events of each gesture keep
        // coming to this listener.
        return true;
    }

    // 移动方法
    private void moveView(MotionEvent event) {
        synchronized (this) {
            if (event.getPointerCount() == 1) {
                stopX = (int) event.getX();
                stopY = (int) event.getY();

                // Until a zoom has happened the pan is not sent and startX/startY stay at the down
                // point; after that, each step moves by the change since the last move.
                if (isZoomed) {
                    vncViewMP.moveViewPos(startX, startY, stopX, stopY);
                    startX = stopX;
                    startY = stopY;
                }
            }
        }
    }

    // 缩放方法
    private void zoomView(MotionEvent event) {

        float x0 = Math.abs(event.getX(1) - event.getX(0));
        float y0 = Math.abs(event.getY(1) - event.getY(0));

        // The cast applies to the sum before the integer divide: 101.7 + 200.6 gives 302, and the
        // focus is 151.
        int focusX = (int) (event.getX(1) + event.getX(0)) / 2;
        int focusY = (int) (event.getY(1) + event.getY(0)) / 2;

        int dx = (int) (x0 - oldOffsetX);
        int dy = (int) (y0 - oldOffsetY);
        // Both axes must change by more than 6 px. A gap going from 100 to 110 horizontally and 50
        // to 58 vertically gives dx 10 and dy 8, so it zooms; with dy 3 it does not zoom and the
        // baseline is kept, so small moves add up.
        if ((dx > 6 || dx < -6) && (dy > 6 || dy < -6)) {
            vncViewMP.zoomViewSize(dx, dy, focusX, focusY);
            oldOffsetX = x0;
            oldOffsetY = y0;
            isZoomed = true;
        }

    }

    /**
     * 计算两个触摸点之间的距离
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public interface EventCallBack {
        /**
         * 单击事件
         */
        void onClick();
    }

    /**
     * 根据当前接收视频的状态（通过ReceiveDataRules.isReceiveVideoEnable() 判断），显示默认背景
     */
    public void setDefaultBackgroundIfVideoDisable() {
        setDefaultBackground(!ReceiveDataRules.isReceiveVideoEnable());
    }

    public void setDefaultBackground() {
        setDefaultBackground(true);
    }

    /**
     * 根据 是否显示 来 选择 是否显示默认背景
     *
     * @param setDefaultView true 显示 默认背景， false 不显示默认背景
     */
    private void setDefaultBackground(boolean setDefaultView) {
        if (setDefaultView) {
            Canvas canvas = null;
            try {
                // lockCanvas may return null when the surface is not ready; the else branch
                // returns early, and the finally block then skips unlocking.
                canvas = getHolder().lockCanvas();
                Logger.info(TAG, "canvas lock!!! " + canvas);
                if (canvas != null) {
                    //获取默认背景资源
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_screen);
                    Matrix matrix = new Matrix();

                    matrix.set(getMatrix());
                    //资源的缩放比例
                    float xScale = (float) canvas.getWidth() / bitmap.getWidth();
                    float yScale = (float) canvas.getHeight() / bitmap.getHeight();
                    // The smaller scale fits the whole image: a 1920x1080 image on a 1080x720
                    // canvas gets scale 0.5625, is drawn 1080x607.5, and so gets left 0 and top
                    // 56.
                    float scale = (xScale > yScale) ? yScale : xScale;

                    //按照比例设置背景的缩放大小
                    matrix.postScale(scale, scale);
                    int left = (int) (canvas.getWidth() - bitmap.getWidth() * scale) / 2;
                    int top = (int) (canvas.getHeight() - bitmap.getHeight() * scale) / 2;
                    //位置的偏移量
                    matrix.postTranslate(left, top);
                    //填充黑色，避免黑边
                    canvas.drawColor(Color.BLACK);
                    //绘制图片
                    canvas.drawBitmap(bitmap, matrix, new Paint());

                } else {
                    return;
                }
            } catch (Exception e) {
                Logger.error(TAG, "exception!!! " + e.getMessage());
            } finally {
                try {
                    if (canvas != null) {
                        getHolder().unlockCanvasAndPost(canvas);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "exception!!! " + e.getMessage());
                }
            }
        }
    }
}
