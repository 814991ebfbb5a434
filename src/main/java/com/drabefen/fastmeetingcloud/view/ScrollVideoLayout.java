/*
 * Shows a strip of video views that scrolls horizontally in portrait and vertically in landscape,
 * moving one ScrollVideoLinerLayout between a HorizontalScrollView and a ScrollView when the
 * orientation changes. Touches on the active scroll view start a polling runnable; once the scroll
 * offset stops changing, it snaps the strip to a whole video. About 300 ms later it resumes only
 * the visible videos (one or three) and pauses the rest. A tool bar with hide and zoom buttons and
 * a draggable ball switch between the shown, hidden, single and multiple states, and each change
 * is posted on EventBus as a VideoScrollViewEvent. setVideoController must be called before any
 * method that uses videoController, because the constructor never sets it.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.EventDto.VideoScrollViewEvent;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.presenter.VideoController;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.drabefen.fastmeetingcloud.util.VideoHelper;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;
import com.pelravex.stroke.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ScrollVideoLayout extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "ScrollVideoLayout";

    /**
     * Poll interval in milliseconds for scrollRunnable; each tick compares the current scroll
     * offset with the one sampled on the previous tick.
     */
    private static final int SCROLL_DELAY = 10;

    @BindView(R.id.horizontal_scroll_video_layout)
    RelativeLayout horizontalScrollVideoLayout;

    @BindView(R.id.vertical_scroll_video_layout)
    RelativeLayout verticalScrollVideoLayout;

    @BindView(R.id.horizontal_scrollview)
    HorizontalScrollView horizontalScrollView;

    @BindView(R.id.vertical_scrollview)
    ScrollView verticalScrollview;

    @BindView(R.id.iv_video_hide)
    ImageView horizontalCloseImageView;

    @BindView(R.id.vertical_video_hide)
    ImageView verticalCloseImageView;

    @BindView(R.id.iv_video_zoom)
    ImageView horizontalZoomImageView;

    @BindView(R.id.vertical_video_zoom)
    ImageView verticalZoomImageView;

    @BindView(R.id.iv_video_ball)
    ImageView ballImageView;

    @BindView(R.id.horizontal_tool_layout)
    RelativeLayout horizontalScrollToolBar;

    @BindView(R.id.vertical_tool_layout)
    RelativeLayout verticalScrollToolBar;

    /**
     * Created once in the constructor and then re-parented between the two scroll views;
     * getScrollView and isPortrait decide which one currently holds it.
     */
    private ScrollVideoLinerLayout videoLinerLayout;
    // ScrollVideoLinerLayout directly contain all video views
    private VideoController videoController;

    /**
     * Cleared by the hide button and set again by a ball click or
     * expendScrollVideoOnVideoLayoutAndNotify; it decides whether videos may resume and which of
     * tool bar or ball is shown.
     */
    private boolean isScrollViewShown = true;
    // video scroll holder when layout changed
    private boolean isScrollViewSingle = HstLoginManager.getInstance().getLayoutMode() == 0;

    /**
     * Set again in the constructor after inflation; getScrollView and every sizing method branch
     * on it, so it must be updated before the strip is moved.
     */
    private boolean isPortrait = ScreenUtils.isPortrait(getContext());
    // video scroll holder visibility state
    private boolean isShade = false;

    /**
     * Raised when child layout params must be rebuilt while the strip is shaded; onLayout consumes
     * it once isShade is false again.
     */
    private boolean isNeedResetVideoParams = false;
    /**
     * When false, every video is paused and all touches on the scroll view are swallowed, so it
     * cannot scroll.
     */
    private boolean isReceiveVideoEnable = true;
    /**
     * Only matters in layout mode 0: true disables scrolling and offsets the scroll view by two
     * small blocks; resetLayoutStateOnLayoutChange clears it and
     * expendScrollVideoOnVideoLayoutAndNotify sets it.
     */
    private boolean isVideoLayout = true;

    private Context context;
    /**
     * Last orientation handled by onConfigurationChanged. A repeated orientation is ignored, and
     * because it starts at 0 (ORIENTATION_UNDEFINED), the first real orientation is always
     * handled.
     */
    public int newConfigTag = 0;

    View.OnTouchListener touchBallListener = new View.OnTouchListener() {
        private static final String TAG = "touchBallListener";
        private int posX;
        private int posY;
        private long downTime;

        // Drag handler for the ball. DOWN records the raw position and time, MOVE shifts the ball
        // by the finger's delta clamped to the display, and UP stores the final position as
        // margins. Returning false lets the ImageView process the events itself, so a short tap
        // still reaches onClick.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 获取屏幕的宽和高
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Logger.info(TAG, "ACTION_DOWN");
                    // Compared on ACTION_UP to tell a tap from a drag.
                    downTime = System.currentTimeMillis();
                    // 记录触摸事件的起始位置
                    posX = (int) event.getRawX();
                    posY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP: {
                    Logger.info(TAG, "ACTION_UP");
                    // The ball is aligned to the parent's right and bottom, so those margins keep
                    // it where it was dropped on the next layout pass.
                    LayoutParams lp = (LayoutParams) ballImageView.getLayoutParams();
                    // Example: parent width 1080, no right padding and ball right edge at 1000
                    // give a right margin of 80.
                    lp.setMargins(0, 0, getWidth() - getPaddingRight() - ballImageView.getRight(),
                            getHeight() - getPaddingBottom() - ballImageView.getBottom());
                    ballImageView.setLayoutParams(lp);
                    // A press held longer than 200 ms counts as a drag: the pressed state is
                    // cleared and UP is consumed so no click fires. Shorter presses fall through
                    // to return false, and the view's own UP handling dispatches onClick, which
                    // expands the strip.
                    if (System.currentTimeMillis() - downTime > 200) {
                        ballImageView.setPressed(false);
                        return true;
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    Logger.info(TAG, "ACTION_MOVE");
                    // 获取偏移量
                    int offsetX = (int) (event.getRawX() - posX);
                    int offsetY = (int) (event.getRawY() - posY);
                    //移动的位置
                    int l = ballImageView.getLeft() + offsetX;
                    int r = ballImageView.getRight() + offsetX;
                    int t = ballImageView.getTop() + offsetY;
                    int b = ballImageView.getBottom() + offsetY;
                    //左上右下
                    if (l < 0) {
                        l = 0;
                        r = l + ballImageView.getWidth();
                    }
                    if (t < 0) {
                        t = 0;
                        b = t + ballImageView.getHeight();
                    }
                    if (r > dm.widthPixels) {
                        r = dm.widthPixels;
                        l = r - ballImageView.getWidth();
                    }
                    if (b > dm.heightPixels) {
                        b = dm.heightPixels;
                        t = b - ballImageView.getHeight();
                    }
                    // layout() moves the ball without changing its LayoutParams, so the next
                    // layout pass would put it back; that is why ACTION_UP turns the position into
                    // margins.
                    ballImageView.layout(l, t, r, b);
                    ballImageView.invalidate();
                    // 记录当前手指的位置
                    posX = (int) event.getRawX();
                    posY = (int) event.getRawY();
                    break;
                }
            }
            return false;
        }
    };
    /**
     * One shared instance, attached only to the scroll view that currently holds the strip;
     * mapViewStateWhenOrientationChanged moves it between them.
     */
    private ScrollViewOnTouch scrollViewOnTouchListener = new ScrollViewOnTouch();

    private class ScrollViewOnTouch implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes every event, so the scroll view never scrolls in video
            // layout with layout mode 0, or while video receiving is off.
            if (isVideoLayout && HstLoginManager.getInstance().getLayoutMode() == 0) {
                // video layout mode no scroll video
                isScrolling = false;
                return true;
            }
            if (!isReceiveVideoEnable) {
                isScrolling = false;
                return true;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    Logger.info(TAG, " MotionEvent.ACTION_DOWN");
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    Logger.info(TAG, " MotionEvent.ACTION_UP");
                    // Polling starts on finger lift because a fling can keep scrolling afterwards;
                    // scrollRunnable waits until the offset is stable.
                    handler.post(scrollRunnable);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    Logger.info(TAG, " MotionEvent.ACTION_MOVE");
                    isScrolling = true;
                    // Cancels a pending poll so the strip is not snapped while the finger is still
                    // dragging.
                    handler.removeCallbacks(scrollRunnable);
                    break;
                }
                default: {
                    isScrolling = false;
                }
            }
            // Returning false leaves normal scrolling to the scroll view.
            return false;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view, so
     * every posted runnable runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * While true, the strip's layout-change callback neither reads the first visible position nor
     * changes pause states; scrollPauseVideoRunnable clears it.
     */
    private boolean isScrolling = false;
    /**
     * Last sampled offsets. They start far outside real scroll offsets, so the first poll records
     * a value instead of reporting that scrolling has stopped.
     */
    private int horizontalCurrentX = -9999999;
    private int verticalCurrentY = -9999999;
    /**
     * Index of the first video in view; switchScrollVideos keeps videos running from this index,
     * and orientation changes scroll back to it.
     */
    private int firstVisibleVideoPos = 0;

    /**
     * Polling loop. Example: an offset of 450 on one tick and 450 again 10 ms later counts as
     * stopped, so the strip snaps, and the resume is scheduled for 300 ms later.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (isScrollFinished()) {
                Logger.debug(TAG, "stopped scroll");
                // scroll stop
                firstVisibleVideoPos = adjustScrollVideoIntegrity();
                pauseVideoDelayWhenScroll();
                handler.removeCallbacks(this);
            } else {
                Logger.debug(TAG, "scroll...");
                // update scroll pos
                setCurrentScrollPos();
                handler.postDelayed(this, SCROLL_DELAY);
            }
        }
    };

    public ScrollVideoLayout(Context context) {
        this(context, null);
    }

    public ScrollVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation and binding must come first, because every later step touches bound views. The
     * strip must exist before it is added to a scroll view and before initListeners registers its
     * layout callback. The tool bar and ball start hidden.
     */
    public ScrollVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(com.drabefen.fastmeetingcloud.R.layout.view_scroll_video, this, true);
        ButterKnife.bind(this);
        isPortrait = ScreenUtils.isPortrait(getContext());
        Logger.debug(TAG, "isPortrait = " + isPortrait);
        initVideoLinerLayoutByOrientation();
        initScrollViewByOrientation();
        setToolBarAndButtonVisible(false, false);
        initListeners();
        isReceiveVideoEnable = ReceiveDataRules.isReceiveVideoEnable();

        adjustScreenOrientation();
    }

    // 判断 竖屏横屏是否和配置中判断的一样
    private void adjustScreenOrientation() {
        // Posted with zero delay so it runs after construction finishes. If the orientation then
        // differs from the one used to build the layout, a Configuration carrying only that
        // orientation is replayed through onConfigurationChanged.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isPortraitLast = ScreenUtils.isPortrait(getContext());
                if (isPortraitLast != isPortrait){
                    isPortrait = isPortraitLast;
                    Configuration newConfig = new Configuration();
                    newConfig.orientation = isPortraitLast ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
                    onConfigurationChanged(newConfig);
                }
            }
        }, 0);
    }

    /**
     * Both close buttons and both zoom buttons share this as click listener; onClick tells them
     * apart by id.
     */
    private void initListeners() {
        verticalCloseImageView.setOnClickListener(this);
        verticalZoomImageView.setOnClickListener(this);
        horizontalCloseImageView.setOnClickListener(this);
        horizontalZoomImageView.setOnClickListener(this);
        ballImageView.setOnClickListener(this);
        ballImageView.setOnTouchListener(touchBallListener);
        videoLinerLayout.setOnLayoutChangedListener(new ScrollVideoLinerLayout.OnLayoutChanged() {
            @Override
            public void onLayoutChanged() {
                // When shaded, all videos are paused. Otherwise, if receiving is on and no scroll
                // is in progress, the first visible index is read back from the strip, and then
                // all videos are paused if the strip is hidden or the visible range is resumed if
                // it is shown.
                if (isShade) {
                    switchScrollVideos(true);
                } else if (isReceiveVideoEnable && !isScrolling) {
                    firstVisibleVideoPos = videoLinerLayout.getFirstVisibleVideoPos();
                    switchScrollVideos(!isScrollViewShown);
                }
            }
        });
    }

    private void initVideoLinerLayoutByOrientation() {
        videoLinerLayout = new ScrollVideoLinerLayout(context);
        // Portrait lays videos out in a row for the HorizontalScrollView, landscape in a column
        // for the ScrollView.
        videoLinerLayout.setOrientation(isPortrait ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        videoLinerLayout.setPadding(VideoHelper.VIDEO_INTERVAL_LEFT,
                VideoHelper.VIDEO_INTERVAL_TOP, VideoHelper.VIDEO_INTERVAL_RIGHT,
                VideoHelper.VIDEO_INTERVAL_BOTTOM);
        setVideoLinerLayoutParams(isPortrait);
    }

    private void initScrollViewByOrientation() {
        ViewGroup scrollView = getScrollView();
        scrollView.setVisibility(VISIBLE);
        scrollView.addView(videoLinerLayout);
        scrollView.setOnTouchListener(scrollViewOnTouchListener);
    }

    /**
     * FrameLayout params are used because both scroll views are FrameLayout subclasses; -1 is
     * MATCH_PARENT and -2 is WRAP_CONTENT. In layout mode 0 with video layout, the cross-axis size
     * is fixed to one small block. The scroll view is then offset by two block sizes minus two
     * left intervals, for example 2 * 300 - 2 * 5 = 590 px.
     */
    private void setVideoLinerLayoutParams(boolean isPortrait) {
        ViewGroup.LayoutParams linerLayoutParams;
        if (isPortrait) {
            if (HstLoginManager.getInstance().getLayoutMode() == 0) {
                linerLayoutParams = new FrameLayout.LayoutParams(isVideoLayout
                        ? VideoHelper.getSmallVideoBlockByOrientation(getContext(), true)[0] : -1, -2);
            } else {
                linerLayoutParams = new FrameLayout.LayoutParams(-1, -2);
            }
        } else {
            if (HstLoginManager.getInstance().getLayoutMode() == 0) {
                linerLayoutParams = new FrameLayout.LayoutParams((-2), isVideoLayout
                        ? VideoHelper.getSmallVideoBlockByOrientation(getContext(), false)[1] : -1);
            } else {
                linerLayoutParams = new FrameLayout.LayoutParams(-2, -1);
            }
        }
        videoLinerLayout.setLayoutParams(linerLayoutParams);
        if (HstLoginManager.getInstance().getLayoutMode() == 0) {
            RelativeLayout.LayoutParams relativeLayoutParams = (LayoutParams) getScrollView().getLayoutParams();
            if (!isVideoLayout) {
                relativeLayoutParams.setMargins(0, 0, 0, 0);
            } else if (isPortrait) {
                int margin = VideoHelper.getSmallVideoBlockByOrientation(getContext(), true)[0] * 2 - VideoHelper.VIDEO_INTERVAL_LEFT * 2;
                relativeLayoutParams.setMargins(margin, 0, 0, 0);
            } else {
                int margin = VideoHelper.getSmallVideoBlockByOrientation(getContext(), false)[1] * 2 - VideoHelper.VIDEO_INTERVAL_LEFT * 2;
                relativeLayoutParams.setMargins(0, margin, 0, 0);
            }

        }
    }

    /**
     * Does nothing while the ball is visible, meaning the user hid the strip. During media or
     * screen sharing outside video layout both scroll views are gone; otherwise the one matching
     * the resource configuration's orientation is shown.
     */
    private void controlScrollViewHideOrShow() {
        MeetingModel.DataActive meetingDataActive = MeetingModel.getInstance().getMeetingDataActive();
        if (ballImageView.getVisibility() == VISIBLE) {
            return;
        }
        if ((meetingDataActive == MeetingModel.DataActive.DATA_MEDIA_SHARE || meetingDataActive == MeetingModel.DataActive.DATA_SHARE_SCREEN)
            && MeetingModel.getInstance().getLayoutType() != MeetingModel.LayoutType.VIDEO_LAYOUT) {
            verticalScrollview.setVisibility(GONE);
            horizontalScrollView.setVisibility(GONE);
        } else {
            Configuration configuration = context.getResources().getConfiguration();
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                horizontalScrollView.setVisibility(VISIBLE);
                verticalScrollview.setVisibility(GONE);
            } else {
                verticalScrollview.setVisibility(VISIBLE);
                horizontalScrollView.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Filters repeated notifications for the same orientation, including the replay posted by
        // adjustScreenOrientation.
        if (newConfigTag == newConfig.orientation) {
            return;
        }
        newConfigTag = newConfig.orientation;
        Logger.debug(TAG, "newConfig.orientation = " + newConfig.orientation);

        // In an audio meeting everything is hidden and the strip is not moved.
        if (MeetingModel.getInstance().isAudioMeeting()) {
            setAllStuffInvisible();
        } else {
            controlScrollViewHideOrShow();
            // Other orientation values leave the strip in its current scroll view.
            switch (newConfig.orientation) {
                case Configuration.ORIENTATION_PORTRAIT: {
                    onOrientationPortrait();
                    break;
                }
                case Configuration.ORIENTATION_LANDSCAPE: {
                    onOrientationLandscape();
                    break;
                }
            }
        }
    }


    /**
     * The strip must be detached before addView, because a view with a parent cannot be added to
     * another one.
     */
    private void onOrientationLandscape() {
        isPortrait = false;
        UiHelper.removeViewFromParent(videoLinerLayout);
        videoLinerLayout.setOrientation(LinearLayout.VERTICAL);
        setVideoLinerLayoutParams(isPortrait);
        verticalScrollview.addView(videoLinerLayout);
        mapViewStateWhenOrientationChanged();
    }

    private void onOrientationPortrait() {
        isPortrait = true;
        UiHelper.removeViewFromParent(videoLinerLayout);
        videoLinerLayout.setOrientation(LinearLayout.HORIZONTAL);
        setVideoLinerLayoutParams(isPortrait);
        horizontalScrollView.addView(videoLinerLayout);
        mapViewStateWhenOrientationChanged();
    }

    /**
     * Copies the tool bar and button visibilities from the old orientation's set to the new one,
     * moves the touch listener, and hides the old tool bar. It then re-sizes for the new
     * orientation.
     */
    private void mapViewStateWhenOrientationChanged() {
        MeetingModel.getInstance().getLayoutType();
        if (isPortrait) {
            horizontalScrollToolBar.setVisibility(verticalScrollToolBar.getVisibility());
            horizontalCloseImageView.setVisibility(verticalCloseImageView.getVisibility());
            horizontalZoomImageView.setVisibility(verticalZoomImageView.getVisibility());
            horizontalScrollView.setOnTouchListener(scrollViewOnTouchListener);
            verticalScrollview.setOnTouchListener(null);
            verticalScrollToolBar.setVisibility(GONE);
        } else {
            verticalScrollToolBar.setVisibility(horizontalScrollToolBar.getVisibility());
            verticalCloseImageView.setVisibility(horizontalCloseImageView.getVisibility());
            verticalZoomImageView.setVisibility(horizontalZoomImageView.getVisibility());
            verticalScrollview.setOnTouchListener(scrollViewOnTouchListener);
            horizontalScrollView.setOnTouchListener(null);
            horizontalScrollToolBar.setVisibility(GONE);
        }
        // Re-applies the current single or multiple state, since every size it sets depends on the
        // new isPortrait.
        zoomScrollView(isScrollViewSingle);

        // Unshaded: rebuild child params now and scroll back to the saved index after 300 ms.
        // Shaded: defer both to onLayout through isNeedResetVideoParams.
        if (!isShade) {
            videoLinerLayout.resetChildLayoutParamsOrIgnore(true, isPortrait);
            scrollVideoWithDelay(firstVisibleVideoPos, 300);
        } else {
            isNeedResetVideoParams = true;
        }
    }

    /**
     * Must run before any method that uses videoController; it also fills the strip with the
     * controller's initial views.
     */
    public void setVideoController(VideoController videoController) {
        this.videoController = videoController;
        if (videoLinerLayout != null) {
            videoLinerLayout.addInitVideoViews(videoController.getScrollVideoScreenViews());
        }
        getScrollView().setVisibility(VISIBLE);
    }

    /*
     * Button click event
     */
    @Override
    public void onClick(View v) {
        // The hide ids shrink the strip, the zoom ids toggle single or multiple, and the ball id
        // expands the strip again.
        int id = v.getId();
        if (id == com.drabefen.fastmeetingcloud.R.id.iv_video_hide || id == com.drabefen.fastmeetingcloud.R.id.vertical_video_hide) {
            shrinkScrollVideoLayoutAndNotify();
        } else if (id == com.drabefen.fastmeetingcloud.R.id.iv_video_zoom || id == com.drabefen.fastmeetingcloud.R.id.vertical_video_zoom) {
            onZoomButtonClickAndNotify();
        } else if (id == com.drabefen.fastmeetingcloud.R.id.iv_video_ball) {
            expandedScrollVideoLayoutAndNotify();
        }
    }

    /**
     * Toggles single or multiple, asks the controller to rearrange, posts the new state, then
     * pauses everything if receiving is off or resumes the first one or three visible videos.
     */
    private void onZoomButtonClickAndNotify() {
        zoomScrollView(!isScrollViewSingle);
        adjustScreenViews();
        postScrollVideoStateChangedEvent(false);
        switchScrollVideos(!isReceiveVideoEnable);
    }

    /**
     * Posts 0 when hidden; otherwise posts 2 for single and 1 for multiple.
     */
    private void postScrollVideoStateChangedEvent(boolean isHide) {
        if (isHide) {
            EventBus.getDefault().post(new VideoScrollViewEvent(107, 0));
        } else {
            // 1: multiple videos, 2: single video
            int state = isScrollViewSingle ? 2 : 1;
            EventBus.getDefault().post(new VideoScrollViewEvent(107, state));
        }
    }

    /**
     * INVISIBLE keeps the scroll view's space in the layout while the ball takes over; videos are
     * paused only when receiving is on, because otherwise they are already paused.
     */
    private void shrinkScrollVideoLayoutAndNotify() {
        isScrollViewShown = false;
        getScrollView().setVisibility(INVISIBLE);
        setToolBarAndButtonVisible(false, true);
        if (isReceiveVideoEnable) {
            switchScrollVideos(true);
        }
        postScrollVideoStateChangedEvent(true);
    }

    /**
     * Restores sizes for the current zoom state. If the strip's first visible video differs from
     * the saved index, it scrolls back there before resuming videos.
     */
    private void expandedScrollVideoLayoutAndNotify() {
        isScrollViewShown = true;
        getScrollView().setVisibility(VISIBLE);
        setToolBarAndButtonVisible(true, false);
        setScrollLayoutParams(isScrollViewSingle);
        if (isReceiveVideoEnable) {
            if (firstVisibleVideoPos != videoLinerLayout.getFirstVisibleVideoPos()) {
                scrollVideo(firstVisibleVideoPos);
            }
            switchScrollVideos(false);
        }
        postScrollVideoStateChangedEvent(false);
    }

    /**
     * In layout mode 0 this leaves video layout: isVideoLayout is cleared and the scroll view's
     * margins are reset to zero. Tool bar, ball and visibility are then restored from
     * isScrollViewShown.
     */
    public void resetLayoutStateOnLayoutChange() {
        if(HstLoginManager.getInstance().getLayoutMode() == 0){
            isVideoLayout = false;
            RelativeLayout.LayoutParams relativeLayoutParams = (LayoutParams) getScrollView().getLayoutParams();
            relativeLayoutParams.setMargins(0, 0, 0, 0);
            getScrollView().setLayoutParams(relativeLayoutParams);
        }
        adjustScreenViews();
        ViewGroup scrollView = getScrollView();
        // set tool bar and ball button state
        if (isScrollViewShown) {
            scrollView.setVisibility(VISIBLE);
            setToolBarAndButtonVisible(true, false);
        } else {
            scrollView.setVisibility(INVISIBLE);
            setToolBarAndButtonVisible(false, true);
        }

        setScrollLayoutParams(isScrollViewSingle);
        // adjust holder items pause status
        if (isScrollViewShown && isReceiveVideoEnable) {
            switchScrollVideos(false);
        }
    }

    /**
     * Acts only when the shade state changes. When shading, the surface of the first visible video
     * is updated in single mode, then child params are reset without forcing. When unshading, the
     * forced reset waits for onLayout.
     */
    public void setVideoParamsWithHiddenState(boolean isHide) {
        videoController.setVideoHideFlagExcludeFullVideo(isHide);
        if (isShade != isHide) {
            isShade = isHide;
            if (isShade) {
                updateVideoViewParamWithPos(true);
            }
            videoLinerLayout.resetChildLayoutParamsOrIgnore(false, isPortrait);
            if (!isShade) {
                isNeedResetVideoParams = true;
            }
        }
    }

    /**
     * Delegates to the controller: one screen when single, three screens otherwise.
     */
    public void adjustScreenViews() {
        if (isScrollViewSingle) {
            videoController.adjustCultivateLayoutOneScreens();
        } else {
            videoController.adjustCultivateLayoutThreeScreens();
        }
    }

    // used to expand scroll video layout when layout change
    public void expendScrollVideoOnVideoLayoutAndNotify() {
        // In layout mode 0 this enters video layout and applies the same two-block margin as
        // setVideoLinerLayoutParams. isScrollViewSingle is then reset to whether layout mode is 0,
        // and the tool bar and ball are hidden.
        if(HstLoginManager.getInstance().getLayoutMode() == 0){
            isVideoLayout = true;
            RelativeLayout.LayoutParams relativeLayoutParams = (LayoutParams) getScrollView().getLayoutParams();
            if (isPortrait) {
                int margin = VideoHelper.getSmallVideoBlockByOrientation(getContext(), true)[0] * 2 - VideoHelper.VIDEO_INTERVAL_LEFT * 2;
                relativeLayoutParams.setMargins(margin, 0, 0, 0);
            } else {
                int margin = VideoHelper.getSmallVideoBlockByOrientation(getContext(), false)[1] * 2 - VideoHelper.VIDEO_INTERVAL_LEFT * 2;
                relativeLayoutParams.setMargins(0, margin, 0, 0);
            }
            getScrollView().setLayoutParams(relativeLayoutParams);
        }
        // set tool bar and ball button state
        isScrollViewShown = true;
        isScrollViewSingle = HstLoginManager.getInstance().getLayoutMode() == 0;
        getScrollView().setVisibility(VISIBLE);
        setToolBarAndButtonVisible(false, false);
        // fix size of scroll view and adjust holder items pause status
        boolean isNewSingleScrollView = HstLoginManager.getInstance().getLayoutMode() == 0;

        setScrollLayoutParams(isNewSingleScrollView);
        updateScrollVideosPauseState();
        postScrollVideoStateChangedEvent(false);
    }

    /**
     * Apart from expendScrollVideoOnVideoLayoutAndNotify, this is the only place that changes
     * isScrollViewSingle.
     */
    private void zoomScrollView(boolean isSingle) {
        // fix zoom state
        isScrollViewSingle = isSingle;
        // fix layout params
        setScrollLayoutParams(isSingle);
    }

    private void setScrollLayoutParams(boolean isSingle) {
        // Tool bar first, then scroll view; both read isPortrait, so they size for the orientation
        // currently in effect.
        setToolBarLayoutParams(isSingle);
        setScrollViewParams(isSingle);
    }

    private void setToolBarLayoutParams(boolean isSingle) {
        if (isPortrait) {
            setHorizontalToolbarLayoutParams(isSingle);
        } else {
            setVerticalToolBarLayoutParams(isSingle);
        }
    }

    private void setHorizontalToolbarLayoutParams(boolean isSingle) {
        LayoutParams layoutParams = (LayoutParams) horizontalScrollToolBar.getLayoutParams();
        // In single mode the portrait tool bar is exactly one small block wide; otherwise it spans
        // the full width. The zoom icon follows the same state.
        if (isSingle) {
            layoutParams.width = VideoHelper.getSmallVideoBlockByOrientation(getContext(), true)[0];
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        horizontalScrollToolBar.setLayoutParams(layoutParams);

        int zoomImageResId = isSingle ? com.drabefen.fastmeetingcloud.R.drawable.scoller_video_zoom_full_state
                : com.drabefen.fastmeetingcloud.R.drawable.scoller_video_zoom_small_state;
        horizontalZoomImageView.setImageResource(zoomImageResId);
    }

    private void setVerticalToolBarLayoutParams(boolean isSingle) {
        LayoutParams layoutParams = (LayoutParams) verticalScrollToolBar.getLayoutParams();
        // In single mode the landscape tool bar is one small block high; otherwise it spans the
        // full height.
        if (isSingle) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = VideoHelper.getSmallVideoBlockByOrientation(getContext(), false)[1];
            layoutParams.height = height;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        verticalScrollToolBar.setLayoutParams(layoutParams);

        int zoomImageResId = isSingle ? com.drabefen.fastmeetingcloud.R.drawable.land_share_video_open_select
                : com.drabefen.fastmeetingcloud.R.drawable.land_share_video_fold_select;
        verticalZoomImageView.setImageResource(zoomImageResId);
    }

    /**
     * set single or multiple scroller
     */
    public void setScrollViewParams(boolean isSingle) {
        ViewGroup scrollView = getScrollView();
        LayoutParams scrollLayoutParams = (LayoutParams) scrollView.getLayoutParams();
        // Single mode sizes the scroll view to one small block for the current orientation (index
        // 0 is the width, 1 the height). Multiple mode stretches it along the scroll axis and
        // wraps it across.
        if (isSingle) {
            int[] wh = VideoHelper.getSmallVideoBlockByOrientation(getContext(), isPortrait);
            scrollLayoutParams.width = wh[0];
            scrollLayoutParams.height = wh[1];
        } else {
            scrollLayoutParams.width = isPortrait ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            scrollLayoutParams.height = isPortrait ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        }
        scrollView.setLayoutParams(scrollLayoutParams);
    }

    public void addVideoAtLastPosition(VideoScreenView videoScreenView) {
        // The hide flag is synced before adding; after adding, everything is paused if the strip
        // is shaded or receiving is off.
        videoController.setVideoHideFlagExcludeFullVideo(isShade);
        videoLinerLayout.addVideoAtLast(videoScreenView);
        if (isShade || !isReceiveVideoEnable) switchScrollVideos(true);
    }

    public void addVideoAtFirstPosition(VideoScreenView videoScreenView) {
        // Same sequence as addVideoAtLastPosition, but the view goes first through
        // addBigVideoAtFirst.
        videoController.setVideoHideFlagExcludeFullVideo(isShade);
        videoLinerLayout.addBigVideoAtFirst(videoScreenView);
        if (isShade || !isReceiveVideoEnable) switchScrollVideos(true);
    }

    public void updateVideoScreens(ArrayList<VideoScreenView> videoScreenViews) {
        // Syncs the hide flag before handing the list to the strip.
        videoController.setVideoHideFlagExcludeFullVideo(isShade);
        videoLinerLayout.updateVideoPosition(videoScreenViews);
    }

    public void updateScrollVideosPauseState() {
        // Pauses everything when shaded or receiving is off; otherwise resumes the visible range.
        switchScrollVideos(isShade || !isReceiveVideoEnable);
    }

    public void updateScrollVideosLayoutParamsOnRestart() {
        // isShade is read when the runnable fires 300 ms later, not when it is posted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isShade) {
                    videoLinerLayout.resetChildLayoutParamsOrIgnore(true, isPortrait);
                }
            }
        }, 300);
    }

    public void updateVideoViewWithReceiveState(boolean isReceiveVideoEnable, ArrayList<VideoScreenView> videoScreenViews) {
        // The first visible index is reset to 0. Enabling scrolls to the start and resumes only
        // when the strip is shown and not shaded; disabling pauses everything.
        this.isReceiveVideoEnable = isReceiveVideoEnable;
        firstVisibleVideoPos = 0;
        if (isReceiveVideoEnable) {
            if (isScrollViewShown && !isShade) {
                scrollVideo(firstVisibleVideoPos);
                switchScrollVideos(false);
            }
        } else {
            switchScrollVideos(true);
        }
    }

    public void setToolAndButtonStatusInDataLayout() {
        // set tool bar and ball button state
        if (isScrollViewShown) {
            setToolBarAndButtonVisible(true, false);
        } else {
            setToolBarAndButtonVisible(false, true);
        }
    }

    public void setToolAndButtonStatusInVideoLayout() {
        setToolBarAndButtonVisible(false, false);
    }

    /**
     * @param toolBarVisible 标识工具条是否展示
     * @param ballVisible    标识小球是否展示
     */
    private void setToolBarAndButtonVisible(boolean toolBarVisible, boolean ballVisible) {
        // Only the current orientation's tool bar changes; the other keeps its visibility until
        // mapViewStateWhenOrientationChanged hides it. Hidden means GONE here.
        int toolBarVisibility = toolBarVisible ? VISIBLE : GONE;
        int ballVisibility = ballVisible ? VISIBLE : GONE;
        View scrollToolBar = isPortrait ? horizontalScrollToolBar : verticalScrollToolBar;
        scrollToolBar.setVisibility(toolBarVisibility);
        ballImageView.setVisibility(ballVisibility);  //小球状态
        Logger.debug(TAG, "toolBarVisible :" + toolBarVisible + "; ballVisibility : " + ballVisible);
    }

    public void setScrollViewVisibility(int visibility) {
        // A request for VISIBLE is granted only when the user has not hidden the strip; any other
        // request, GONE included, becomes INVISIBLE.
        if (isScrollViewShown && visibility == VISIBLE) {
            setScrollerVisibility(VISIBLE);
        } else {
            setScrollerVisibility(INVISIBLE);
        }
    }

    public void setAllStuffInvisible() {
        setToolBarAndButtonVisible(false, false);
        setScrollerVisibility(INVISIBLE);
    }

    private void setScrollerVisibility(int visibility) {
        ViewGroup scrollView = getScrollView();
        // setVisibility is skipped when the scroll view is already visible.
        if (visibility == VISIBLE) {
            int currentState = scrollView.getVisibility();
            if (currentState != VISIBLE) {
                scrollView.setVisibility(VISIBLE);
            }
        } else {
            scrollView.setVisibility(visibility);
        }
    }

    private ViewGroup getScrollView() {
        // Every method that works on the scroll view goes through this, so results follow
        // isPortrait.
        return isPortrait ? horizontalScrollView : verticalScrollview;
    }

    private void updateVideoViewParamWithPos(boolean isResume) {
        // Has an effect only in single mode.
        if (isScrollViewSingle) {
            videoLinerLayout.setSurfaceViewParamByPos(firstVisibleVideoPos, isResume);
        }
    }

    private void pauseVideoDelayWhenScroll() {
        // Debounced: a pending resume is dropped first, so only the latest stop schedules one, 300
        // ms later.
        handler.removeCallbacks(scrollPauseVideoRunnable);
        handler.postDelayed(scrollPauseVideoRunnable, 300);
    }

    private boolean isScrollFinished() {
        // Compares the active scroll view's current offset with the last sample taken by
        // setCurrentScrollPos.
        return (isPortrait && horizontalScrollView.getScrollX() == horizontalCurrentX)
                || (!isPortrait && verticalScrollview.getScrollY() == verticalCurrentY);
    }

    private void setCurrentScrollPos() {
        if (isPortrait) {
            horizontalCurrentX = horizontalScrollView.getScrollX();
        } else {
            verticalCurrentY = verticalScrollview.getScrollY();
        }
    }

    /**
     * Reads the first child's on-screen position along the scroll axis and its size, then lets
     * onScrollViewScroll snap. It returns 0 without scrolling when there is no child or the child
     * has not been measured yet.
     */
    private int adjustScrollVideoIntegrity() {
        int scrollVideoPosOnScreen = 0, videoSize = 0;
        int[] pos = new int[2];
        VideoScreenView screenView = (VideoScreenView) videoLinerLayout.getChildAt(0);
        if (screenView == null || screenView.getWidth() == 0 || screenView.getHeight() == 0) {
            return 0;
        }
        screenView.getLocationOnScreen(pos);
        if (isPortrait) {
            Logger.debug(TAG, "HorizontalScrollVideo X = " + pos[0] + ", Y = " + pos[1]);
            scrollVideoPosOnScreen = pos[0];
            videoSize = screenView.getWidth();
        } else {
            Logger.debug(TAG, "VerticalScrollVideo X = " + pos[0] + ", Y = " + pos[1]);
            scrollVideoPosOnScreen = pos[1];
            videoSize = screenView.getHeight();
        }
        return onScrollViewScroll(scrollVideoPosOnScreen, videoSize);
    }

    private int onScrollViewScroll(int pos, int viewSize) {
        // Java integer division truncates toward zero, so a pos of -700 with a size of 300 gives 2
        // whole videos.
        int videoViewNeedScroll = Math.abs(pos / viewSize);
        int remainder = pos % viewSize;  // 取余，是否被均分
        // Continuing the example, the remainder is -100, and 100 is not more than 150, so the
        // index stays 2 and the strip scrolls to 600. With a pos of -800 the remainder is -200, so
        // the index becomes 3 and the target is 900.
        if (Math.abs(remainder) > viewSize / 2) {
            // more than half a video scrolled past: snap to the next one
            videoViewNeedScroll += 1;
        }

        // A non-zero pos with zero remainder is already aligned and needs no scroll; pos 0 scrolls
        // to 0.
        boolean isDoScroll = (remainder != 0 || pos == 0);

        if (isDoScroll) {
            if (isPortrait) {
                horizontalScrollView.smoothScrollTo(videoViewNeedScroll * viewSize, 0);
            } else {
                verticalScrollview.smoothScrollTo(0, videoViewNeedScroll * viewSize);
            }
        }
        return videoViewNeedScroll;
    }

    /**
     * After the delay it jumps to the index without animation, records it, then pauses everything
     * when hidden or not receiving, or resumes the range starting at that index.
     */
    private void scrollVideoWithDelay(int index, long delayMills) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollVideo(index);
                firstVisibleVideoPos = index;
                switchScrollVideos(!isScrollViewShown || !isReceiveVideoEnable);
            }
        }, delayMills);
    }

    /**
     * Immediate jump, unlike the animated smoothScrollTo used when snapping.
     */
    private void scrollVideo(int index) {
        if (isPortrait) {
            horizontalScrollView.scrollTo(getScrollPosWithIndex(true, index), 0);
        } else {
            verticalScrollview.scrollTo(0, getScrollPosWithIndex(false, index));
        }
    }

    /**
     * The offset is the index times one video's width in portrait or height in landscape; for
     * example, width 300 and index 2 give 600. The parameter shadows the field.
     */
    private int getScrollPosWithIndex(boolean isPortrait, int index) {
        ViewGroup.LayoutParams params = VideoHelper.computeVideoViewLayoutParams(getContext(),
                isPortrait, true);
        int scrollPos = (isPortrait ? params.width : params.height) * index;
        Logger.debug(TAG, "scrollPos = " + scrollPos);
        return scrollPos;
    }

    /**
     * Consumes the deferred reset once the shade is off. The reset is posted so it runs after this
     * layout pass, and the scroll back follows 10 ms later.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Logger.info("VideoScreenView", "onLayout called");
        if (!isShade && isNeedResetVideoParams) {
            isNeedResetVideoParams = false;
            Logger.info("VideoScreenView", "is resetChildLayoutNow");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    videoLinerLayout.resetChildLayoutParamsOrIgnore(true, isPortrait);
                    scrollVideoWithDelay(firstVisibleVideoPos, 10);
                }
            });
        }
    }

    /**
     * Runs 300 ms after scrolling stops: it resumes the visible range and clears isScrolling so
     * the strip's layout callback works again.
     */
    private Runnable scrollPauseVideoRunnable = new Runnable() {
        @Override
        public void run() {
            switchScrollVideos(false);
            isScrolling = false;
        }
    };


    /**
     * @param pauseVideo true：暂停刷新所有视频画面，false：暂停除显示数目外其余视频画面的刷新
     */
    private void switchScrollVideos(boolean pauseVideo) {
        // A length of 0 excludes no video from pausing. Otherwise one or three videos starting at
        // firstVisibleVideoPos stay running; for example, multiple mode with index 2 keeps videos
        // 2 to 4.
        int pauseLen;
        if (pauseVideo) {
            pauseLen = 0;
        } else {
            pauseLen = isScrollViewSingle ? 1 : 3;
        }
        videoLinerLayout.pauseVideoExcludeRange(firstVisibleVideoPos, pauseLen);
    }

}
