package com.drabefen.manager.share;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 可绘制、可拖动翻页的白板视图: 单指按绘制模式画笔或擦除(需主讲或标注权限), 否则单指拖动, 横向快速滑动翻页
 */
public class MarkZoomWbView extends WhiteBoardView implements View.OnTouchListener {

    /** 绘制模式: 2 / 4 橡皮擦, 7 画笔 */
    private int drawModel = WhiteBoardOperation.DRAW_PEN;

    private int color = Color.BLACK;

    private final byte lineWidth;

    /** 批注模式(共享内容上绘制) */
    public boolean isMark;

    private boolean drawing;

    private float lastX;
    private float lastY;
    private float downX;

    public MarkZoomWbView(Context context, int lineWidth) {
        super(context);
        this.lineWidth = (byte) lineWidth;
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected boolean ownsViewport() {
        return true;
    }

    public void setDrawModel(int drawModel) {
        this.drawModel = drawModel;
    }

    public void setColor(int color) {
        this.color = color;
    }

    private int getOperationType() {
        return drawModel == WhiteBoardOperation.DRAW_PEN ? WhiteBoardOperation.DRAW_PEN : WhiteBoardOperation.DRAW_ERASER;
    }

    private boolean canDraw() {
        WhiteBoard whiteBoard = getWhiteBoard();
        return whiteBoard != null && whiteBoard.getId() > 0
                && WhiteBoardModel.getInstance().isMainSpeakerOrMark();
    }

    /**
     * 结束正在绘制的笔画, sendToRemote 为 false 时丢弃
     */
    public void stopDraw(boolean sendToRemote) {
        if (!drawing) {
            return;
        }
        drawing = false;
        WhiteBoard whiteBoard = getWhiteBoard();
        if (sendToRemote) {
            WhiteBoardOperation.drawed(whiteBoard, getOperationType(), true);
        } else {
            whiteBoard.wbGraphicsObj = null;
            whiteBoard.pointList.clear();
            WhiteBoardOperation.redrawBitmap(whiteBoard);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        WhiteBoard whiteBoard = getWhiteBoard();
        if (whiteBoard == null) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                downX = x;
                if (canDraw()) {
                    drawing = true;
                    WhiteBoardOperation.willDraw(whiteBoard, getOperationType(), color, lineWidth, x, y);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                stopDraw(false);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    WhiteBoardOperation.drawing(whiteBoard, getOperationType(), x, y);
                } else if (event.getPointerCount() == 1 && !isMark) {
                    WhiteBoardOperation.moveBy(whiteBoard, 0, y - lastY);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    WhiteBoardOperation.drawed(whiteBoard, getOperationType(), true);
                } else if (!isMark && Math.abs(x - downX) > getWidth() / 3f && getWidth() > 0) {
                    int page = whiteBoard.getCurrentPage() + (x < downX ? 1 : -1);
                    if (page >= 1 && page <= whiteBoard.getTotalPage()) {
                        for (ChangePageCallback callback : changePageCallbacks) {
                            callback.onChangePage(whiteBoard, page);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDraw(false);
                break;
            default:
                break;
        }
        return true;
    }
}
