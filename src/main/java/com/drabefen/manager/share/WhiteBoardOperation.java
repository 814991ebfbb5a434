/*
 * Provides static helpers that keep a WhiteBoard's per-page graphics, render its current page into
 * its bitmap, and place that bitmap in the attached views. A stroke runs willDraw, then drawing
 * for each move, then drawed. Points are converted from view to bitmap coordinates, pen segments
 * are painted as they arrive, and at the end the whole stroke or the eraser's hit list goes to the
 * model set by setWhiteBoardModel. Changes of size, scale, offset or rotation recompute the
 * placement and invalidate only the views that show that whiteboard. releaseObj clears the shared
 * model and the shared view list.
 */
package com.drabefen.manager.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.drabefen.log.Logger;
import com.drabefen.manager.util.ColorUtils;
import com.drabefen.manager.util.MeetingConstants;
import com.drabefen.nativeapi.adaptor.WBGraphics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Local whiteboard drawing: storing and reading graphics, redrawing the bitmap,
 * scale/offset/rotation, and turning touch or pen tracks into graphics handed to WhiteBoardModel.
 */
public class WhiteBoardOperation {

    private static final String TAG = "WhiteBoardOperation";

    /** Draw mode: pen. */
    public static final int DRAW_PEN = 7;
    /** Draw mode: eraser. */
    public static final int DRAW_ERASER = 4;

    /** How near the eraser must come to hit (in bitmap coordinates). */
    private static final int ERASER_RANGE = 12;

    /**
     * Null until setWhiteBoardModel is called; drawed does nothing while it is null.
     */
    private static WhiteBoardModel whiteBoardModel;

    /** 0 fit the width (portrait), 1 fit the page (landscape), 2 keep the current (landscape). */
    private static int scaleMode;

    private static int offsetMode;

    /**
     * Views register through attachView, and refreshViews invalidates those whose whiteboard is
     * the one that changed.
     */
    private static final List<WhiteBoardView> views = new ArrayList<>();

    private WhiteBoardOperation() {
    }

    public static void setWhiteBoardModel(WhiteBoardModel model) {
        whiteBoardModel = model;
    }

    public static int getScaleMode() {
        return scaleMode;
    }

    public static void setScaleMode(int mode) {
        scaleMode = mode;
    }

    public static void setOffsetMode(int mode) {
        offsetMode = mode;
    }

