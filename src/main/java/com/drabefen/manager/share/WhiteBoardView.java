/*
 * Draws a WhiteBoard's bitmap into an Android view and keeps the board's stored view size in step
 * with the view. setWhiteBoard, onSizeChanged and onDraw pass the view's width and height to
 * WhiteBoardOperation.setViewSize only when ownsViewport returns true, which it never does in this
 * class. A subclass that returns true there draws with the board's own scale and offset, while
 * this class fits the whole bitmap inside the view. Attach and detach register the view with
 * WhiteBoardOperation. onDraw asks for a redraw when the board has no bitmap yet, then draws
 * through one reused Matrix.
 */
package com.drabefen.manager.share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the current page of one whiteboard (used both by thumbnails and by the meeting's whiteboard
 * area).
 */
public class WhiteBoardView extends View {

    /** The page turn callback. */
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
        // getWidth() is 0 before the first layout, so the size is not set here then; onSizeChanged
        // sets it once the view is measured.
        if (whiteBoard != null && getWidth() > 0 && ownsViewport()) {
            WhiteBoardOperation.setViewSize(whiteBoard, getWidth(), getHeight());
        }
        invalidate();
    }

    public void addChangePageCallback(ChangePageCallback callback) {
        // Skips null and any callback already in the list, so each listener is held once.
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
        if (whiteBoard != null && ownsViewport()) {
            WhiteBoardOperation.setViewSize(whiteBoard, w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (whiteBoard == null) {
            return;
        }
        // A board without a bitmap is redrawn first, and getBitmap() is read again when drawing
        // below.
        if (whiteBoard.getBitmap() == null) {
            WhiteBoardOperation.redrawBitmap(whiteBoard);
        }
        // The matrix is a field reused on every frame, so it must be reset before any transform is
        // added.
        matrix.reset();
        if (ownsViewport()) {
            // Re-syncs when the board's stored viewWidth/viewHeight differ from this view, and is
            // skipped while the width is still 0.
            if (getWidth() > 0 && (whiteBoard.viewWidth != getWidth() || whiteBoard.viewHeight != getHeight())) {
                WhiteBoardOperation.setViewSize(whiteBoard, getWidth(), getHeight());
            }
            // Scale first, then translate: postTranslate applies after the scale, so the offsets
            // are in view pixels, not bitmap pixels.
            matrix.postScale(whiteBoard.getScale(), whiteBoard.getScale());
            matrix.postTranslate(whiteBoard.getOffsetX(), whiteBoard.getOffsetY());
        } else {
            // A thumbnail shows the whole page centred and does not change the whiteboard's scale
            // or offset.
            float scale = Math.min((float) getWidth() / whiteBoard.getBitmapWidth(),
                    (float) getHeight() / whiteBoard.getBitmapHeight());
            // Example: a 200x100 view and a 400x400 bitmap give scale min(0.5, 0.25) = 0.25, a
            // 100x100 image, shifted by (50, 0) to centre it.
            matrix.postScale(scale, scale);
            matrix.postTranslate((getWidth() - whiteBoard.getBitmapWidth() * scale) / 2,
                    (getHeight() - whiteBoard.getBitmapHeight() * scale) / 2);
        }
        canvas.drawBitmap(whiteBoard.getBitmap(), matrix, null);
    }

    /** Whether this view (an operable one) sets the whiteboard's display area; a thumbnail not. */
    protected boolean ownsViewport() {
        // Returning true in a subclass makes the view set the board's view size and draw with its
        // scale and offset.
        return false;
    }
}
