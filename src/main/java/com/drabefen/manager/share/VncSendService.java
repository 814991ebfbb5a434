/*
 * Captures the device screen through MediaProjection and feeds each frame to VncViewMP as the
 * local share, with control exposed through MyBinder. requestVnc measures the display and launches
 * the system capture prompt. Once the prompt has been answered, startVnc starts the native host,
 * enters the foreground, builds a virtual display backed by an ImageReader and adds the local
 * share entry. Each new frame reaches onImageAvailable, is packed into an RGBA byte array and
 * passed to VncViewMP.setData. Rotation while sharing rebuilds the capture at the new size, and
 * stopVnc or service destruction undoes each step.
 */
package com.drabefen.manager.share;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.drabefen.log.Logger;
import com.drabefen.manager.model.UserModel;
import com.drabefen.nativeapi.interfaces.UserManager;
import com.drabefen.nativeapi.interfaces.VncViewMP;

import java.nio.ByteBuffer;

/**
 * 屏幕共享服务
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class VncSendService extends Service implements ImageReader.OnImageAvailableListener {
    private static final String TAG = "VncSendService";
    private static final int NOTIFICATION_ID = 106;
    private MyBinder myBinder = new MyBinder();
    private MediaProjectionManager projectionManager;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private ImageReader imageReader;
    /**
     * Set by requestVnc and reused by restartVnc to measure the display again, so a restart needs
     * requestVnc to have run first.
     */
    private Activity activity;
    /**
     * Filled by adjustDisplayMetrics; width and height are the capped capture size, not the raw
     * screen size.
     */
    private int screenDensity;
    private int displayWidth;
    private int displayHeight;
    /**
     * 分辨率: Full HD(1920x1080)
     */
    public static final int SHARPNESS_FHD = 0;
    /**
     * 分辨率: HD(1280x720)
     */
    public static final int SHARPNESS_HD = 1;
    /**
     * 分辨率
     */
    private int sharpness = SHARPNESS_FHD;
    /**
     * 重新开始传入参数
     */
    private int resultCode;
    /**
     * Kept with resultCode so that restartVnc can obtain a new projection without asking the user
     * again.
     */
    private Intent data;

    /**
     * Returns false when no projection manager exists or no activity handles the intent; true only
     * means the prompt was launched, and the answer arrives in the activity's onActivityResult
     * under PERMISSION_CODE.
     */
    private boolean startShareScreen() {
        projectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        boolean isSuccess = projectionManager != null;
        if (isSuccess) {
            try {
                activity.startActivityForResult(
                        projectionManager.createScreenCaptureIntent(), VncSendModel.PERMISSION_CODE);
            } catch (ActivityNotFoundException exception) {
                isSuccess = false;
            }
        }
        return isSuccess;
    }

    /**
     * Scales the real screen size down to the chosen sharpness while keeping the aspect ratio
     * through integer math; for example, landscape 2560x1600 at FHD gives height 1080 and width
     * 2560*1080/1600 = 1728, which is within 1920.
     */
    private void adjustDisplayMetrics(Context context) {
        final DisplayMetrics displayMetrics = new DisplayMetrics();

        final WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            screenDensity = displayMetrics.densityDpi;
            displayWidth = displayMetrics.widthPixels;
            displayHeight = displayMetrics.heightPixels;
            // In landscape the height is capped first and then the width, so both limits hold
            // after the two steps.
            if (displayWidth > displayHeight) {
                int resWidth = 1920;
                int resHeight = 1080;
                if (SHARPNESS_HD == sharpness) {
                    // 使用分辨率720P(1280x720)
                    resWidth = 1280;
                    resHeight = 720;
                }
                if (displayHeight > resHeight) {
                    displayWidth = displayWidth * resHeight / displayHeight;
                    displayHeight = resHeight;
                }
                if (displayWidth > resWidth) {
                    displayHeight = displayHeight * resWidth / displayWidth;
                    displayWidth = resWidth;
                }
            } else {
                // In portrait the width is capped first; for example, 1440x3200 at HD gives width
                // 720 and height 1600, then height 1280 and width 720*1280/1600 = 576.
                int resWidth = 1080;
                int resHeight =1920;
                if (SHARPNESS_HD == sharpness) {
                    // 使用分辨率720P(720x1280)
                    resWidth = 720;
                    resHeight = 1280;
                }

                if (displayWidth > resWidth) {
                    displayHeight = displayHeight * resWidth / displayWidth;
                    displayWidth = resWidth;
                }
                if (displayHeight > resHeight) {
                    displayWidth = displayWidth * resHeight / displayHeight;
                    displayHeight = resHeight;
                }
            }
        }
    }

    /**
     * The native host is sized from the dimensions measured by adjustDisplayMetrics; state byte 2
     * is sent here and byte 0 in stopHost.
     */
    private void startHost() {
        VncViewMP.getInstance().startVncHost(displayWidth, displayHeight);
        // 发送本端正在共享消息
        long userid = UserManager.getInstance().getLocalUserID();
        VncSendModel.getInstance().setUserVNCState(userid,(byte) 2);
    }

    private void stopHost() {
        // 发送本端停止共享消息
        long userid = UserManager.getInstance().getLocalUserID();
        VncSendModel.getInstance().setUserVNCState(userid,(byte) 0);
        VncViewMP.getInstance().stopVncHost();
    }

    private void startVnc() {
        Logger.info(TAG, "屏幕分辨率 (Screen Resolution), "
                + "宽(Width) : " + displayWidth + ", 高(Height) : " + displayHeight);
        // Uses the stored permission result; any failure inside the try leaves virtualDisplay
        // null, and MyBinder.startVnc checks for that to roll back.
        mediaProjection = projectionManager.getMediaProjection(resultCode, data);
        try {
            // Only one image may be held at a time, which is why each frame is closed after use;
            // with a null handler the callback runs on the looper of the thread that registers it.
            imageReader = ImageReader.newInstance(displayWidth, displayHeight, PixelFormat.RGBA_8888, 1);
            imageReader.setOnImageAvailableListener(this, null);
            virtualDisplay = mediaProjection.createVirtualDisplay("VncDemo", displayWidth, displayHeight, screenDensity,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY, imageReader.getSurface(), null, null);
        } catch (Exception exception) {
            exception.printStackTrace();
            stopForeground(true);
        }
    }

    /**
     * The frame listener is removed first so that no callback reaches a reader being torn down;
     * the display is released before the projection stops and before the reader whose surface it
     * renders into is closed.
     */
    private void stopVnc() {
        if (imageReader != null) {
            imageReader.setOnImageAvailableListener(null, null);
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    /**
     * Measures again for the new orientation, rebuilds the capture and only then tells VncViewMP
     * the new size.
     */
    private void restartVnc(){
        adjustDisplayMetrics(activity);
        stopVnc();
        startVnc();
        VncViewMP.getInstance().setVncConfig(displayWidth, displayHeight);
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        createScreenShoot(imageReader);
    }

    private void sendScreenData(ImageReader imageReader) {
        final Image image = imageReader.acquireLatestImage();
        if (null != image) {
            final Image.Plane[] planes = image.getPlanes();
            final ByteBuffer buffer = planes[0].getBuffer();
            final int imageW = image.getWidth();
            final int imageH = image.getHeight();
            final int bitmapW = planes[0].getRowStride() / planes[0].getPixelStride();
            VncViewMP.getInstance().setBuff(buffer, imageW, imageH, bitmapW);
            image.close();
        }
    }

    /**
     * Copies the latest frame into a byte array, removes row padding and passes it to VncViewMP;
     * for example, width 1080 with a row stride of 4352 bytes and a pixel stride of 4 gives
     * bitmapW 1088, so each row moves from offset 1088*4*i to 1080*4*i.
     */
    private void createScreenShoot(ImageReader reader) {
        Image image = null;
        try {
            image = reader.acquireLatestImage();
            if (image != null) {
                Image.Plane[] planes = image.getPlanes();
                ByteBuffer buffer = planes[0].getBuffer();

                // The array holds the whole buffer, padding included; after packing, the bytes
                // past width*height*4 keep leftover data and setData still receives the full
                // array.
                byte[] data = new byte[buffer.capacity()];
                buffer.get(data, 0, data.length);

                int imageW = image.getWidth();
                int bitmapW = planes[0].getRowStride() / planes[0].getPixelStride();
                // 去掉每行末尾的填充像素，使数据按图像宽度紧密排列
                if (bitmapW != imageW) {
                    for (int i = 0; i < image.getHeight(); i++) {
                        // Each RGBA_8888 pixel is 4 bytes; for row i greater than 0 the target
                        // lies before the source, and System.arraycopy handles the overlap.
                        System.arraycopy(data, bitmapW * i * 4, data, imageW * i * 4, imageW * 4);
                    }
                }

                VncViewMP.getInstance().setData(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally because, with only one image allowed, an unclosed image would
            // block any further frames.
            if (image != null) {
                image.close();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds only while sharing; otherwise the next requestVnc measures the display anyway.
        if (VncSendModel.getInstance().isVnc()) {
            restartVnc();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    @Override
    public void onDestroy() {
        // Makes sure capture and host stop when the service is destroyed; it does nothing if no
        // share is running.
        myBinder.stopVnc();
        stopForeground(true);
        super.onDestroy();
    }

    public class MyBinder extends Binder {
        /**
         * 请求屏幕录制权限
         */
        public boolean requestVnc(Activity act) {
            activity = act;

            adjustDisplayMetrics(activity);
            return startShareScreen();
        }

        /**
         * 停止社区共享
         */
        public void stopVnc() {
            // The isVnc guard makes repeated stops harmless; the share entry is removed before
            // capture and host are shut down.
            if (VncSendModel.getInstance().isVnc()) {
                removeShareBean();
                VncSendService.this.stopVnc();
                stopHost();
                VncSendModel.getInstance().setVncState(false);
                stopForeground(true);
            }
        }

        /**
         * 开始共享
         * @param resultCode     resultCode
         * @param data           data
         */
        public void startVnc(int resultCode, Intent data, String title, Notification notification) {
            // Ignored while a share is already running.
            if (!VncSendModel.getInstance().isVnc()) {
                VncSendService.this.resultCode = resultCode;
                VncSendService.this.data = data;

                // The host and foreground state come before the projection is obtained, since
                // newer Android versions require a foreground service to hold a media projection.
                startHost();
                startForeground(NOTIFICATION_ID, notification);
                VncSendService.this.startVnc();
                // A null display means startVnc failed, so capture, foreground state and host are
                // undone and the sending flag stays false.
                if (virtualDisplay == null) {
                    VncSendService.this.stopVnc();
                    stopForeground(true);
                    stopHost();
                    return;
                }
                // Set only after capture succeeds, so isVnc never reports a share that failed to
                // start.
                VncSendModel.getInstance().setVncState(true);

                addShareBean(title);
            }
        }

        public void restartVnc(){
            if (VncSendModel.getInstance().isVnc()) {
                Logger.debug(TAG,"restartVnc()");
                VncSendService.this.restartVnc();
            }
        }

        /**
         * 设置分辨率
         * @param sharpness {@value #SHARPNESS_FHD, @value #SHARPNESS_HD}
         */
        public void setVncSharpness(int sharpness) {
            // Takes effect at the next adjustDisplayMetrics, meaning the next requestVnc or
            // restart.
            VncSendService.this.sharpness = sharpness;
        }

        /**
         * Needs a local user; the entry is shown under id 2L, the same id that removeShareBean and
         * VncRecvModel.updateVncState remove.
         */
        private void addShareBean(String title) {
            VncShareBean vncShareBean =
                    new VncShareBean(true, UserModel.getInstance().getLocalUser().getUserID(), title);
            ShareBeanManager.add(vncShareBean);
            ShareBeanManager.setShowById(2L);
        }

        private void removeShareBean() {
            ShareBeanManager.remove(2L);
        }
    }
}