    static void attachView(WhiteBoardView view) {
        // Duplicates are ignored, so each view is invalidated once per refresh.
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    static void detachView(WhiteBoardView view) {
        views.remove(view);
    }

    private static void refreshViews(WhiteBoard whiteBoard) {
        for (WhiteBoardView view : views) {
            if (view.getWhiteBoard() == whiteBoard) {
                // postInvalidate allows a refresh to be requested from any thread.
                view.postInvalidate();
            }
        }
    }

    // ---------------- Graphics data ----------------

    public static void addGraphics(WhiteBoard whiteBoard, int page, WBGraphics.WBGraphicsObj obj) {
        List<WBGraphics.WBGraphicsObj> list = whiteBoard.getGraphics(page);
        // Locks the page list, so a redraw iterating it on another thread never sees it change
        // mid-loop.
        synchronized (list) {
            list.add(obj);
        }
    }

    public static void removeGraphics(WhiteBoard whiteBoard, int page, long objId) {
        List<WBGraphics.WBGraphicsObj> list = whiteBoard.getGraphics(page);
        synchronized (list) {
            // Removes every object with that id, not just the first one.
            for (Iterator<WBGraphics.WBGraphicsObj> it = list.iterator(); it.hasNext(); ) {
                if (it.next().id == objId) {
                    it.remove();
                }
            }
        }
    }

    public static void removeGraphicsList(WhiteBoard whiteBoard, int page, List<Long> objIds) {
        // Each id locks and scans the list separately.
        for (Long id : objIds) {
            removeGraphics(whiteBoard, page, id);
        }
    }

    public static void setPageBackground(WhiteBoard whiteBoard, int page, WBGraphics.WBPictureGraphics picture) {
        whiteBoard.pageBackgrounds.put(page, picture);
        // The first background that carries a guid fills in the whiteboard's guid when it has
        // none.
        if (picture != null && picture.fileGuid != null && whiteBoard.getGuid() == null) {
            whiteBoard.setGuid(picture.fileGuid);
        }
    }

    /**
     * The size of the page's background picture is the page size.
     */
    public static void resetPointInPage(WhiteBoard whiteBoard, long page, WBGraphics.WBPictureGraphics picture) {
        // Only the current page's picture resizes the bitmap.
        if (picture == null || picture.fileName == null || page != whiteBoard.getCurrentPage()) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the picture's dimensions, without decoding its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.fileName, options);
        // A failed read leaves non-positive sizes, so the old size is kept.
        if (options.outWidth > 0 && options.outHeight > 0) {
            whiteBoard.bitmapWidth = options.outWidth;
            whiteBoard.bitmapHeight = options.outHeight;
            // Dropping the bitmap makes the next ensureBitmap create one at the new size.
            whiteBoard.bitmap = null;
        }
    }

    // ---------------- Bitmap ----------------

    private static Bitmap ensureBitmap(WhiteBoard whiteBoard) {
        if (whiteBoard.bitmap == null) {
            // ARGB_8888 uses 4 bytes per pixel, so the default 1280x720 bitmap takes 3,686,400
            // bytes.
            whiteBoard.bitmap = Bitmap.createBitmap(whiteBoard.bitmapWidth, whiteBoard.bitmapHeight, Bitmap.Config.ARGB_8888);
        }
        return whiteBoard.bitmap;
    }

    public static void redrawBitmap(WhiteBoard whiteBoard) {
        Canvas canvas = new Canvas(ensureBitmap(whiteBoard));
        // Fills the whole bitmap first, so erased or removed strokes disappear.
        canvas.drawColor(whiteBoard.getBackgroundColor());
        WBGraphics.WBPictureGraphics background = whiteBoard.pageBackgrounds.get(whiteBoard.getCurrentPage());
        // The background is decoded from disk on every redraw and stretched to the bitmap size.
        if (background != null && background.fileName != null && new File(background.fileName).exists()) {
            Bitmap picture = BitmapFactory.decodeFile(background.fileName);
            if (picture != null) {
                canvas.drawBitmap(picture, null, new Rect(0, 0, whiteBoard.bitmapWidth, whiteBoard.bitmapHeight), null);
            }
        }
        List<WBGraphics.WBGraphicsObj> list = whiteBoard.getGraphics(whiteBoard.getCurrentPage());
        synchronized (list) {
            for (WBGraphics.WBGraphicsObj obj : list) {
                drawObject(canvas, obj);
            }
        }
        refreshViews(whiteBoard);
    }

    public static void drawGrapics(WhiteBoard whiteBoard, WBGraphics.WBGraphicsObj obj) {
        // Paints one object on top without clearing; drawing uses this for live pen segments.
        drawObject(new Canvas(ensureBitmap(whiteBoard)), obj);
        refreshViews(whiteBoard);
    }

    private static void drawObject(Canvas canvas, WBGraphics.WBGraphicsObj obj) {
        // Only point-based graphics are drawn; any other object is skipped.
        if (!(obj instanceof WBGraphics.WBPointGraphics)) {
            return;
        }
        WBGraphics.WBPointGraphics graphics = (WBGraphics.WBPointGraphics) obj;
        if (graphics.point == null || graphics.point.length == 0) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ColorUtils.cppColorToJavaColor((int) graphics.pointColor));
        // Widths below 1 are raised to 1.
        paint.setStrokeWidth(Math.max(1, graphics.pointWidth));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        Point[] p = graphics.point;
        // Text is tested first and drawn as a fill at its first point, with a fixed size of 24.
        if (obj instanceof WBGraphics.WBTextGraphics) {
            WBGraphics.WBTextGraphics text = (WBGraphics.WBTextGraphics) obj;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ColorUtils.cppColorToJavaColor((int) text.textColor));
            paint.setTextSize(24);
            canvas.drawText(text.text == null ? "" : text.text, p[0].x, p[0].y, paint);
        } else if (obj instanceof WBGraphics.WBPlaneGraphics && p.length >= 2) {
            // The first two points are opposite corners, normalised so either drag direction
            // works; (50,80) and (10,20) give the rectangle from 10,20 to 50,80.
            RectF rect = new RectF(Math.min(p[0].x, p[1].x), Math.min(p[0].y, p[1].y),
                    Math.max(p[0].x, p[1].x), Math.max(p[0].y, p[1].y));
            if (obj instanceof WBGraphics.WBEllipseGraphics) {
                canvas.drawOval(rect, paint);
            } else if (obj instanceof WBGraphics.WBRoundRectGraphics) {
                canvas.drawRoundRect(rect, 10, 10, paint);
            } else if (!(obj instanceof WBGraphics.WBPictureGraphics)) {
                // Reached for plane graphics that are neither ellipse, round rectangle nor
                // picture; picture graphics get no outline.
                canvas.drawRect(rect, paint);
            }
        } else if (p.length == 1) {
            // A one-point stroke is drawn as a dot.
            canvas.drawPoint(p[0].x, p[0].y, paint);
        } else {
            // Longer strokes join consecutive points with straight lines.
            Path path = new Path();
            path.moveTo(p[0].x, p[0].y);
            for (int i = 1; i < p.length; i++) {
                path.lineTo(p[i].x, p[i].y);
            }
            canvas.drawPath(path, paint);
        }
    }

    // ---------------- Display area, scale, scrolling, rotation ----------------

    static void setViewSize(WhiteBoard whiteBoard, int width, int height) {
        // Only a real size change refits, so repeated layout passes keep the current scroll.
        if (whiteBoard.viewWidth != width || whiteBoard.viewHeight != height) {
            whiteBoard.viewWidth = width;
            whiteBoard.viewHeight = height;
            fitBitmapForRect(whiteBoard);
        }
    }

    public static void fitBitmapForRect(WhiteBoard whiteBoard) {
        // Does nothing until the view has been measured.
        if (whiteBoard.viewWidth <= 0 || whiteBoard.viewHeight <= 0) {
            return;
        }
        // For example, a 1080x1920 view with a 1280x720 bitmap gives a width scale of 0.84375 and
        // a height scale of about 2.67. Both modes pick 0.84375, which gives offsetX 0 and offsetY
        // (1920 - 607.5) / 2 = 656.25.
        float scaleWidth = (float) whiteBoard.viewWidth / whiteBoard.bitmapWidth;
        float scaleHeight = (float) whiteBoard.viewHeight / whiteBoard.bitmapHeight;
        // Fitting the width lets the page scroll up and down; fitting the page centres the whole
        // page.
        whiteBoard.scale = whiteBoard.getScaleMode() == 0 ? scaleWidth : Math.min(scaleWidth, scaleHeight);
        whiteBoard.offsetX = (whiteBoard.viewWidth - whiteBoard.bitmapWidth * whiteBoard.scale) / 2;
        // Content taller than the view starts at the top (0) instead of at a negative centre.
        whiteBoard.offsetY = Math.max(0, (whiteBoard.viewHeight - whiteBoard.bitmapHeight * whiteBoard.scale) / 2);
        refreshViews(whiteBoard);
    }

    public static void changeFitWidthAndFitPageMode(WhiteBoard whiteBoard) {
        // Every mode other than 0 switches to 0, so mode 2 becomes 0.
        whiteBoard.setScaleMode(whiteBoard.getScaleMode() == 0 ? 1 : 0);
        fitBitmapForRect(whiteBoard);
    }

    public static void refreshScaleMode(WhiteBoard whiteBoard) {
        // Global mode 2 keeps each whiteboard's own mode; any other global mode overwrites it.
        if (scaleMode != 2) {
            whiteBoard.setScaleMode(scaleMode);
        }
        fitBitmapForRect(whiteBoard);
    }

    public static void scrollDownOneScreen(WhiteBoard whiteBoard) {
        // For example, with view height 800 and scaled height 2000, the limit is -1200: one screen
        // down from 0 gives -800, and the next is clamped to -1200.
        float min = Math.min(0, whiteBoard.viewHeight - whiteBoard.bitmapHeight * whiteBoard.scale);
        whiteBoard.offsetY = Math.max(min, whiteBoard.offsetY - whiteBoard.viewHeight);
        refreshViews(whiteBoard);
    }

    public static void scrollUpOneScreen(WhiteBoard whiteBoard) {
        // Clamped at 0, which is the top.
        whiteBoard.offsetY = Math.min(0, whiteBoard.offsetY + whiteBoard.viewHeight);
        refreshViews(whiteBoard);
    }

    /** Drags (after scaling). */
    static void moveBy(WhiteBoard whiteBoard, float dx, float dy) {
        // Unlike the screen scrolls, dragging is not clamped.
        whiteBoard.offsetX += dx;
        whiteBoard.offsetY += dy;
        refreshViews(whiteBoard);
    }

    public static void rotateByAngle(WhiteBoard whiteBoard, int angle) {
        // Normalises to 0..359, so -90 becomes 270.
        int turn = ((angle % 360) + 360) % 360;
        // Width and height swap only when the quarter-turn parity differs from that of the stored
        // angle: going from 0 to 90 swaps them, going from 90 to 270 does not.
        if ((turn / 90) % 2 != (((whiteBoard.getDegrees() % 360) + 360) % 360 / 90) % 2) {
            int width = whiteBoard.bitmapWidth;
            whiteBoard.bitmapWidth = whiteBoard.bitmapHeight;
            whiteBoard.bitmapHeight = width;
            whiteBoard.bitmap = null;
        }
        // Stores the angle as given, not normalised, and the next comparison normalises it.
        whiteBoard.setDegrees(angle);
        // Redraws at the possibly swapped size, then refits so the new shape is placed in the
        // view.
        redrawBitmap(whiteBoard);
        fitBitmapForRect(whiteBoard);
    }

    // ---------------- Local drawing ----------------

    private static Point toBitmapPoint(WhiteBoard whiteBoard, int x, int y) {
        // A non-positive scale falls back to 1, which avoids dividing by zero.
        float scale = whiteBoard.scale <= 0 ? 1 : whiteBoard.scale;
        // For example, with scale 0.5 and offset (100, 40), a touch at (300, 240) maps to bitmap
        // point (400, 400).
        return new Point((int) ((x - whiteBoard.offsetX) / scale), (int) ((y - whiteBoard.offsetY) / scale));
    }

    public static void willDraw(WhiteBoard whiteBoard, int type, int color, byte width, int x, int y) {
        WBGraphics.WBPencilGraphics pencil = new WBGraphics.WBPencilGraphics();
        // An eraser stroke is recorded with the empty object type. The colour swaps the red and
        // blue bytes and drops alpha: 0xFF336699 becomes 0x996633.
        pencil.objType = type == DRAW_ERASER ? WBGraphics.WBObjectType.WB_OBJECT_TYPE_EMPTY.getValue()
                : WBGraphics.WBObjectType.WB_OBJECT_TYPE_PENCIL.getValue();
        // The engine's colours are 0x00BBGGRR.
        pencil.pointColor = ((color & 0xFF) << 16) | (color & 0xFF00) | ((color >> 16) & 0xFF);
        pencil.pointWidth = width;
        whiteBoard.wbGraphicsObj = pencil;
        // Each stroke gets a fresh list, so a list handed on earlier is never changed.
        whiteBoard.pointList = new ArrayList<>();
        whiteBoard.pointList.add(toBitmapPoint(whiteBoard, x, y));
    }

    public static void drawing(WhiteBoard whiteBoard, int type, int x, int y) {
        // Moves without a started stroke are ignored.
        if (whiteBoard.wbGraphicsObj == null) {
            return;
        }
        whiteBoard.pointList.add(toBitmapPoint(whiteBoard, x, y));
        // Eraser points are collected but not painted.
        if (type != DRAW_ERASER) {
            WBGraphics.WBPencilGraphics segment = whiteBoard.wbGraphicsObj.cloneToWBPencil();
            segment.pointColor = ((WBGraphics.WBPencilGraphics) whiteBoard.wbGraphicsObj).pointColor;
            segment.pointWidth = ((WBGraphics.WBPencilGraphics) whiteBoard.wbGraphicsObj).pointWidth;
            int size = whiteBoard.pointList.size();
            // Only the newest segment, between the last two points, is painted; willDraw's first
            // point guarantees there are at least two.
            segment.point = new Point[]{whiteBoard.pointList.get(size - 2), whiteBoard.pointList.get(size - 1)};
            drawGrapics(whiteBoard, segment);
        }
    }

    /**
     * A stroke ends: for the pen it is added as a graphic (and sent to the meeting); for the eraser
     * the graphics it crossed are deleted.
     */
    public static void drawed(WhiteBoard whiteBoard, int type, boolean isEnd) {
        // Returns without effect when no stroke was started, no point was recorded, or no model is
        // set.
        if (whiteBoard.wbGraphicsObj == null || whiteBoard.pointList.isEmpty() || whiteBoardModel == null) {
            return;
        }
        if (type == DRAW_ERASER) {
            List<Long> hit = new ArrayList<>();
            List<WBGraphics.WBGraphicsObj> list = whiteBoard.getGraphics(whiteBoard.getCurrentPage());
            synchronized (list) {
                for (WBGraphics.WBGraphicsObj obj : list) {
                    // An object is hit when any of its stored points lies within 12 in both axes
                    // of any eraser point.
                    if (isHit(obj, whiteBoard.pointList)) {
                        hit.add(obj.id);
                    }
                }
            }
            if (!hit.isEmpty()) {
                // true marks the deletion as made on this device, the opposite of the false that
                // WhiteBoardNotify passes.
                whiteBoardModel.removeWBObjects(whiteBoard.getId(), whiteBoard.getCurrentPage(), hit, true);
            }
        } else {
            WBGraphics.WBPencilGraphics pencil = (WBGraphics.WBPencilGraphics) whiteBoard.wbGraphicsObj;
            // The whole point list becomes the pencil's points.
            pencil.point = whiteBoard.pointList.toArray(new Point[whiteBoard.pointList.size()]);
            whiteBoardModel.addWbObject(whiteBoard.getId(), whiteBoard.getCurrentPage(), pencil, true);
            // Redraws the page from the stored graphics after the model call.
            redrawBitmap(whiteBoard);
        }
        // With isEnd false, the stroke state is kept so more points can be added.
        if (isEnd) {
            whiteBoard.wbGraphicsObj = null;
            whiteBoard.pointList = new ArrayList<>();
        }
    }

    private static boolean isHit(WBGraphics.WBGraphicsObj obj, List<Point> points) {
        if (!(obj instanceof WBGraphics.WBPointGraphics) || ((WBGraphics.WBPointGraphics) obj).point == null) {
            return false;
        }
        for (Point p : ((WBGraphics.WBPointGraphics) obj).point) {
            for (Point e : points) {
                // A square test rather than a circle: (10,10) and (22,0) hit, while (10,10) and
                // (23,10) do not.
                if (Math.abs(p.x - e.x) <= ERASER_RANGE && Math.abs(p.y - e.y) <= ERASER_RANGE) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------- Saving ----------------

    /**
     * Saves the whiteboard's current page as a PNG picture.
     */
    public static String saveWBToLocal(WhiteBoard whiteBoard) {
        // Redrawing first makes sure the bitmap exists and matches the stored graphics.
        redrawBitmap(whiteBoard);
        File dir = new File(MeetingConstants.WHITE_BOARD_PICTURE_FOLDER_PATH, "save");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String name = (whiteBoard.getTitle() == null ? "whiteboard" : whiteBoard.getTitle())
                + "_" + whiteBoard.getCurrentPage() + "_" + System.currentTimeMillis() + ".png";
        // Characters not allowed in file names, and spaces, become underscores; "Q1: plan" becomes
        // "Q1__plan".
        File file = new File(dir, name.replaceAll("[\\\\/:*?\"<>| ]", "_"));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            whiteBoard.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.error(TAG, "save white board failed", e);
            // A write failure returns null, the same as a failed folder creation.
            return null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    public static void releaseObj() {
        // With the model gone, later drawed calls return early until setWhiteBoardModel is called
        // again.
        views.clear();
        whiteBoardModel = null;
    }
}
