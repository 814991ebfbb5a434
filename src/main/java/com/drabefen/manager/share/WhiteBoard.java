/*
 * Holds one whiteboard share's page state and the fields that WhiteBoardOperation reads and writes
 * directly. These are the graphics of each page, the background picture of each page, the rendered
 * bitmap and its size, and the scale and offsets that place the bitmap in the view. Pages count
 * from 1. The scroll helpers keep offsetY between 0 (top) and the value at which the bitmap's
 * bottom meets the view's bottom.
 */
package com.drabefen.manager.share;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.drabefen.nativeapi.adaptor.WbData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One whiteboard: the graphics and background of each page, and the bitmap, scale and offset used
 * to show it (kept by WhiteBoardOperation).
 */
public class WhiteBoard extends BaseShareBean {

    /** The default page size. */
    static final int DEFAULT_WIDTH = 1280;
    static final int DEFAULT_HEIGHT = 720;

    /**
     * Pages are 1-based, so a new whiteboard starts on page 1.
     */
    public int currentPage = 1;

    private int totalPage = 1;

    /** The points of the stroke being drawn. */
    public List<Point> pointList = new ArrayList<>();

    /** The graphic being drawn. */
    public WBGraphics.WBGraphicsObj wbGraphicsObj;

    private WbData.PWBData pwbData;

    private int backgroundColor = Color.WHITE;

    private String localPath;

    private String guid;

    private int scaleMode;

    private int degrees;

    /**
     * Filled on demand by getGraphics; callers synchronise on a page's list while iterating over
     * it or changing it.
     */
    final Map<Integer, List<WBGraphics.WBGraphicsObj>> pageGraphics = new HashMap<>();

    final Map<Integer, WBGraphics.WBPictureGraphics> pageBackgrounds = new HashMap<>();

    /**
     * Null until WhiteBoardOperation creates it at bitmapWidth x bitmapHeight; it is set back to
     * null whenever that size changes, so it gets rebuilt.
     */
    Bitmap bitmap;

    int bitmapWidth = DEFAULT_WIDTH;
    int bitmapHeight = DEFAULT_HEIGHT;

    /**
     * Bitmap pixels times scale give view pixels, and the offsets are where the bitmap's top-left
     * corner sits in the view.
     */
    float scale = 1f;
    float offsetX;
    float offsetY;

    /** The display area. */
    int viewWidth;
    int viewHeight;

    public WhiteBoard() {
        setType(RoomWndState.DataType.DATA_TYPE_WB);
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPwbData(WbData.PWBData pwbData) {
        this.pwbData = pwbData;
        // The document's file name becomes the title only while no title is set.
        if (getTitle() == null && pwbData != null && pwbData.document != null) {
            setTitle(pwbData.document.fileName);
        }
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public int getDegrees() {
        return degrees;
    }

    void setDegrees(int degrees) {
        this.degrees = degrees;
    }

    public List<WBGraphics.WBGraphicsObj> getGraphics(int page) {
        // A missing page gets an empty list stored in the map, so later calls return the same
        // object, which callers can use as a lock.
        List<WBGraphics.WBGraphicsObj> list = pageGraphics.get(page);
        if (list == null) {
            list = new ArrayList<>();
            pageGraphics.put(page, list);
        }
        return list;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    public float getScale() {
        return scale;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public boolean isAtFirstScreen() {
        // At the top when the bitmap's top edge is at or below the view's top.
        return offsetY >= 0;
    }

    public boolean isAtLastScreen() {
        // For example, with bitmap height 720, scale 2 and view height 800, this is true once
        // offsetY is -640 or less.
        return offsetY + bitmapHeight * scale <= viewHeight;
    }

    public void setScrollScreenTop() {
        offsetY = 0;
    }

    public void setScrollScreenBottom() {
        // Clamped to 0, so a bitmap shorter than the view stays at the top; 720 x 2 in an 800 view
        // gives -640.
        offsetY = Math.min(0, viewHeight - bitmapHeight * scale);
    }
}
