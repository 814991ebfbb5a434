package com.drabefen.fastmeetingcloud.util;

import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drabefen.manager.model.VideoInfo;

/**
 * Size calculations for the video area: the small video blocks, the video views and the pictures
 * (SurfaceView).
 */
public class VideoHelper {

    /** The gap between small videos (px). */
    public static final int VIDEO_INTERVAL_LEFT = 4;
    public static final int VIDEO_INTERVAL_TOP = 4;
    public static final int VIDEO_INTERVAL_RIGHT = 4;
    public static final int VIDEO_INTERVAL_BOTTOM = 4;

    /** The picture's aspect ratio, 16:9. */
    private static final float VIDEO_RATIO = 16f / 9f;

    /** Display modes: 1 fill (cropped to scale), 2 small video (fitted), 3 by camera size. */
    private static final int DISPLAY_MODE_FILL = 1;

    private VideoHelper() {
    }

    private static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * The size of one small video block: two across the screen width in portrait, four along the
     * screen height in landscape.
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
     * The layout parameters of a video view: one small video block when isSmall, or else the full
     * screen.
     */
    public static ViewGroup.LayoutParams computeVideoViewLayoutParams(Context context, boolean isPortrait, boolean isSmall) {
        if (isSmall) {
            int[] block = getSmallVideoBlockByOrientation(context, isPortrait);
            return new FrameLayout.LayoutParams(block[0], block[1]);
        }
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The size of the local picture: width and height are swapped in portrait (the camera delivers
     * landscape images).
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
     * The layout parameters of the picture (SurfaceView) in its video view: it fills the view when
     * there is no camera size or in fill mode, or else is fitted to scale and centred.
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
