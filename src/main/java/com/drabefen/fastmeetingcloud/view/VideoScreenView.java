/*
 * Shows one participant's video stream in a frame that stacks a default background image, a
 * SurfaceView, a loading image with spinner and a nickname label. attachVideoInfoAndOpenVideo
 * creates the surface. For a remote user it also registers a render with VideoRenderManager and
 * starts receiving media through MultiAvmp. The render id it gets back is shared by the pause,
 * display-mode and teardown calls, and detachVideoInfoAndCloseVideo stops receiving before it
 * removes that render. Surface holder callbacks give the surface to the camera controller for the
 * local user, or re-bind and resume the remote render, while RenderNotify posts first-frame
 * notifications to the main thread to hide the loading views. The videoScreenState enum tracks
 * none, start and pause so that pause and resume calls drive the remote stream only on real
 * transitions, and a GestureDetector turns taps into full-screen toggles, toolbar events or
 * switches into the big area.
 */
package com.drabefen.fastmeetingcloud.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.drabefen.fastmeetingcloud.util.VideoHelper;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.VideoInfo;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.util.DensityUtil;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.nativeapi.interfaces.MultiAvmp;
import com.drabefen.nativeapi.interfaces.VideoRenderManager;
import com.drabefen.nativeapi.interfaces.VideoRenderNotify;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：表示视频流界面的view
 */


public class VideoScreenView extends FrameLayout {

    /**
     * Log tag passed to every Logger call in this view.
     */
    public static final String TAG = "VideoScreenView";

    /**
     * The bound stream; null means nothing is attached, and the helper checks treat null as not
     * local, not big, not full screen and not receive-disabled.
     */
    private VideoInfo videoInfo;

    /**
     * 是否正在加载视频（开始视频时为true，
     * 第一帧图像渲染后设置为false）
     */
    private boolean isVideoLoading = true;

    /**
     * 绘图SurfaceView
     */
    private SurfaceView surfaceView;

    /**
     * 昵称显示框
     */
    private TextView infoTextView;


    /**
     * Full-size placeholder shown over the surface while a remote stream loads or resumes; it
     * becomes a child only in setLoadingImageViewOnOpen.
     */
    private ImageView loadingImageView;

    /**
     * Context from the constructor, used to build the child views and to read screen dimensions
     * for the spinner size.
     */
    public Context context;
    /**
     * 菊花显示
     */
    private ProgressBar progressBar;

    /**
     * 是否在ScrollView里
     */
    private boolean isVideoInScrollView = false;


    /**
     * 是否已被隐藏
     */
    private boolean isHide = false;

    /**
     * 刷新视频参数时机标志
     * 大视频区域是立即刷新参数；小视频区域在该标志为false时，暂不刷新窗口参数，
     * 待标志重置后再刷新
     */
    private boolean isRestVideoParamNow = true;

    /**
     * 当前对VideoScreenView的子对象即SurfaceView对象的绘制操作
     */
    private VideoState videoScreenState = VideoState.STATE_NONE;
    /**
     * Artwork that fills the frame whenever no frames are shown; setLayoutParams switches its
     * drawable between the small and large versions depending on isVideoInScrollView.
     */
    private ImageView backgroundImageView;
    /**
     * Main-looper handler, created lazily by getMyHandler and used only for the delayed surface
     * resize.
     */
    private Handler myHandler;

