/*
 * Turns pen positions reported by RobotPenModel into freehand strokes on the shared whiteboard. A
 * lazily created single instance registers itself as the model's position listener when it is
 * built and unregisters in releaseObj. Each sample is scaled into the whiteboard's displayed area
 * while keeping the pen's aspect ratio, then centered and shifted by the whiteboard offset. A
 * two-state flag turns press and lift changes into willDraw, drawing and drawed calls.
 * setWhiteBoardView has to be called before the first sample that passes the guard, because the
 * view is used without a null check.
 */
package com.drabefen.manager.robotPen;

import android.graphics.Color;

import cn.robotpen.model.DevicePoint;

import com.drabefen.manager.share.WhiteBoard;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.manager.share.WhiteBoardOperation;
import com.drabefen.manager.share.WhiteBoardView;
import com.drabefen.manager.util.ScreenDeskUtil;

/**
 * 点触笔移动的坐标点转为白板上对应的点
 */
public class RobotPenWbPointConverter implements RobotPenModel.IPenPositionChangedListener {

    private static RobotPenWbPointConverter instance = null;

    /**
     * The first call builds the instance, and the constructor registers it with RobotPenModel.
     */
    public static RobotPenWbPointConverter getInstance() {
        if ( instance == null ) {
            instance = new RobotPenWbPointConverter();
        }

        return instance;
    }

    /**
     * After release, the next getInstance builds a fresh instance with black ink, drawing allowed
     * and no view.
     */
    static void releaseObj() {
        if ( instance != null ) {
            instance.removeRobotPenListener();
            instance = null;
        }
    }

    private RobotPenWbPointConverter() {
        RobotPenModel.getInstance().addPenPositionChangedListener(this);
    }

    private void removeRobotPenListener() {
        RobotPenModel.getInstance().removePenPositionChangedListener(this);
    }

    private WhiteBoardView whiteBoardView;

    public void setWhiteBoardView(WhiteBoardView view) {
        this.whiteBoardView = view;
    }

    /**
     * 能否进行笔记的绘制
     */
    private boolean canDraw = true;

    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    /**
     * 颜色
     */
    private int penColor = Color.BLACK;

    public void setColor(int color) {
        this.penColor = color;
    }

    /**
     * 点触笔当前的状态
     */
    private static final int STATE_LEAVE = 0x00; // 抬起
    /**
     * penState is compared against these codes; any other code matches no branch and draws
     * nothing.
     */
    private static final int STATE_PRESS_DOWN = 0x11; // 接触屏幕
    private static final int STATE_SUSPEND = 0x10; // 悬空状态

    // 1: 等待落笔，0: 正在书写
    private int penAction = 1;

    /**
     *
     * @param deviceType
     *            设备型号
     * @param x
     *            图像X轴坐标
     * @param y
     *            图像Y轴坐标
     * @param pressure
     *            笔压
     * @param penState
     *            笔状态
     */
    @Override
    public void onPenPositionChanged(int deviceType, int x, int y, int pressure, byte penState) {
        // 在后台、不能画图、不是演讲者、不是标注人不能画图
        if ( ScreenDeskUtil.isBackDesk || ! canDraw || ! WhiteBoardModel.getInstance().isMainSpeakerOrMark() ) {
            return;
        }

        DevicePoint devicePoint = DevicePoint.obtain(deviceType, x, y, pressure, penState);

        float width = devicePoint.getWidth();
        float height = devicePoint.getHeight();
        WhiteBoard whiteBoard = whiteBoardView.getWhiteBoard();
        // The bitmap size times scale gives the whiteboard's size as displayed.
        float wbWidth = whiteBoard.getBitmapWidth() * whiteBoard.getScale();
        float wbHeight = whiteBoard.getBitmapHeight() * whiteBoard.getScale();

        float mapWidth;
        float mapHeight;
        // Fits the pen area inside the whiteboard: for a 1000×500 pen area on an 800×800 board, 2
        // > 1, so mapWidth = 800 and mapHeight = 500×800/1000 = 400.
        if ( (width / height) <= (wbWidth / wbHeight) ) {
            //以高为基准计算实际区域内的宽
            mapHeight = wbHeight;
            mapWidth = width * mapHeight / height;
        } else {
            //以宽为基准计算实际区域内的高
            mapWidth = wbWidth;
            mapHeight = height * mapWidth / width;
        }

        // 在 mapWidth 和 mapHeight 的区域内的位置
        float toX = devicePoint.getWindowX(mapWidth);
        float toY = devicePoint.getWindowY(mapHeight);

        // 实际区域在白板内的位置
        toX += (wbWidth - mapWidth) / 2;
        // Centers the fitted area: in that example y gains (800−400)/2 = 200 and x gains 0.
        toY += (wbHeight - mapHeight) / 2;

        // 偏移
        toX += whiteBoard.getOffsetX();
        toY += whiteBoard.getOffsetY();

        // A press while waiting starts a stroke with the current color, a press while writing
        // extends it, and a lift or hover while writing ends it; the int casts truncate the
        // coordinates.
        if ( penAction == 1 && penState == STATE_PRESS_DOWN ) {
            penAction = 0;
            WhiteBoardOperation.willDraw(whiteBoard, WhiteBoardOperation.DRAW_PEN, penColor, (byte) 2, (int) toX, (int) toY);
        } else if ( penAction == 0 && penState == STATE_PRESS_DOWN ) {
            WhiteBoardOperation.drawing(whiteBoard, WhiteBoardOperation.DRAW_PEN, (int) toX, (int) toY);
        } else if ( penAction == 0 && (penState == STATE_LEAVE || penState == STATE_SUSPEND) ) {
            penAction = 1;
            WhiteBoardOperation.drawed(whiteBoard, WhiteBoardOperation.DRAW_PEN, true);
        }
    }
}
