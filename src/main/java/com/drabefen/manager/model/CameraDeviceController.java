/*
 * Drives the device camera for a meeting client through one shared, lazily created controller. An
 * open call stores the Activity, reads its requested orientation, loads saved video settings and,
 * on entering a meeting, merges them with the conference's channel-0 parameters. It then opens a
 * camera, sets display rotation, and picks preview size, fps range, pixel format and focus mode.
 * The result goes to ConfDataContainer, is saved back to preferences, and goes to the size
 * listener. setSurfaceViewHolder starts a buffered preview whose frames go to VideoDevice, or a
 * cached placeholder frame while capture is disabled.
 */
package com.drabefen.manager.model;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.drabefen.log.Logger;
import com.drabefen.manager.R;
import com.drabefen.manager.config.ConfigEntity;
import com.drabefen.manager.config.ConfigService;
import com.drabefen.manager.config.DevicePlatform;
import com.drabefen.manager.share.VncSendModel;
import com.drabefen.manager.util.BitmapUtils;
import com.drabefen.nativeapi.adaptor.RoomConfig;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.VideoChannel;
import com.drabefen.nativeapi.adaptor.VideoChannelManager;
import com.drabefen.nativeapi.adaptor.VideoParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;
import com.drabefen.nativeapi.interfaces.UserManager;
import com.drabefen.nativeapi.interfaces.VideoDevice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CameraDeviceController {

    /**
     * The callback when watching preview size changed.
     */
    public interface PreviewSizeListener {

        /**
         * Called when preview size changed.
         *
         * @param size The new preview size.
         */
        void onPreviewSizeChanged(Camera.Size size);
    }

    /**
     * The facing constants (back 0, front 1) are passed straight to Camera.open as camera ids, so
     * the code assumes id 0 faces back and id 1 faces front.
     */
    private static final int DEFAULT_FRONT_CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private static final int DEFAULT_REAR_CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Below this many cameras, openCamera ignores the requested id and opens the rear id, and
     * switching between front and rear does nothing.
     */
    private static final int CAMERA_COUNT_DEFAULT = 2;

    /**
     * Result codes of the open methods: 0 on success, negative values for each failure kind.
     */
    public static final int OPEN_CAMERA_SUCCESS = 0;
    public static final int OPEN_CAMERA_NO_PERMISSION = -1;
    public static final int OPEN_CAMERA_HAS_OPENED = -2;
    public static final int OPEN_CAMERA_UNKNOWN_ERROR = -3;

    /**
     * These match the Android ActivityInfo values returned by Activity.getRequestedOrientation:
     * landscape 0, portrait 1, reverse landscape 8, reverse portrait 9.
     */
    private static final int SCREEN_ORIENTATION_LANDSCAPE = 0;
    private static final int SCREEN_ORIENTATION_PORTRAIT = 1;
    private static final int SCREEN_ORIENTATION_REVERSE_LANDSCAPE = 8;
    private static final int SCREEN_ORIENTATION_REVERSE_PORTRAIT = 9;

    private static String TAG = "CameraDeviceController";

    /**
     * Created on first getInstance call and kept for the life of the process, so every field below
     * is shared by all callers.
     */
    private static CameraDeviceController instance = null;


    /**
     * 视频流采集相关参数
     */
    private SurfaceHolder surfaceViewHolder;

    private Camera camera;
    private Camera.Size previewSize;
    private PreviewSizeListener previewSizeListener;

    private MeetingRoomConfState meetingRoomConfState;

    /**
     * Held weakly so the controller does not keep a finished Activity alive; every reader must
     * cope with get() returning null, and closeCamera drops it.
     */
    private WeakReference<Context> contextWeakReference;
    private int currentCameraId;
    private String[] deviceModes = {"Nexus 6"};
    /**
     * Stays -1 until an open method reads the Activity's requested orientation; -1 and any other
     * value outside the four constants skip rotation setup.
     */
    private int screenOrientation = -1;

    /**
     * The controller's working parameters: filled from preferences and conference config on open,
     * given rotationAngle by the orientation methods, and passed to ConfDataContainer.
     */
    private VideoParam videoParam = new VideoParam();
    /**
     * Static and rewritten by adjustVideoParamOnEnter (10 or 15), so the fallback frame rate used
     * when loading preferences depends on the last meeting entered.
     */
    private static int DEFAULT_MAX_FRAMER = 15;
    /**
     * Read on the camera callback thread by onPreviewFrame; when true, the placeholder image is
     * sent instead of camera frames.
     */
    private boolean isDisableCamera = false;
    ///添加不可用背景数据
    private byte [] disableData = null;
    /**
     * Upper bounds on width and height applied by adjustVideoParamOnEnter; changed through
     * setAdjustWH before entering a meeting.
     */
    private int adjustWidth = 640;
    private int adjustHeight = 480;

    /**
     * 是否开启自动对焦，当开启时只有在 setVideoParam() 或 openCameraOnEnter() 等重新进行参数设置时，才会设置为自动对焦
     * 若要实时起作用，则需要执行 setAutoFocus()
     */
    private boolean isOpenAutoFocus = true;


    /**
     * Private so only getInstance can create it; on a device that reports no cameras, the local
     * user's video channel list is cleared once here.
     */
    private CameraDeviceController() {
        VideoChannelManager vclmgr;
        RoomUserInfo localUserInfo  = UserManager.getInstance().getLocalUser();
        if( null != localUserInfo ){
            vclmgr = localUserInfo.vclmgr;
            if( getNumberOfCameras() < 1 ){
                vclmgr.clear();                                                 // 设备无摄像头时清空设备列表
                Logger.debug(TAG, "vclmgr clear... has no camera! ");
            }
        }
    }

    /**
     * Lazy creation on first use; the constructor reads the local user, so the first call should
     * come after UserManager has one.
     */
    public static CameraDeviceController getInstance() {

        if (instance == null) {
            instance = new CameraDeviceController();
        }

        return instance;
    }

    public void setPreviewSizeListener(PreviewSizeListener previewSizeListener) {
        this.previewSizeListener = previewSizeListener;
    }

    void setMeetingRoomConfState(MeetingRoomConfState meetingRoomConfState) {
        this.meetingRoomConfState = meetingRoomConfState;
    }

    /**
     * Keeps the new frame rate in the controller's own parameters, clamps the bitrate of param and
     * forces encoder 3, then reapplies everything to the open camera. Any exception is printed and
     * swallowed, so callers get no failure signal. param may be the videoParam field itself, as
     * adjustCameraResolution and setAutoFocus pass it.
     */
    synchronized void setVideoParam(VideoParam param) {
        try {
            videoParam.frameRate = param.frameRate;       //设置旧参数的帧率
            adjustVideoParamToRight(param);
            setCameraParamAndNotify(param);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Full reconfiguration of an open camera: preview size, fps range, format and focus are set,
     * then written with setParameters. param is then given the applied size and format, and the
     * result goes to ConfDataContainer. Preview is restarted on the saved holder, settings saved
     * and the size listener told. A null camera or param does nothing.
     */
    private void setCameraParamAndNotify(VideoParam param) throws Exception {
        if (null == camera || null == param) return;
        Camera.Parameters camParams = camera.getParameters();
        // get resolution
        List<Camera.Size> sizes = camParams.getSupportedPreviewSizes();
        printSupportedPreviewSizes(sizes);
        int fps = 0;
        int maxFramer = 0;
        List<int[]> fpsRanges = camParams.getSupportedPreviewFpsRange();
        // Picks the range with the highest maximum, breaking ties by the higher minimum; e.g.
        // [15000,15000], [7000,30000], [30000,30000] gives fps 30000 and maxFramer 30000. Camera
        // API ranges are frames per second times 1000.
        for (int[] fpsRange : fpsRanges) {
            if (fpsRange[fpsRange.length - 1] > maxFramer || (fpsRange[fpsRange.length - 1] == maxFramer && fpsRange[0] > fps)) {
                maxFramer = fpsRange[fpsRange.length - 1];
                fps = fpsRange[0];
            }
        }
        // Preview is stopped before parameters change; setSurfaceViewHolder below starts it again.
        camera.stopPreview();

        // May rewrite param.width and param.heigth to the chosen supported size.
        setPreviewSize(sizes, camParams, param);

        // Only the last range in the supported list is checked here, not the one chosen above.
        int[] realFps = fpsRanges.get(fpsRanges.size() - 1);

        // On TV devices whose last range tops out below 15 fps, a fixed 30 fps range is tried
        // first, falling back to the best range found above if setting it throws.
        if (realFps[realFps.length - 1] < 15000 && DevicePlatform.isTVDevice()) {
            try {
                camParams.setPreviewFpsRange(30000, 30000);
            } catch (Exception e) {
                Logger.error(TAG, e);
                camParams.setPreviewFpsRange(fps, maxFramer);
            }
        } else {
            camParams.setPreviewFpsRange(fps, maxFramer);
            Logger.info(TAG, "set fps Range: " + fps + " " + maxFramer);
        }
        //设置色彩空间参数
        List<Integer> listCurFormats = camParams.getSupportedPreviewFormats();
        // Needs the stored context only to show a toast; with no context the camera's current
        // format is left as it is.
        setPreviewFormats(listCurFormats, camParams);
        Camera.Size size = camParams.getPreviewSize();
        Logger.info(TAG, "Preview size " + size.width + "x" + size.height + " has applied.");
        // Continuous video focus is used only on the rear camera, when the device supports it and
        // isOpenAutoFocus is set; otherwise a fixed-style mode from getNotAutoFocusMode is set.
        if (isRearCamera() && isSupportedAutoFocusMode() && isOpenAutoFocus) {
            //开启摄像头自动对焦
            camParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            Logger.info(TAG, "已启用FOCUS_MODE_CONTINUOUS_VIDEO自动对焦模式");
        } else {
            //关闭自动对焦功能
            String falseFocus = getNotAutoFocusMode();
            camParams.setFocusMode(falseFocus);
            Logger.info(TAG, "未启用自动对焦,当前对焦模式:" + falseFocus);
        }
        // All changes above exist only in camParams until this call; the reads below come back
        // from the camera.
        camera.setParameters(camParams);

        // param now carries the size the camera actually accepted, which may be smaller than the
        // one asked for.
        param.width = camera.getParameters().getPreviewSize().width;
        param.heigth = camera.getParameters().getPreviewSize().height;


        // Each supported preview format maps to a colour-space code for the encoder: RGB_565 to 6,
        // NV21 to 9, YV12 to 2. Any other format skips applyVideoParam, so nothing goes to
        // ConfDataContainer.
        switch (camera.getParameters().getPreviewFormat()) {
            case ImageFormat.RGB_565:
                applyVideoParam(param, 6);
                break;
            case ImageFormat.NV21:
                applyVideoParam(param, 9);
                break;
            case ImageFormat.YV12:
                applyVideoParam(param, 2);
                break;
        }

        // Restarts preview with the new size and format on the last holder; does nothing if no
        // holder has been set yet.
        setSurfaceViewHolder(surfaceViewHolder);

        // Saves the conference's channel-0 values, not param, to preferences.
        saveParamToSharePreference();
        notifyPreviewSizeChanged();
    }

    /**
     * Reports only real changes: the listener is called when the camera's preview size differs in
     * width or height from the last one reported. closeCamera clears previewSize, so the first
     * configuration after reopening always reports.
     */
    private void notifyPreviewSizeChanged() {
        if (previewSizeListener != null) {

            Camera.Size curPreviewSize = camera.getParameters().getPreviewSize();
            if (curPreviewSize != null
                    && (previewSize == null || !curPreviewSize.equals(previewSize))) {
                previewSize = curPreviewSize;
                Logger.info(TAG, "curPreviewSize width = " + curPreviewSize.width
                        + ", height = " + curPreviewSize.height);
                previewSizeListener.onPreviewSizeChanged(curPreviewSize);
            }
        }
    }

    /**
     * True for any value other than the four known orientations, including the -1 start value.
     */
    private boolean isOrientationIllegal() {
        return screenOrientation != SCREEN_ORIENTATION_PORTRAIT
                && screenOrientation != SCREEN_ORIENTATION_LANDSCAPE
                && screenOrientation != SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                && screenOrientation != SCREEN_ORIENTATION_REVERSE_PORTRAIT;
    }

    /**
     * Does nothing without an open camera or a known orientation; otherwise sets both the
     * on-screen rotation and videoParam.rotationAngle, which openCamera then sends to
     * ConfDataContainer.
     */
    private void setDisplayOrientation() {
        if (camera != null && !isOrientationIllegal()) {
            if (isSpecialDevice())
                setSpecialDeviceOrientation();
            else
                setNormalDeviceOrientation();
        }
    }

    /**
     * Rotation for devices whose model matches deviceModes. In portrait the front camera is drawn
     * at 270 instead of 90 and reports 90, and in landscape it is drawn and reported at 180;
     * reverse orientations mirror this.
     */
    private void setSpecialDeviceOrientation() {
        switch (screenOrientation) {
            case SCREEN_ORIENTATION_PORTRAIT:
                if (isRearCamera()) {
                    camera.setDisplayOrientation(90);
                } else {
                    camera.setDisplayOrientation(270);
                }
                videoParam.rotationAngle = 90;
                break;
            case SCREEN_ORIENTATION_LANDSCAPE:
                if (isRearCamera()) {
                    camera.setDisplayOrientation(0);
                    videoParam.rotationAngle = 0;
                } else {
                    camera.setDisplayOrientation(180);
                    videoParam.rotationAngle = 180;
                }
                break;
            case SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                if (isRearCamera()) {
                    camera.setDisplayOrientation(270);
                } else {
                    camera.setDisplayOrientation(90);
                }
                videoParam.rotationAngle = 270;
                break;
            case SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                if (isRearCamera()) {
                    camera.setDisplayOrientation(180);
                    videoParam.rotationAngle = 180;
                } else {
                    camera.setDisplayOrientation(0);
                    videoParam.rotationAngle = 0;
                }
                break;
        }
    }

    /**
     * Rotation for all other devices: the display angle depends only on screen orientation, while
     * the reported angle in the two portrait cases differs by camera, e.g. portrait front gives
     * display 90 but rotationAngle 270.
     */
    private void setNormalDeviceOrientation() {
        switch (screenOrientation) {
            case SCREEN_ORIENTATION_PORTRAIT:
                camera.setDisplayOrientation(90);
                if (isRearCamera())
                    videoParam.rotationAngle = 90;
                else
                    videoParam.rotationAngle = 270;

                break;
            case SCREEN_ORIENTATION_LANDSCAPE:
                camera.setDisplayOrientation(0);
                videoParam.rotationAngle = 0;
                break;
            case SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                camera.setDisplayOrientation(270);
                if (isRearCamera())
                    videoParam.rotationAngle = 270;
                else
                    videoParam.rotationAngle = 90;
                break;
            case SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                camera.setDisplayOrientation(180);
                videoParam.rotationAngle = 180;
                break;
        }
    }



    /**
     * Chooses the largest supported size whose width and height both fit within param. E.g.
     * request 700x500 with 1280x720, 640x480 and 352x288 supported gives 640x480, and param is
     * rewritten to it. If nothing fits, param and the camera's size stay as they were.
     */
    private void setPreviewSize(List<Camera.Size> sizes, Camera.Parameters camParams, VideoParam param) {
        Camera.Size tempsize = null;
        List<Camera.Size> listSize = new ArrayList<Camera.Size>();
        for (Camera.Size size : sizes) {
            if (size.width <= param.width && size.height <= param.heigth) {                           //过滤掉比当前视频流设置大的分辨率
                listSize.add(size);
            }
        }
        // Compares by area, so with 640x360 and 480x480 both fitting, 640x360 wins (230400 against
        // 230400 keeps the first met).
        for (Camera.Size size : listSize) {
            if (tempsize == null || size.height * size.width > tempsize.width * tempsize.height) {   //求出小于摄像头中最大的摄像头分辨率
                tempsize = size;
            }
        }
        // Only a found size is applied; otherwise the camera keeps its current preview size.
        if (tempsize != null) {
            param.width = tempsize.width;                                                //设置这个比较大摄像头的分辨率
            param.heigth = tempsize.height;
            camParams.setPreviewSize(tempsize.width, tempsize.height);
        }
    }

    /**
     * Sets the first supported of NV21, YV12, RGB_565 in that order; if none is listed, a toast is
     * shown and the format is left unchanged.
     */
    private void setPreviewFormats(List<Integer> listCurFormats, Camera.Parameters camParams) {
        if(contextWeakReference==null||contextWeakReference.get()==null){
            return;
        }
        Context context = contextWeakReference.get();
        // NV21 is preferred because it matches the NV21 placeholder frame and gets encoder code 9.
        if (listCurFormats.contains(ImageFormat.NV21)) {
            camParams.setPreviewFormat(ImageFormat.NV21);
        } else if (listCurFormats.contains(ImageFormat.YV12)) {
            camParams.setPreviewFormat(ImageFormat.YV12);
        } else if(listCurFormats.contains(ImageFormat.RGB_565)){
            camParams.setPreviewFormat(ImageFormat.RGB_565);
        }else {
            Toast.makeText(context, "color space is not support", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Fills the encoder-related fields of param, overwriting any encoder choice with 3 and turning
     * off auto adjust, and passes it to ConfDataContainer.
     */
    private void applyVideoParam(VideoParam param, int tifCSP) {
        param.videoCsp = tifCSP;
        // One key frame every two seconds of video, e.g. 15 fps gives an interval of 30 frames.
        param.keyFrameInterval = param.frameRate * 2;
        param.autoAdjust = false;
        // 固定使用编码器 3
        if (param.encoderID != 3) {
            param.encoderID = 3;
        }

        ConfDataContainer.getInstance().applyVideoParam(param);
    }

    /**
     * Reports the local user's video state to the meeting, 2 when suspended and 0 otherwise, with
     * 0 as the second argument. Resuming first switches to the front camera if more than one
     * exists and one is open.
     */
    public synchronized void broadcastLocalVideo(boolean suspend) {
        byte videoState;
        if (suspend) {
            videoState = 2;
        } else {
            videoState = 0;
            //非激活状态时切换到前置摄像头
            switchRearAndFrontCamera(true);
        }
        if (meetingRoomConfState != null) {
            meetingRoomConfState.userVideoState(UserModel.getInstance().getLocalUser().getUserID(), (byte) 0, videoState);
        }
    }


    /**
     * Null when no camera is open or the camera throws while reading parameters.
     */
    public synchronized Camera.Size getCameraPreviewSize() {
        Camera.Size size = null;
        if (camera != null) {
            try {
                size = camera.getParameters().getPreviewSize();
            } catch (Exception ignored) {
            }
        }

        return size;
    }

    /**
     * Returns the first supported of FIXED, INFINITY, EDOF, checking them in that order, or null
     * when no camera is open.
     */
    private String getNotAutoFocusMode() {
        if (null == camera) return null;
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            for (String modes : focusModes) {
                if (modes.equals(Camera.Parameters.FOCUS_MODE_FIXED)) {
                    return modes;
                }
            }
            for (String modes : focusModes) {
                if (modes.equals(Camera.Parameters.FOCUS_MODE_INFINITY)) {
                    return modes;
                }
            }
            for (String modes : focusModes) {
                if (modes.equals(Camera.Parameters.FOCUS_MODE_EDOF)) {
                    return modes;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Falls back to the camera's current focus mode when none of the three is supported.
        return camera.getParameters().getFocusMode();

    }

    /**
     * Empty list, not null, when the camera is closed or reading parameters throws.
     */
    public synchronized List<Camera.Size> getSupportedPreviewSizes() {
        List<Camera.Size> sizeList;
        if (camera == null) {
            sizeList = Collections.emptyList();
        } else {
            try {
                sizeList = camera.getParameters().getSupportedPreviewSizes();
            } catch (Exception e) {
                e.printStackTrace();
                sizeList = Collections.emptyList();
            }
        }
        return sizeList;
    }

    /**
     * True only if an open camera lists FOCUS_MODE_CONTINUOUS_VIDEO; false when closed or on any
     * exception.
     */
    public synchronized boolean isSupportedAutoFocusMode() {
        boolean isSupport = false;
        if (null == camera) return isSupport;
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            for (String modes : focusModes) {
                if (modes.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    isSupport = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSupport;
    }

    /**
     * True when Build.MODEL contains any entry of deviceModes; an empty model never matches.
     */
    private boolean isSpecialDevice() {
        boolean special = false;
        String deviceType = Build.MODEL;
        for (String type : deviceModes) {
            if (!TextUtils.isEmpty(deviceType) && deviceType.contains(type)) {
                special = true;
                break;
            }
        }
        return special;
    }

    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    /**
     * -1 when closed; currentCameraId itself keeps the last opened id after close.
     */
    public synchronized int getOpenedCameraId() {
        return camera != null ? currentCameraId : -1;
    }

    public boolean hasMultipleCameras() {
        return Camera.getNumberOfCameras() >= CAMERA_COUNT_DEFAULT;
    }

    public boolean hasCamera() {
        return getNumberOfCameras() > 0;
    }

    /**
     * Uses currentCameraId, which keeps its last value after close and starts at 0, the rear id,
     * before any open.
     */
    public synchronized boolean isRearCamera() {
        return currentCameraId == DEFAULT_REAR_CAMERA_ID;
    }

    /**
     * 选择上一次使用过的镜头
     *
     * @return 返回摄像头打开情况
     */
    public synchronized int openLastCamera(Context context) {
        // setContext throws for a non-Activity context, so the cast on the next line cannot fail.
        setContext(context);
        // Read once per open; later orientation changes are not applied until the next open.
        screenOrientation = ((Activity) context).getRequestedOrientation();
        //在手机端，先读取VideoParam设置，再打开设备
        loadVideoParamFromSharePreference();
        // Reopens the last used id, or the rear id if none was opened before.
        return openCamera(context, currentCameraId);
    }

    /**
     * 在进入会议的时候选择打开镜头，只在进入会议时使用
     *
     * @return 返回摄像头打开情况
     */
    public synchronized int openCameraOnEnter(Context context) {
        // Always asks for the front camera; openCamera still uses the rear one on single-camera
        // devices.
        return openCameraOnEnterById(context, DEFAULT_FRONT_CAMERA_ID);
    }

    /**
     * 在进入会议的时候选择打开镜头，只在进入会议时使用
     *
     * @param cameraId 选择打开的镜头id
     * @return 返回摄像头打开情况
     */
    public synchronized int openCameraOnEnterById(Context context, int cameraId) {
        // Saved preferences are loaded only when the stored config is marked valid, then
        // adjustVideoParamOnEnter builds a new parameter set from them and the conference config
        // before the camera opens.
        Logger.info(TAG, " Camera Device open ! ");
        setContext(context);
        screenOrientation = ((Activity) context).getRequestedOrientation();

        //在手机端，先读取VideoParam设置，再打开设备
        if (isConfigValid())
            loadVideoParamFromSharePreference();
        // Replaces videoParam, so any rotation or size from an earlier session is dropped;
        // rotation is set again by openCamera.
        videoParam = adjustVideoParamOnEnter();
        return openCamera(context, cameraId);
    }

    /**
     * Throws a RuntimeException for anything but an Activity, because the open methods read the
     * requested orientation from it.
     */
    private void setContext(Context context) {
        if (context instanceof Activity)
            this.contextWeakReference = new WeakReference<Context>(context);
        else
            throw new RuntimeException("context must be a activity, this contextWeakReference is " + context);
    }

    /**
     * 从SharedPreference中读取保存的摄像头设置值
     */
    private void loadVideoParamFromSharePreference() {
        // Without a live context, videoParam is left unchanged.
        if(contextWeakReference==null||contextWeakReference.get()==null){
            return;
        }
        Context context = contextWeakReference.get();
        ConfigEntity config = ConfigService.loadConfig("android_video_config", context);
        videoParam.frameRate = config.videoFrameRate;
        videoParam.bitrate = config.videoBitrate;
        videoParam.encoderID = config.codec;
        // The size is stored as "W*H", the same form saveParamToSharePreference writes, e.g.
        // "640*480" gives 640 and 480.
        String[] videoWH = config.videoSize.split("\\*");
        videoParam.width = Integer.parseInt(videoWH[0]);
        videoParam.heigth = Integer.parseInt(videoWH[1]);
        videoParam.denoise = config.denoise;
        videoParam.showSysTime = config.showSysTime;
        videoParam.vslip = config.upsideDown;
        videoParam.encoderMode = config.encoderMode;

        /** 防止存储的宽或高, 有误问题 **/
        boolean isVideoWHErr = videoParam.width < 1 || videoParam.heigth < 1;

        // If either side is below 1, both are reset, e.g. "0*480" becomes 640x480; a frame rate
        // below 1 becomes DEFAULT_MAX_FRAMER.
        videoParam.width = isVideoWHErr ? 640 : videoParam.width;
        videoParam.heigth = isVideoWHErr ? 480 : videoParam.heigth;
        videoParam.frameRate = videoParam.frameRate < 1 ? DEFAULT_MAX_FRAMER : videoParam.frameRate;

        printVideoParam("loadVideoParamFromSharePreference", videoParam);
    }

    /**
     * False when no live context is stored; otherwise reads the flag from a fresh load of the
     * saved config.
     */
    private boolean isConfigValid() {
        if(contextWeakReference==null||contextWeakReference.get()==null){
            return false;
        }
        Context context = contextWeakReference.get();
        ConfigEntity config = ConfigService.loadConfig("android_video_config", context);
        return config.isConfigValid;
    }

    /**
     * Opens the camera and sets rotation without touching other parameters. If a camera is already
     * open it is left in place and OPEN_CAMERA_HAS_OPENED is returned. An open failure closes any
     * partial camera and maps the service-connection message to OPEN_CAMERA_NO_PERMISSION, other
     * errors to OPEN_CAMERA_UNKNOWN_ERROR.
     */
    private int openCamera(int cameraId) {
        int resultCode = OPEN_CAMERA_SUCCESS;
        // Do nothing if camera have been opened and return OPEN_CAMERA_HAS_OPENED
        if (camera != null) {
            Logger.debug(TAG, "Camera has be opened! please close it and try again...");
            resultCode = OPEN_CAMERA_HAS_OPENED;
        } else {
            try {
                // With fewer than two cameras the requested id is ignored and the rear id is
                // opened.
                if (hasMultipleCameras()) {
                    camera = Camera.open(cameraId);
                    currentCameraId = cameraId;
                } else {
                    camera = Camera.open(DEFAULT_REAR_CAMERA_ID);
                    currentCameraId = DEFAULT_REAR_CAMERA_ID;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.debug(TAG, "Camera has be opened! please close it and try again...");
                closeCameraOnly();
                return "Fail to connect to camera service".equals(e.getMessage())
                        ? OPEN_CAMERA_NO_PERMISSION : OPEN_CAMERA_UNKNOWN_ERROR;
            }

            try {
                // Needs currentCameraId already updated above, since rotation depends on which
                // camera is open.
                setDisplayOrientation();
            } catch (Exception e) {
                Logger.debug(TAG, "setDisplayOrientation fail");
                return OPEN_CAMERA_UNKNOWN_ERROR;
            }

            // Sends videoParam, now carrying rotationAngle, before the full parameter pass.
            ConfDataContainer.getInstance().applyVideoParam(videoParam);
        }
        return resultCode;
    }

    /**
     * Configures the camera even when openCamera reports it was already open, so a repeat open
     * reapplies videoParam to the existing camera.
     */
    private int openCamera(Context context, int cameraId) {
        int resultCode;
        try {
            resultCode = openCamera(cameraId);
            // Throws only from camera calls; any such failure turns the result into
            // OPEN_CAMERA_UNKNOWN_ERROR even if the open itself succeeded.
            setCameraParamAndNotify(videoParam);
        } catch (Exception e) {
            Logger.error(TAG, e);
            resultCode = OPEN_CAMERA_UNKNOWN_ERROR;
        }
        return resultCode;
    }

    /**
     * Switches only when at least two cameras exist, one is open and the wanted facing differs
     * from the current id.
     */
    public synchronized void switchRearAndFrontCamera(boolean switchToFront) {
        if (hasMultipleCameras() && camera != null) {
            int cameraId = switchToFront ? DEFAULT_FRONT_CAMERA_ID : DEFAULT_REAR_CAMERA_ID;
            if (currentCameraId != cameraId) {
                switchCameraById(cameraId);
            }
        }
    }

    /**
     * Does nothing if no camera is open. Otherwise closes it and rebuilds videoParam from the
     * conference's channel-0 parameters, overlaid with saved preferences. It then opens the new
     * id, reapplies everything through setVideoParam and restarts preview on the last holder.
     */
    public synchronized void switchCameraById(int cameraId) {
        if (camera != null) {
            closeCameraOnly();
            //在手机端，先读取VideoParam配置参数
            videoParam = ConfConfig.getInstance().readVideoParam((byte) 0);
            loadVideoParamFromSharePreference();
            // The return code is ignored; if the open fails, setVideoParam returns at once because
            // camera is null.
            openCamera(cameraId);
            setVideoParam(videoParam);

            Logger.info(TAG, "switchCameraById");
            if (surfaceViewHolder != null) {
                setSurfaceViewHolder(surfaceViewHolder);
            }
        }
    }

    /**
     * 断开远端摄像头
     */
    public synchronized void cleanRemoteCameraDevice() {
        // Marks every video channel of the local user with operation 3 and writes each back
        // through UserManager; nothing happens without a local user or channel list.
        BaseUser user = UserModel.getInstance().getLocalUser();
        if (user != null) {
            //处理所有的设备，不仅仅是摄像头
            ArrayList<VideoChannel> channelList = user.getVideoManager().getChannelList();
            if (channelList != null) {
                for (VideoChannel channel : channelList) {
                    //将远端设备全部断开
                    channel.operation = 3;
                    UserManager.getInstance().writeUserVideoInfo(user.getUserID(), channel);
                }
            }

        }
    }

    /**
     * 重新设置一次手机摄像头参数，宽和高不超过640 * 480
     */
    private VideoParam setMobileVideoParamOnSwitch() {
        VideoParam param = new VideoParam();
        VideoParam readVideoParam = ConfConfig.getInstance().readVideoParam((byte) 0);
        param.frameRate = readVideoParam.frameRate;
        param.width = readVideoParam.width <= 640 ? readVideoParam.width : 640;
        param.heigth = readVideoParam.heigth > 480 ? 480 : readVideoParam.heigth;
        param.encoderID = 3;
        int standardBrit = calcBitRate(readVideoParam.width, readVideoParam.heigth, DEFAULT_MAX_FRAMER);
        if (readVideoParam.bitrate > standardBrit * 1.3) {
            param.bitrate = (int) (standardBrit * 1.3);
        } else if (readVideoParam.bitrate < standardBrit / 2) {
            param.bitrate = standardBrit / 2;
        }
        printVideoParam("setMobileVideoParamOnSwitch", param);
        return param;

    }

    /**
     * Needs an open camera and a holder; a null either way only logs. Stops preview, attaches the
     * holder, and starts preview fed by one reused byte buffer. That buffer goes back to the
     * camera after each handled frame so the next one can be delivered.
     */
    public synchronized void setSurfaceViewHolder(SurfaceHolder holder) {
        if ((camera == null) || (holder == null)) {
            Logger.error(TAG, "camera is null:" + (camera == null) + ", holder is null:" + (holder == null));
            return;
        } else {
            surfaceViewHolder = holder;
            try {
                // Clearing the old callback before adding a new buffer keeps buffers from the
                // previous size out of the new preview.
                camera.stopPreview();
                camera.setPreviewCallbackWithBuffer(null);
                camera.setPreviewDisplay(holder);
                //获取预览宽高
                final Camera.Size previewSize = camera.getParameters().getPreviewSize();
                // Buffer bytes are pixels times bits per pixel over 8, e.g. 640x480 in NV21 (12
                // bits) is 307200 * 12 / 8 = 460800.
                final int size = previewSize.width * previewSize.height;
                //设置存储的缓存大小
                final byte[] buffer = new byte[size * ImageFormat.getBitsPerPixel(camera.getParameters().getPreviewFormat()) / 8];
                //注册当前对象为数据流到来的回调
                camera.addCallbackBuffer(buffer);
                // Runs on the camera callback thread, not under this object's lock.
                camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera camera) {
                        if (data != null && data.length != 0) {
                            // Sample time is in whole seconds since the epoch.
                            long sampleTime = System.currentTimeMillis() / 1000;

                            // While disabled, the placeholder is built at the preview size
                            // captured when this callback was set, not the current one.
                            if(isDisableCamera){
                                //不可用状态时显示不可用摄像头背景图片
                                byte[] disabledFrame = getDisableYUVData(previewSize.width,previewSize.height);
                                if (disabledFrame!=null&&disabledFrame.length>0){
                                    VideoDevice.getInstance().writeVideoSample(sampleTime,disabledFrame,disabledFrame.length);
                                    // The buffer is handed back through the field, so it goes to
                                    // whatever camera is open when the frame arrives.
                                    CameraDeviceController.this.camera.addCallbackBuffer(buffer);
                                }
                            }else {
                                VideoDevice.getInstance().writeVideoSample(sampleTime, data, data.length);
                                CameraDeviceController.this.camera.addCallbackBuffer(buffer);
                            }
                        }
                    }
                });
                camera.startPreview();
                Logger.info(TAG, "start preview success");
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }
    }


    public synchronized void disableCameraAffectedByVnc(boolean isDisableCamera) {
        //用户辅助运行时禁止发送摄像头数据
        if(VncSendModel.getInstance().isVnc()){
            // While VncSendModel reports active, camera frames are always replaced by the
            // placeholder, whatever the argument.
            this.isDisableCamera = true;
            return;
        }
        this.isDisableCamera = isDisableCamera;
    }

    /**
     * First call decodes the placeholder drawable, scales it to width x height, converts it to
     * NV21 and caches it. Later calls return the cache. A NullPointerException, such as from a
     * cleared context, returns null.
     */
    private byte[] getDisableYUVData(int width , int height) {
        if (disableData!=null&&disableData.length>0){
            return disableData;
        }else {
            try {
                // contextWeakReference is null after closeCamera, which lands in the
                // NullPointerException handler below.
                Context context = contextWeakReference.get();
                Resources res = context.getResources();

                Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.disable_camera);
                bmp = BitmapUtils.scaleImg(bmp,width,height);
                disableData = BitmapUtils.bitmapToNV21(width, height, bmp);
                if (bmp != null) {
                    bmp.recycle();
                }
                return disableData;
            }catch (NullPointerException e){
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Full shutdown: releases the camera, saves the four encoding flags, and forgets the context
     * and last reported size. A later open must pass a context again.
     */
    public synchronized void closeCamera() {
        Logger.info(TAG, " Camera Device stopped and release ! ");
        closeCameraOnly();
        saveVideoSettings();
        this.contextWeakReference = null;
        this.previewSize = null;
    }

    /**
     * Releases the camera without touching saved settings, context or holder; used inside switches
     * and failed opens.
     */
    private void closeCameraOnly() {
        if (null != camera) {
            try {
                camera.setPreviewCallbackWithBuffer(null);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }

            try {
                camera.stopPreview();
                camera.release();
            } catch (Exception e) {
                Logger.error(TAG, e);
            } finally {
                // Cleared even when stop or release throws, so a later open will try again instead
                // of reporting HAS_OPENED.
                camera = null;
            }
        }
    }

    /**
     * Copies frame rate, bitrate, size and codec from the conference's channel-0 parameters into
     * the shared config entity and writes it only when a live context exists.
     */
    private void saveParamToSharePreference() {

        VideoParam remoteVideoParam = ConfConfig.getInstance().readVideoParam((byte) 0);
        ConfigEntity entity = ConfigService.getConfigEntityInstance();

        entity.videoFrameRate = remoteVideoParam.frameRate;
        entity.videoBitrate = remoteVideoParam.bitrate;
        // Written as "W*H" to match the split in loadVideoParamFromSharePreference.
        entity.videoSize = remoteVideoParam.width + "*" + remoteVideoParam.heigth;
        entity.codec = remoteVideoParam.encoderID;
        if (null != contextWeakReference) {
            Context context = contextWeakReference.get();
            if (null != context)
                ConfigService.saveConfig("android_video_config", context);
        }

    }

    /**
     * Saves the other four flags that loadVideoParamFromSharePreference reads, again only with a
     * live context.
     */
    private void saveVideoSettings() {
        VideoParam remoteVideoParam = ConfConfig.getInstance().readVideoParam((byte) 0);
        ConfigEntity entity = ConfigService.getConfigEntityInstance();
        entity.denoise = remoteVideoParam.denoise;
        entity.showSysTime = remoteVideoParam.showSysTime;
        entity.upsideDown = remoteVideoParam.vslip;
        entity.encoderMode = remoteVideoParam.encoderMode;
        if (null != contextWeakReference) {
            Context context = contextWeakReference.get();
            if (null != context)
                ConfigService.saveConfig("android_video_config", context);
        }

    }

    /**
     * Bitrate is logged divided by 1024.
     */
    private void printVideoParam(String caller, VideoParam param) {
        Logger.debug(TAG, "============== " + caller + " ==============");
        String log = "nBitrate : " + param.bitrate / 1024 + ", FrameRate : " + param.frameRate + ", wh : " + param.width + "*" + param.heigth;
        Logger.debug(TAG, log);
    }

    /**
     * Forces encoder 3 and clamps bitrate to between half and 1.3 times calcBitRate for param's
     * size and rate. E.g. 640x480 at 15 fps gives a standard of 359692, so 1000000 becomes 467599
     * and 100000 becomes 179846.
     */
    private void adjustVideoParamToRight(VideoParam param) {
        param.encoderID = 3;

        // Uses the requested size, before setPreviewSize may shrink it.
        int standardBrit = calcBitRate(param.width, param.heigth, param.frameRate);
        if (param.bitrate > standardBrit * 1.3) {
            param.bitrate = (int) (standardBrit * 1.3);
        } else if (param.bitrate < standardBrit / 2) {
            param.bitrate = standardBrit / 2;
        }
    }

    /**
     * 调整摄像头采集分辨率
     */
    public synchronized void adjustCameraResolution(int width,int heigth){
        // The new size is an upper bound; setPreviewSize picks the largest supported size within
        // it.
        videoParam.width = width;
        videoParam.heigth = heigth;

        setVideoParam(videoParam);
    }

    /**
     * Takes effect only at the next adjustVideoParamOnEnter, not on an open camera.
     */
    public synchronized void setAdjustWH(int width , int height){
        adjustWidth = width;
        adjustHeight = height;
    }

    /**
     * 设置是否开启自动对焦，支持自动对焦时立即重新设置摄像头参数
     */
    public synchronized void setAutoFocus(boolean isOpen){
        // Only a change in the flag does anything, and the camera is reconfigured only if it
        // supports continuous video focus.
        if (this.isOpenAutoFocus != isOpen) {
            this.isOpenAutoFocus = isOpen;
            if (isSupportedAutoFocusMode())
                setVideoParam(videoParam);

        }
    }

    /**
     * 判断摄像头是否支持超高分辨率，参数根据会控配置分辨率确定
     * @return   true支持 。 false 不支持
     */
    public synchronized boolean isSupportHDResolution() {
        // 以 720P 为基准
        boolean flag = false;
        // Checks the camera only when the room asks for at least 1280x720 in area. It is true if
        // any supported preview size reaches that area, e.g. 1920x1080 configured and 1280x720
        // supported. Otherwise false, as it is when the room asks for 640x480.
        RoomConfig localRoomConfig = ConfConfig.getInstance().readClientConfig().config;
        if (localRoomConfig.videoHeight * localRoomConfig.videoWidth >= 1280 * 720) {
            List<Camera.Size> listResolution = getSupportedPreviewSizes();
            if (listResolution != null) {
                flag = false;
                for (Camera.Size size : listResolution) {
                    if (size.height * size.width >= 1280 * 720) {
                        flag = true;
                        break;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Builds a fresh parameter set for entering a meeting. It copies four flags from videoParam
     * and sets the rate to 10 in training mode or 15 otherwise. With a valid saved config it takes
     * the saved size and bitrate. It then caps size by adjustWidth and adjustHeight and clamps
     * bitrate around calcBitRate.
     */
    private VideoParam adjustVideoParamOnEnter() {
        VideoParam param = new VideoParam();
        //把除了分辨率外的设置给搬出来
        if (videoParam != null) {
            // Only these four flags carry over; size, bitrate and rotation start fresh.
            param.denoise = videoParam.denoise;
            param.showSysTime = videoParam.showSysTime;
            param.vslip = videoParam.vslip;
            param.encoderMode = videoParam.encoderMode;
        }

        //培训模式使用较低帧率
        if (MeetingModel.getInstance().isCultivate())
            DEFAULT_MAX_FRAMER = 10;
        else
            DEFAULT_MAX_FRAMER = 15;


        // Source of size and bitrate when no valid local config exists.
        VideoParam remoteVideoParam = ConfConfig.getInstance().readVideoParam((byte) 0);
        Logger.debug(TAG, "RemoteBitrate:" + remoteVideoParam.bitrate);
        //设置最终帧率，默认使用 DEFAULT_MAX_FRAMER，本地配置有效时使用保存的帧率
        param.frameRate = DEFAULT_MAX_FRAMER;
        // Encoder 3 is forced here as it is in applyVideoParam and adjustVideoParamToRight.
        param.encoderID = 3;

        // Depends on loadVideoParamFromSharePreference having filled videoParam just before, so
        // the saved size and bitrate override the conference's values.
        if (isConfigValid()) {
            Logger.debug(TAG, "使用本地配置");
            remoteVideoParam.width = videoParam.width;//WH
            remoteVideoParam.heigth = videoParam.heigth;
            remoteVideoParam.bitrate = videoParam.bitrate;//码率
            // Sizes wider than 640 and taller than 480 use the default rate; others keep the saved
            // rate, e.g. 1280x720 gives 15 (or 10 in training) while 640x480 keeps its saved
            // value.
            param.frameRate = videoParam.width > 640 && videoParam.heigth > 480 ? DEFAULT_MAX_FRAMER : videoParam.frameRate;
        }

        Logger.debug(TAG, "BOSS Camera Resolution:" + remoteVideoParam.width + "x" + remoteVideoParam.heigth);

        //防止配置过高，采集、推流卡
        param.width = remoteVideoParam.width > adjustWidth ? adjustWidth : remoteVideoParam.width;
        // Width and height are capped separately, so 1280x400 with the default 640x480 cap gives
        // 640x400.
        param.heigth = remoteVideoParam.heigth > adjustHeight ? adjustHeight : remoteVideoParam.heigth;

        // The standard is computed on the capped size and final rate, so a large remote bitrate is
        // cut down, e.g. capped 640x480 at 15 fps allows at most 467599.
        int standardBrit = calcBitRate(param.width, param.heigth, param.frameRate);
        Logger.debug(TAG, "StandardBitrate:" + standardBrit);
        // Unlike adjustVideoParamToRight, a bitrate already inside the range is kept as is.
        if (remoteVideoParam.bitrate > standardBrit * 1.3) {
            param.bitrate = (int) (standardBrit * 1.3);
        } else if (remoteVideoParam.bitrate < standardBrit / 2) {
            param.bitrate = standardBrit / 2;
        } else {
            param.bitrate = remoteVideoParam.bitrate;
        }

        printVideoParam("adjustVideoParamOnEnter", param);

        return param;
    }

    /**
     * Standard bitrate for a size and rate: 320x240 is 10000 per frame. Each tripling of area
     * doubles it, so per frame it is 10000 * 2^(log3(area / 76800)). E.g. 640x480 has ratio 4,
     * about 23979 per frame, and 359692 at 15 fps. 320x240 at 15 fps gives 150000.
     */
    private int calcBitRate(int videoWidth, int videoHeight, int fps) {
        //以 320*240 为基准，面积每增大 3 倍，码率翻倍
        int standWidth = 320;
        int standHeight = 240;
        int W0L0 = standWidth * standHeight;
        int M0K0 = 10000;

        // Width times height is multiplied as int before widening to double.
        double WL = videoWidth * videoHeight;
        double cof = WL / W0L0;
        // A zero area gives log of 0, which is negative infinity, so pow returns 0 and the bitrate
        // is 0.
        double b0k0 = Math.pow(2, Math.log(cof) / Math.log(3)) * M0K0;

        // Truncated toward zero by the int cast.
        return (int) (b0k0 * fps);
    }

    /**
     * Logs every supported size on one line, or an error when the list is null or empty.
     */
    private void printSupportedPreviewSizes(List<Camera.Size> sizes) {
        if (sizes == null || sizes.size() < 1) {
            Logger.error(TAG, "Supported preview size not found.");
            return;
        }

        StringBuffer strPreviewSize = new StringBuffer();
        strPreviewSize.append("Camera supported preview size:");
        Iterator<Camera.Size> iter = sizes.iterator();
        while (iter.hasNext()) {
            Camera.Size currSize = iter.next();
            strPreviewSize.append(" " + currSize.width + "x" + currSize.height);
        }
        Logger.info(TAG, strPreviewSize.toString());
    }

}