    /**
     * Builds the child views and then makes the frame visible; no SurfaceView exists yet, so
     * setVideoViewVisibility affects only the frame itself here.
     */
    public VideoScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initScreenView();
        setVideoViewVisibility(View.VISIBLE);
    }

    public VideoScreenView(Context context) {
        this(context, null);
    }


    /**
     * 初始化类中控件
     */
    private void initScreenView() {
        //创建昵称显示
        initInfoTextView();

        // The background image is the only child added during construction; the label, the spinner
        // and the loading image are built now but added later, when a video is attached.
        backgroundImageView = new ImageView(context);
        backgroundImageView.setBackgroundResource(R.drawable.largevideo_default);
        ViewGroup.LayoutParams bgImageLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundImageView.setLayoutParams(bgImageLayoutParams);
        backgroundImageView.setVisibility(View.VISIBLE);
        addView(backgroundImageView);

        progressBar = new ProgressBar(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(lp);

        loadingImageView = new ImageView(context);
        loadingImageView.setBackgroundResource(R.drawable.video_loading);
        // Reuses the background's MATCH_PARENT params object, so the loading image also fills the
        // whole frame.
        loadingImageView.setLayoutParams(bgImageLayoutParams);

        isVideoLoading = true;
        // One notifier per view, reused across attach and detach; bindRemoteRender points it at
        // this view and closeRemoteNormal clears it.
        renderNotify = new RenderNotify();
    }

    /**
     * 初始化显示昵称的控件
     */
    private void initInfoTextView() {
        infoTextView = new TextView(context);
        // Margins and padding are converted from dp to pixels so the label keeps the same physical
        // size on screens of different density.
        int dimen_2dp = DensityUtil.dp2pxOver(context, 2f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp.gravity = Gravity.TOP;
        lp.setMargins(dimen_2dp, dimen_2dp, 0, 0);
        infoTextView.setLayoutParams(lp);
        int dimen_8dp = DensityUtil.dp2pxOver(context, 8f);

        infoTextView.setPadding(dimen_8dp, dimen_2dp, dimen_8dp, dimen_2dp);
        infoTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        infoTextView.setTextSize(12);
        infoTextView.setBackgroundResource(R.drawable.username_bg);
        infoTextView.setTextColor(context.getResources().getColor(R.color.textColorWhite));
        infoTextView.setSingleLine(true);
        // The label stays hidden until setVideoUserInfo adds it with a name; ellipsizing in the
        // middle keeps the channel suffix at the end readable.
        infoTextView.setVisibility(View.GONE);
        infoTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    /**
     * 设置VideoInfo
     * 创建SurfaceView
     * 获取远程渲染句柄
     * 绑定SurfaceView
     * 设置显示VideoName
     *
     * @param videoInfo videoInfo
     */
    public void attachVideoInfoAndOpenVideo(final VideoInfo videoInfo) {
        // A null VideoInfo is ignored and leaves the view in its previous state.
        if (videoInfo != null) {
            Logger.info(TAG, "attachVideo");
            this.videoInfo = videoInfo;
            // A new SurfaceView is created on every attach; it starts at 1x1 and gets its real
            // size later from layout.
            createSurfaceView();

            //首先判断是远端视频还是本地视频
            if (!this.videoInfo.isLocalUser()) {

                // Remote streams need a render handle and the loading overlay; the local camera
                // preview is connected only when the surface is created, in dealSurfaceCreate.
                bindRemoteRender();
                setLoadingImageViewOnOpen();
            }


            // The state must be START before pauseOrPlayVideo below, because both switch methods
            // return early on STATE_NONE.
            this.videoScreenState = VideoState.STATE_START;
            setVideoUserInfo(videoInfo);
            backgroundImageView.setVisibility(View.INVISIBLE);
            // A stream that is not to be received is paused at once with its label hidden; for a
            // remote user this START to PAUSE change also pauses receiving and rendering.
            if (!videoInfo.isReceiveVideo()) {
                pauseOrPlayVideo(true, true);
            }
        }
    }

    /**
     * 重置VideoInfo
     * 显示背景图
     * 取消绑定surfaceview和文本内容
     */
    public void detachVideoInfoAndCloseVideo() {
        Logger.debug(TAG, "nickName = " + infoTextView.getText().toString() + "detachVideoInfo And Close");
        // Remote media is stopped and its render removed while the surface is still attached; for
        // local video this call does nothing.
        closeRemoteNormal();
        surfaceView.setVisibility(GONE);
        infoTextView.setVisibility(GONE);
        this.removeView(infoTextView);
        this.removeView(surfaceView);
        backgroundImageView.setVisibility(View.VISIBLE);
        this.removeView(loadingImageView);
        this.removeView(progressBar);
        this.removeView(infoTextView);
        // STATE_NONE turns later pause and play calls into no-ops until the next attach, and
        // clearing isHide lets a re-attached video start visible.
        this.videoScreenState = VideoState.STATE_NONE;
        this.videoInfo = null;
        isHide = false;
    }


    /**
     * 创建并添加SurfaceView
     */

    private void createSurfaceView() {
        // The surface is built with the application context rather than this view's own context.
        this.surfaceView = new SurfaceView(HstApplication.getContext());
        setSurfaceViewParams(true);
        this.infoTextView.setLayoutParams(getTextViewParams());
        surfaceView.setVisibility(View.VISIBLE); //保证surfaceview处于可视区域
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(surfaceCallback);
        // Big-area surfaces sit in the normal surface layer and small tiles are raised to the
        // media overlay layer, so small tiles stay above the big video where they overlap.
        if (isBigVideoView()) {
            surfaceView.setZOrderMediaOverlay(false);
        } else {
            surfaceView.setZOrderMediaOverlay(true);
        }

        this.addView(surfaceView);
    }

    //surface尺寸发生改变，走到这调整适配
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each layout pass resizes a big or full-screen surface only while its stream is received;
        // the actual change is applied after a short delay.
        super.onLayout(changed, left, top, right, bottom);
        if (!isReceiveVideoDisable()) {
            resetBigSurfaceViewParamsIfNeed();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every touch lets the detector see the whole tap sequence it needs to tell a
        // single tap from a double tap.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * 双击屏幕，切换视频全屏显示
     */
    private void onDoubleClick() {
        // Broadcasts the opposite of the current full-screen flag; it is skipped with no video or
        // when receiving is disabled.
        if (videoInfo != null && !isReceiveVideoDisable()) {
            Logger.debug(TAG, "double click videoScreenView ready to set full screen = " + !videoInfo.isFullScreen());
            VideoModel.getInstance().broadcastVideoFullScreen(videoInfo, !videoInfo.isFullScreen());
        }
    }

    private void onSingleClick() {
        // With receiving off, or when the view is not full screen, a tap outside the scroll list
        // posts event 217, and a tap inside it swaps this video into the first position if it is
        // received or local. A full-screen view that receives video ignores single taps.
        if (isReceiveVideoDisable()) {
            if (!isVideoInScrollView()) {
                Logger.debug(TAG, "click videoScreenView ready to show toolbar and video disable");
                EventBus.getDefault().post(new BaseDto(217));
            }
        } else if (videoInfo == null || !videoInfo.isFullScreen()) {
            if (!isVideoInScrollView()) {
                Logger.debug(TAG, "click videoScreenView ready to show toolbar");
                EventBus.getDefault().post(new BaseDto(217));
            } else {
                if (couldSwitchToBigVideo()
                        && (videoInfo.isReceiveVideo() || videoInfo.isLocalUser())) {
                    VideoModel.getInstance().broadcastSwitchWithFirstVideo(videoInfo);
                }
            }
        }
    }

    /**
     * 能否切到大视频区域
     */
    private boolean couldSwitchToBigVideo() {
        // Requires an active video layout and a position other than 0; for example, position 2 in
        // a video layout returns true.
        return videoInfo != null && MeetingModel.getInstance().isInVideoLayout()
                && videoInfo.getPosition() != 0;
    }

    /**
     * Stays 0 until a remote bind and is reset to 0 once the remote render is removed.
     */
    private long finalRenderId;

    /**
     * 与调用该函数的surfaceView绑定，并获取final渲染句柄
     */
    private void bindRemoteRender() {
        // The notifier is linked to this view before the render is registered, so any callback for
        // that render finds this view.
        renderNotify.setVideoScreenView(this);
        // The handle returned here is given to setRemoteRenderWnd with the same surface and
        // notifier, then used to start receiving.
        finalRenderId = VideoRenderManager.getInstance().addRemoteRender(videoInfo.getUserId(), videoInfo.getMediaId(), surfaceView, renderNotify);
        VideoRenderManager videoRenderManager = VideoRenderManager.getInstance();
        videoRenderManager.setRemoteRenderWnd(finalRenderId, surfaceView, renderNotify);
        onOpenRemoteVideo();
    }

    /**
     * 开启远程视频通道
     */
    public void onOpenRemoteVideo() {
        // Receives the user's media channel into finalRenderId; pauseRecvMedia and stopRecvMedia
        // use the same user id, (byte) 2 and media id.
        MultiAvmp.getInstance().startRecvMedia(videoInfo.getUserId(), (byte) 2, videoInfo.getMediaId(), finalRenderId);
    }

    /**
     * 打开远程视频时显示加载中的界面
     */
    private void setLoadingImageViewOnOpen() {
        // Added after the existing children, so the loading image and spinner are drawn on top of
        // them.
        this.addView(loadingImageView);
        this.addView(progressBar);

        loadingImageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        surfaceView.setVisibility(View.VISIBLE);
        infoTextView.setVisibility(View.VISIBLE);


        // Setting isVideoLoading lets notifyLoadingFinishByUserID hide these views once the first
        // frame for this render is reported.
        isVideoLoading = true;
    }

    /**
     * 关闭远程视频通路
     */
    private void closeRemoteNormal() {
        // The local user owns no remote render, so nothing is stopped for local video.
        if (videoInfo != null && !videoInfo.isLocalUser()) {
            MultiAvmp.getInstance().stopRecvMedia(videoInfo.getUserId(), (byte) 2, videoInfo.getMediaId());
            //这里需要特别注意，remove一定是在stop之后
            VideoRenderManager.getInstance().removeRemoteRender(finalRenderId);
            // Zero makes setRemoteVideoDisplayMode and dealSurfaceDestroy skip the removed handle,
            // because both check for an id above 0.
            finalRenderId = 0;
            renderNotify.setVideoScreenView(null);
        }
    }

    /**
     * 设置显示的用户名
     */
    @SuppressLint("SetTextI18n")
    private void setVideoUserInfo(VideoInfo videoInfo) {
        // Falls back to an empty name when there is no video user. For example, nickname "Ann"
        // with two channels and media id 1 shows "Ann 2".
        String userName = "";
        if (videoInfo.getVideoUser() != null) {
            userName = videoInfo.getVideoUser().getNickName();
        }

        infoTextView.setText(userName + infoTextViewSuffix());
        infoTextView.setVisibility(View.VISIBLE);
        // addView rejects a child that already has a parent, so any earlier attachment is removed
        // first.
        if (infoTextView.getParent() != null) {
            this.removeView(infoTextView); //先去掉原来的textview
        }
        this.addView(infoTextView);
    }

    /**
     * Changes the text and keeps the channel suffix, but leaves the label's visibility and
     * attachment as they are.
     */
    @SuppressLint("SetTextI18n")
    public void updateUserName(String userName) {
        infoTextView.setText(userName + infoTextViewSuffix());
    }

    /**
     * No suffix with no video user or at most one channel; otherwise a space and mediaId + 1, so
     * media id 0 shows " 1".
     */
    private String infoTextViewSuffix() {
        if (videoInfo != null && videoInfo.getVideoUser() != null) {
            if (videoInfo.getVideoUser().getVideoChannelList().size() <= 1) {    //只显示一路时
                return "";
            } else {
                return " " + (videoInfo.getMediaId() + 1);
            }
        }
        return "";
    }

    /**
     * 设置远程渲染句柄背景
     *
     * @param color color
     */
    public void setRemoteVideoBackground(int color) {
        // Only remote surfaces get a background; local video and a view with no surface are left
        // untouched.
        if (!isLocalVideo() && surfaceView != null) {
            surfaceView.setBackgroundColor(color);
        }
    }

    /**
     * 通过用户ID与渲染ID判断，来通知加载完成
     */
    public void notifyLoadingFinishByUserID(long userID, long renderID) {
        // Both ids must match, so a notification for another user or an older render is ignored;
        // after the first match isVideoLoading is false and later calls do nothing.
        if (isVideoLoading && videoInfo != null) {
            if (userID == videoInfo.getUserId()) {
                if (renderID == finalRenderId) {
                    isVideoLoading = false;
                    loadingImageView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    //加载完毕，将背景色置为透明
                    setRemoteVideoBackground(Color.TRANSPARENT);
                }
            }
        }
    }

    /**
     * 设置SurfaceView参数（正常参数或隐藏参数）
     *
     * @param isHidden 是否隐藏
     */
    public void hideOrShowVideo(boolean isHidden) {
        //添加判空
        if (surfaceView != null) {
            // Hidden or receive-disabled surfaces shrink to 1x1; otherwise the params are
            // recomputed and applied only when width or height change. Unlike
            // setSurfaceViewParams(false), this path ignores the scroll-view delay flag.
            if (isHidden || isReceiveVideoDisable()) {
                setSurfaceViewParams(true);
            } else {
                ViewGroup.LayoutParams newSurfaceViewParam = computeSurfaceViewParams();
                ViewGroup.LayoutParams curSurfaceParam = surfaceView.getLayoutParams();
                if (newSurfaceViewParam.height != curSurfaceParam.height ||
                        newSurfaceViewParam.width != curSurfaceParam.width) {
                    surfaceView.setLayoutParams(newSurfaceViewParam);
                }
            }
        }
    }

    /**
     * pauseOrPlay保证只在非空时调用
     */
    public void pauseOrPlayVideo(boolean isPause, boolean isHideInfoTextView) {
        // Local video only changes views, while remote video also pauses or resumes the native
        // receive and render calls.
        if (videoInfo != null) {
            if (isLocalVideo()) {
                switchLocalVideo(isPause, isHideInfoTextView);
            } else {
                switchRemoteVideo(isPause, isHideInfoTextView);
            }
        }
    }

    /**
     * Nothing happens before a video is attached, and resuming is refused while receiving is off;
     * pausing an attached video is always carried out. The background then covers the frame
     * exactly when receiving is off.
     */
    private void switchLocalVideo(boolean isPause, boolean isHideInfoTextView) {
        //未绑定视频，或不接收视频时不恢复
        if (videoScreenState == VideoState.STATE_NONE || (!isPause && !videoInfo.isReceiveVideo())) {
            return;
        }
        Logger.debug(TAG, "localUser nickName = " + infoTextView.getText().toString() + " pause = " + isPause);
        setViewStateWithPause(isPause, isHideInfoTextView);
        backgroundImageView.setVisibility(videoInfo.isReceiveVideo() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 暂停或恢复远程视频
     *
     * @param isPause 是否暂停
     */

    private void switchRemoteVideo(boolean isPause, boolean isHideInfoTextView) {
        if (videoScreenState == VideoState.STATE_NONE || (!isPause && !videoInfo.isReceiveVideo())) {
            return;
        }
        // Pausing needs START and resuming needs PAUSE. For example, pausing while already PAUSE
        // skips the remote calls but still applies the paused view state, and resuming while START
        // changes only the background.
        boolean setSuccess;
        if (isPause) {
            setSuccess = videoScreenState == VideoState.STATE_START;
        } else {
            setSuccess = videoScreenState == VideoState.STATE_PAUSE;
        }
        if (setSuccess) {
            controlRemoteVideoByPauseState(isPause);
            setViewStateWithPause(isPause, isHideInfoTextView);
        } else {
            if (isPause) {
                setViewStateWithPause(true, isHideInfoTextView);
            }
        }
        // Whatever path was taken, a stream that is not received ends with its label and loading
        // overlay hidden and the background shown.
        backgroundImageView.setVisibility(videoInfo.isReceiveVideo() ? View.INVISIBLE : View.VISIBLE);
        if (!videoInfo.isReceiveVideo()) {
            infoTextView.setVisibility(View.INVISIBLE);
            loadingImageView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 根据布局模式和视频所处区域更新SurfaceView的层级
     */
    public void updateVideoZOrder() {
        if (surfaceView != null) {
            // In layout mode 0 the order depends on big or small area; in other modes only a
            // visible, received, full-screen surface is raised to the media overlay layer.
            if (HstLoginManager.getInstance().getLayoutMode() == 0) {
                if (isBigVideoView()) {
                    surfaceView.setZOrderMediaOverlay(false);
                } else {
                    surfaceView.setZOrderMediaOverlay(true);
                }
            } else {
                if (isHide || isReceiveVideoDisable()) {
                    surfaceView.setZOrderMediaOverlay(false);
                } else {
                    if (isFullVideoView()) {
                        surfaceView.setZOrderMediaOverlay(true);
                    } else {
                        surfaceView.setZOrderMediaOverlay(false);
                    }
                }
            }
        }
    }

    /**
     * Pauses or resumes receiving, re-applies the display mode for the current area, then pauses
     * or resumes the render with the same flag.
     */
    private void controlRemoteVideoByPauseState(boolean isPause) {
        pauseRecvMedia(isPause);
        setRemoteVideoDisplayMode(getDisplayMode());
        pauseRemoteRender(isPause);
        Logger.info(TAG, "nickName = " + infoTextView.getText().toString() + " pause = " + isPause);
    }

    /**
     * Updates the state, then the overlays, then the surface size; the same flag that hides the
     * label also collapses the surface to 1x1.
     */
    private void setViewStateWithPause(boolean isPause, boolean isHideInfoTextView) {
        setVideoScreenState(isPause);
        setViewsVisibleState(isPause, isHideInfoTextView);
        setSurfaceViewParams(isHideInfoTextView);
    }

    /**
     * 暂停时隐藏加载界面，恢复时显示加载界面和昵称
     *
     * @param isPause 是否为PAUSE状态
     */
    private void setViewsVisibleState(boolean isPause, boolean isHideInfoTextView) {
        if (isPause) {
            // While paused, isVideoLoading is false so a late frame notification leaves the
            // overlays alone; resuming sets it again so the next matching frame hides them.
            isVideoLoading = false;
            loadingImageView.setVisibility(View.INVISIBLE);
            infoTextView.setVisibility(isHideInfoTextView ? View.INVISIBLE : View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            isVideoLoading = true;
            loadingImageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            infoTextView.setVisibility(View.VISIBLE);
            infoTextView.setLayoutParams(getTextViewParams());
        }
    }

    /**
     * 方法功能描述：暂停是PAUSE，else 是开始视频状态
     *
     * @param isPause 是否暂停
     */
    private void setVideoScreenState(boolean isPause) {
        videoScreenState = isPause ? VideoState.STATE_PAUSE : VideoState.STATE_START;
    }

    /**
     * 设置VideoScreenView是否在ScrollView里
     */
    public void setVideoInScrollView(boolean videoInScrollView) {
        // Leaving the scroll list forces immediate resizing, because the delay flag applies only
        // inside the list.
        isVideoInScrollView = videoInScrollView;
        if (!isVideoInScrollView) {
            isRestVideoParamNow = true;
        }
    }

    /**
     * VideoScreenView处于大视频区域
     */
    public boolean isBigVideoView() {
        // The big area is position 1 in layout mode 0 and position 0 otherwise, and a view in the
        // scroll list is never big; for example, layout mode 0 with position 0 gives false.
        int bigVideoPosition = 0;
        if (HstLoginManager.getInstance().getLayoutMode() == 0) {
            bigVideoPosition = 1;
        }
        return videoInfo != null && (videoInfo.getPosition() == bigVideoPosition) && !isVideoInScrollView;
    }

    /**
     * VideoScreenView处于视频铺满区域
     *
     * @return isFullScreen
     */
    public boolean isFullVideoView() {
        return videoInfo != null && videoInfo.isFullScreen();
    }

    public boolean isVideoInScrollView() {
        return isVideoInScrollView;
    }

    public boolean isLocalVideo() {
        return videoInfo != null && videoInfo.isLocalUser();
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }


    /**
     * SurfaceView是否未创建
     */
    public boolean isEmptySurfaceView() {
        // Stays null only until the first attach, because detach keeps the old surface reference.
        return surfaceView == null;
    }

    private RenderNotify renderNotify;

    /**
     * Created binds the camera or the remote render, destroyed pauses it and shows the overlays,
     * and changed only logs.
     */
    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(final SurfaceHolder holder) {
            Logger.info(TAG, "surfaceCreated");
            dealSurfaceCreate(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Logger.info(TAG, "surfaceChanged, width = " + width + ", height = " + height);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Logger.info(TAG, "surfaceDestroyed");
            dealSurfaceDestroy();
        }
    };

    /**
     * Built as a field initializer before the constructor body runs, with the view's own context.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            VideoScreenView.this.onSingleClick();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            VideoScreenView.this.onDoubleClick();
            return true;
        }
    });


    /**
     * A lost surface pauses the remote render, if one is registered, and re-applies its mode, or
     * clears the camera holder for local video; the overlays then return and loading is re-armed.
     */
    private void dealSurfaceDestroy() {
        if (!isLocalVideo()) {
            if (videoInfo != null && finalRenderId > 0) {
                pauseRemoteRender(true);
                setRemoteVideoDisplayMode(getDisplayMode());
            }
        } else {
            CameraDeviceController.getInstance().setSurfaceViewHolder(null);
        }
        if (infoTextView != null) {
            Logger.debug(TAG, "nickName = " + infoTextView.getText().toString() + " surfaceDestroy paused");
        }
        backgroundImageView.setVisibility(View.VISIBLE);
        loadingImageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        isVideoLoading = true;
    }

    /**
     * Skipped when no video is attached. Remote video re-binds the render window to the new
     * surface, applies the display mode and resumes rendering before the pause state is checked.
     */
    private void dealSurfaceCreate(final SurfaceHolder holder) {
        if (videoInfo != null) {
            if (infoTextView != null) {
                Logger.debug(TAG, "nickName = " + infoTextView.getText().toString() + " SurfaceCreate");
            }

            if (videoInfo.isReceiveVideo()) {
                backgroundImageView.setVisibility(View.INVISIBLE);
            }

            if (isLocalVideo()) {
                CameraDeviceController.getInstance().setSurfaceViewHolder(holder);
            } else {
                setRemoteRenderWnd();
                int displayMode = getDisplayMode();
                // An empty name is logged when the remote video has no video user.
                Logger.warn(TAG, "dealSurfaceCreate getDisplayMode :" + (videoInfo.getVideoUser() != null ? videoInfo.getVideoUser().getNickName() : "") + ", mode = " + displayMode);
                setRemoteVideoDisplayMode(displayMode);
                pauseRemoteRender(false);
            }

            boolean isPauseOrHidden = false;
            if (!videoInfo.isReceiveVideo() || isHide) {
                isPauseOrHidden = true;
            }

            // A stream that is not received or is hidden is paused again with its label hidden and
            // the state set to PAUSE; the surface collapses only when the view is hidden.
            if (isPauseOrHidden) {
                if (!isLocalVideo()) {
                    controlRemoteVideoByPauseState(true);
                }

                setViewsVisibleState(true, true);
                setVideoScreenState(true);

                if (isHide) {
                    setSurfaceViewParams(true);
                }
            } else {
                // A surface recreated while remote video was paused undoes the render resume
                // above, and hides the loading overlay because no new frame is expected.
                if ((videoScreenState == VideoState.STATE_PAUSE) && !isLocalVideo()) {
                    controlRemoteVideoByPauseState(true);
                    isVideoLoading = false;
                    loadingImageView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 暂停接收远程媒体
     */
    private void pauseRecvMedia(boolean isPause) {
        // Reached only through controlRemoteVideoByPauseState, whose callers have already checked
        // that videoInfo is set.
        MultiAvmp.getInstance().pauseRecvMedia(videoInfo.getUserId(), (byte) 2, videoInfo.getMediaId(), isPause);
    }

    /**
     * 暂停远程渲染
     */
    private void pauseRemoteRender(boolean isPause) {
        // Skipped only when no video is attached.
        if (videoInfo != null) {
            VideoRenderManager.getInstance().pauseRender(finalRenderId, isPause);
        }
    }

    /**
     * 设置远程显示UI模式
     */
    private void setRemoteVideoDisplayMode(int displayMode) {
        // Needs a registered render (id above 0) and a surface.
        if (videoInfo != null && surfaceView != null && finalRenderId > 0) {
            VideoRenderManager.getInstance().setRemoteRenderDisplayMode(finalRenderId, displayMode);
        }
    }

    /**
     * 设置远程渲染句柄参数
     */
    public void setRemoteRenderWnd() {
        // Points the existing render at the current surface; dealSurfaceCreate calls it each time
        // the surface is recreated.
        VideoRenderManager.getInstance().setRemoteRenderWnd(finalRenderId, surfaceView, renderNotify);
    }

    /**
     * 获取VideoScreenView surface的属性参数
     * 涉及到情况
     * 1. 本地/远程
     * 2. 大/小视频区域
     * 3. 布局模式
     */
    private ViewGroup.LayoutParams computeSurfaceViewParams() {
        // Local video in layout mode 0 passes no camera size and leaves sizing to VideoHelper's
        // default; other modes pass the adjusted preview size, and remote video always passes
        // null.
        int[] realCameraSize = null;
        if (isLocalVideo()) {
            if (HstLoginManager.getInstance().getLayoutMode() == 0) {
                realCameraSize = null;  //依赖默认
            } else {
                realCameraSize = VideoHelper.adjustCameraSize(getContext(), videoInfo,
                        CameraDeviceController.getInstance().getCameraPreviewSize());
            }
        }

        int displayMode = getDisplayMode();
        return VideoHelper.computeSurfaceViewParam(realCameraSize, displayMode, this);
    }

    /**
     * Big or full-screen views get mode 1 in layout mode 0 and mode 3 in other modes; small tiles
     * always get mode 2.
     */
    private int getDisplayMode() {
        int displayMode;
        if (isBigVideoView() || isFullVideoView()) {
            if (HstLoginManager.getInstance().getLayoutMode() == 0) {
                displayMode = 1;
            } else {
                displayMode = 3;
            }
        } else {
            displayMode = 2;
        }
        return displayMode;
    }

    /**
     * @return TextView Layout
     */
    private ViewGroup.LayoutParams getTextViewParams() {
        // Changes the label's existing params object in place, so the gravity and margins set in
        // initInfoTextView are kept.
        ViewGroup.LayoutParams lp = infoTextView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;  //数字文字多的话，比View宽度宽
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        return lp;
    }

    /**
     * @return ProgressBarLayout
     */
    private ViewGroup.LayoutParams getProgressBarParams(ViewGroup.LayoutParams surfaceParams) {
        // A square spinner a fifth of the reference size: inside the scroll list the given width
        // (500 gives 100x100), otherwise the screen's short side (1080 gives 216x216).
        FrameLayout.LayoutParams params;
        if (isVideoInScrollView) {
            int videoWidth = surfaceParams.width;
            params = new FrameLayout.LayoutParams(videoWidth / 5, videoWidth / 5);
        } else {
            int shortSide = ScreenUtils.isPortrait(context)
                    ? ScreenUtils.getScreenWidthWithCheckOrientation(context) :
                    ScreenUtils.getScreenHeightWithCheckOrientation(context);
            params = new FrameLayout.LayoutParams(shortSide / 5, shortSide / 5);
        }
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * 视频加载默认图片
     */
    private void setBackgroundImageViewDrawable() {
        if (isVideoInScrollView) {
            backgroundImageView.setBackgroundResource(R.drawable.smallvideo_default);
        } else {
            backgroundImageView.setBackgroundResource(R.drawable.largevideo_default);
        }
    }

    /**
     * Applies the visibility to the frame and to any SurfaceView children.
     */
    private void setVideoViewVisibility(int visibility) {
        int count = this.getChildCount();
        setVisibility(visibility);
        for (int i = 0, childCount = count; i < childCount; i++) {
            if (getChildAt(i) instanceof SurfaceView) {
                getChildAt(i).setVisibility(visibility);
            }
        }
    }

    /**
     * 设置重置SurfaceView标志（主要用于VideoListView界面）
     */
    public void setRestVideoParamNow(boolean restParams) {
        // While false inside the scroll list, setSurfaceViewParams(false) keeps the surface at 1x1
        // until the flag is set again and the params are applied once more.
        isRestVideoParamNow = restParams;
    }


    /**
     * Every resize of this view refits the label, the background drawable, the spinner and, for a
     * received stream, the surface; the null checks cover calls made before the children exist.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (infoTextView != null) {
           infoTextView.setLayoutParams(getTextViewParams());
        }
        setBackgroundImageViewDrawable();
        if (progressBar != null) {
            progressBar.setLayoutParams(getProgressBarParams(params));
        }
        if (videoInfo != null && videoInfo.isReceiveVideo()) {
            setSurfaceViewParams(false);
        }
    }


    /**
     * Hiding shrinks the surface to 1x1 instead of removing it or making it GONE.
     */
    public void setSurfaceViewParams(boolean isHidden) {
        if (surfaceView != null) {
            if (isHidden) {
                surfaceView.setLayoutParams(
                        new FrameLayout.LayoutParams(1, 1)
                );
            } else {
                // Inside the scroll list with resizing deferred, the surface stays at 1x1 until
                // setRestVideoParamNow(true) and a later call.
                if (!isRestVideoParamNow && isVideoInScrollView) {
                    Logger.info(TAG, "isDelayRest, cur = "
                            + surfaceView.getLayoutParams().width + " " + surfaceView.getLayoutParams().height);
                    surfaceView.setLayoutParams(new FrameLayout.LayoutParams(1, 1));
                } else {
                    Logger.info(TAG, "resetNow");
                    ViewGroup.LayoutParams layoutParams = computeSurfaceViewParams();
                    surfaceView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Read by dealSurfaceCreate and updateVideoZOrder; setting it does not resize anything by
     * itself.
     */
    public void setHideFlag(boolean isHide) {
        this.isHide = isHide;
    }

    /**
     * 布局变化时，大视频区域重置SurfaceView参数
     */
    public void resetBigSurfaceViewParamsIfNeed() {
        // Only big or full-screen views are handled; size and all four margins are compared, so a
        // resize is scheduled only on a real difference and repeated onLayout calls do not keep
        // posting.
        if (surfaceView != null && (isBigVideoView() || isFullVideoView())) {
            if (isReceiveVideoDisable()) {
                return;
            }
            FrameLayout.LayoutParams newSurfaceViewParams = (FrameLayout.LayoutParams) computeSurfaceViewParams();
            FrameLayout.LayoutParams curSurfaceParam = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            if (newSurfaceViewParams.height != curSurfaceParam.height ||
                    newSurfaceViewParams.width != curSurfaceParam.width ||
                    newSurfaceViewParams.leftMargin != curSurfaceParam.leftMargin ||
                    newSurfaceViewParams.topMargin != curSurfaceParam.topMargin ||
                    newSurfaceViewParams.rightMargin != curSurfaceParam.rightMargin ||
                    newSurfaceViewParams.bottomMargin != curSurfaceParam.bottomMargin) {
                resetSurfaceViewParamsDelayIfSdk17(newSurfaceViewParams);
            }
        }
    }

    private boolean isReceiveVideoDisable() {
        return videoInfo != null && !videoInfo.isReceiveVideo();
    }

    private Handler getMyHandler() {
        if (myHandler == null) {
            myHandler = new Handler(Looper.getMainLooper());
        }
        return myHandler;
    }

    /*
     * 对VideoScreenView这个组件使用，是异步的，配合onLayout方法一块使用
     */

    private void resetSurfaceViewParamsDelayIfSdk17(final FrameLayout.LayoutParams params) {
        // Applied 50 ms later on the main looper, outside the current layout pass; the params are
        // captured when posted, and the runnable checks again that a surface exists.
        getMyHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (surfaceView != null) {
                    surfaceView.setLayoutParams(params);
                }
            }
        }, 50);
    }

    /**
     * A static nested class holds no implicit reference to the view, so the render side reaches
     * the view only through the link that bind sets and close clears.
     */
    private static class RenderNotify implements VideoRenderNotify
    {
        VideoScreenView videoScreenView = null;

        @Override
        public void onVideoRenderNotify(final long userId, final long renderId) {

            // Each callback is posted to the main looper, so view changes happen on the UI thread
            // whichever thread calls in.
            Handler mainHandler = new Handler(Looper.getMainLooper());

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onVideoRenderInUIThread(userId, renderId);
                }
            });
        }

        void onVideoRenderInUIThread(long userId, long renderId) {
            // The link is null after closeRemoteNormal, so notifications still queued after detach
            // are dropped.
            if (videoScreenView != null) {
                videoScreenView.notifyLoadingFinishByUserID(userId, renderId);
            }
        }

        void setVideoScreenView(VideoScreenView videoScreenView)
        {
            this.videoScreenView = videoScreenView;
        }
    }

    /**
     * Lifecycle of the bound stream: STATE_NONE when nothing is attached, STATE_START after attach
     * or resume, and STATE_PAUSE after a pause.
     */
    private enum VideoState
    {
        STATE_NONE,   //未绑定视频
        STATE_START,  //视频播放中
        STATE_PAUSE   //视频暂停

    }

}
