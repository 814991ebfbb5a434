package com.drabefen.fastmeetingcloud.util;

import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drabefen.manager.model.VideoInfo;

/**
 * 视频区的尺寸计算: 小视频块、视频视图和画面(SurfaceView)的大小
 */
public class VideoHelper {

    /** 小视频之间的间隔(px) */
    public static final int VIDEO_INTERVAL_LEFT = 4;
    public static final int VIDEO_INTERVAL_TOP = 4;
    public static final int VIDEO_INTERVAL_RIGHT = 4;
    public static final int VIDEO_INTERVAL_BOTTOM = 4;

    /** 画面比例 16:9 */
    private static final float VIDEO_RATIO = 16f / 9f;

    /** 显示模式: 1 铺满(等比裁剪), 2 小视频(等比适应), 3 按摄像头尺寸 */
    private static final int DISPLAY_MODE_FILL = 1;

    private VideoHelper() {
    }

    private static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * 一个小视频块的宽高: 竖屏时屏幕宽度放两块, 横屏时屏幕高度放四块
     */
    public static int[] getSmallVideoBlockByOrientation(Context context, boolean isPortrait) {
        int[] screen = getScreenSize(context);
        int shortSide = Math.min(screen[0], screen[1]);
        int width;
        if (isPortrait) {
            width = shortSide / 2;
        } else {
            width = (int) (shortSide / 4 * VIDEO_RATIO);
        }
        int height = (int) (width / VIDEO_RATIO);
        return new int[]{width, height};
    }

    /**
     * 视频视图的布局参数: isSmall 时为一个小视频块, 否则铺满屏幕
     */
    public static ViewGroup.LayoutParams computeVideoViewLayoutParams(Context context, boolean isPortrait, boolean isSmall) {
        if (isSmall) {
            int[] block = getSmallVideoBlockByOrientation(context, isPortrait);
            return new FrameLayout.LayoutParams(block[0], block[1]);
        }
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 本地画面的宽高: 竖屏时宽高互换(摄像头横向出图)
     */
    public static int[] adjustCameraSize(Context context, VideoInfo videoInfo, Camera.Size previewSize) {
        if (previewSize == null) {
            return null;
        }
        boolean isPortrait = context.getResources().getDisplayMetrics().heightPixels
                > context.getResources().getDisplayMetrics().widthPixels;
        return isPortrait ? new int[]{previewSize.height, previewSize.width}
                : new int[]{previewSize.width, previewSize.height};
    }

    /**
     * 画面(SurfaceView)在视频视图中的布局参数: 无摄像头尺寸或铺满模式时填满视图, 否则按比例适应并居中
     */
    public static ViewGroup.LayoutParams computeSurfaceViewParam(int[] cameraSize, int displayMode, View parent) {
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
        if (cameraSize == null || displayMode == DISPLAY_MODE_FILL || parentWidth <= 0 || parentHeight <= 0
                || cameraSize[0] <= 0 || cameraSize[1] <= 0) {
            return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        float scale = Math.min((float) parentWidth / cameraSize[0], (float) parentHeight / cameraSize[1]);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (cameraSize[0] * scale), (int) (cameraSize[1] * scale));
        params.gravity = android.view.Gravity.CENTER;
        return params;
    }
}
