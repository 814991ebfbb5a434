package com.drabefen.manager.share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示一块白板的当前页(缩略图和会议中的白板区都用它)
 */
public class WhiteBoardView extends View {

    /** 翻页回调 */
    public interface ChangePageCallback {
        void onChangePage(WhiteBoard whiteBoard, int page);
    }

    private WhiteBoard whiteBoard;

    private final Matrix matrix = new Matrix();

    protected final List<ChangePageCallback> changePageCallbacks = new ArrayList<>();

    public WhiteBoardView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    public WhiteBoard getWhiteBoard() {
        return whiteBoard;
    }

    public void setWhiteBoard(WhiteBoard whiteBoard) {
        this.whiteBoard = whiteBoard;
        if (whiteBoard != null && getWidth() > 0) {
            WhiteBoardOperation.setViewSize(whiteBoard, getWidth(), getHeight());
        }
        invalidate();
    }

    public void addChangePageCallback(ChangePageCallback callback) {
        if (callback != null && !changePageCallbacks.contains(callback)) {
            changePageCallbacks.add(callback);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        WhiteBoardOperation.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        WhiteBoardOperation.detachView(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (whiteBoard != null) {
            WhiteBoardOperation.setViewSize(whiteBoard, w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (whiteBoard == null) {
            return;
        }
        if (whiteBoard.getBitmap() == null) {
            WhiteBoardOperation.redrawBitmap(whiteBoard);
        }
        if (getWidth() > 0 && (whiteBoard.viewWidth != getWidth() || whiteBoard.viewHeight != getHeight())) {
            WhiteBoardOperation.setViewSize(whiteBoard, getWidth(), getHeight());
        }
        matrix.reset();
        matrix.postScale(whiteBoard.getScale(), whiteBoard.getScale());
        matrix.postTranslate(whiteBoard.getOffsetX(), whiteBoard.getOffsetY());
        canvas.drawBitmap(whiteBoard.getBitmap(), matrix, null);
    }
}
