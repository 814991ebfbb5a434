/*
 * Turns touch events on a whiteboard view into strokes, vertical drags and page-turn requests. A
 * touch down that passes canDraw starts a stroke through WhiteBoardOperation.willDraw, each move
 * extends it through drawing, and the release finishes it through drawed. A second finger or a
 * cancel abandons the stroke through stopDraw(false). The drawing flag carries this state between
 * events.
 */
package com.drabefen.manager.share;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A whiteboard view that can be drawn on and dragged to turn pages. One finger draws with the pen
 * or erases according to the draw mode (this needs the presenter or annotation permission), or else
 * drags; a quick horizontal swipe turns the page.
 */
public class MarkZoomWbView extends WhiteBoardView implements View.OnTouchListener {

    /** Draw mode: 2 / 4 eraser, 7 pen. */
    private int drawModel = WhiteBoardOperation.DRAW_PEN;

    private int color = Color.BLACK;

    /**
     * The int passed to the constructor is narrowed to a byte, so values outside -128..127 wrap.
     */
    private final byte lineWidth;

    /** Annotation mode (drawing over shared content). */
    public boolean isMark;

    /**
     * True only from a touch down that passed canDraw until the release, pointer-down or cancel
     * that ends it; it decides whether moves draw or drag.
     */
    private boolean drawing;

    private float lastX;
    private float lastY;
    /**
     * Touch-down x, compared with the release x to detect a page-turn swipe.
     */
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

    /**
     * Every mode other than the pen maps to the eraser, so both 2 and 4 erase.
     */
    private int getOperationType() {
        return drawModel == WhiteBoardOperation.DRAW_PEN ? WhiteBoardOperation.DRAW_PEN : WhiteBoardOperation.DRAW_ERASER;
    }

    private boolean canDraw() {
        WhiteBoard whiteBoard = getWhiteBoard();
        // Needs a whiteboard with a positive id and the model's speaker-or-annotation check.
        return whiteBoard != null && whiteBoard.getId() > 0
                && WhiteBoardModel.getInstance().isMainSpeakerOrMark();
    }

    /**
     * Ends the stroke being drawn; it is dropped when sendToRemote is false.
     */
    public void stopDraw(boolean sendToRemote) {
        // Guards repeated calls, such as a pointer-down followed by a cancel, so a stroke is never
        // finished twice.
        if (!drawing) {
            return;
        }
        drawing = false;
        WhiteBoard whiteBoard = getWhiteBoard();
        if (sendToRemote) {
            WhiteBoardOperation.drawed(whiteBoard, getOperationType(), true);
        } else {
            // Dropping the pending graphic and its points, then redrawing from the stored
            // graphics, wipes the segments already painted during the move.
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
        // Coordinates are truncated to whole pixels before WhiteBoardOperation converts them to
        // bitmap space.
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
                // A second finger abandons the stroke without sending it.
                stopDraw(false);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    WhiteBoardOperation.drawing(whiteBoard, getOperationType(), x, y);
                } else if (event.getPointerCount() == 1 && !isMark) {
                    // Only vertical drags happen here (dx is always 0), and lastY holds the
                    // previous event's y, so each move scrolls by the step since the last event.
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
                    // A release left of the touch-down goes to the next page, and one to the right
                    // goes to the previous page. For example, with width 900, down at 700 and up
                    // at 350, the distance 350 exceeds 300, so page 3 asks for page 4 when the
                    // total is at least 4.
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
        // Consumes every event while a whiteboard is attached, so the moves and the release that
        // follow the down reach this listener.
        return true;
    }
}
