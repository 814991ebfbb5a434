/*
 * Keeps a grid of video tiles in step with the shared video model and tells a listener how the
 * grid changes. The model's notifications arrive through `update`, which merges the incoming list
 * into `videoInfos` and then dispatches add, remove, reorder, full-screen, receive-state and
 * open-render events to private handlers. Those handlers attach or detach `VideoInfo`s on tiles,
 * grow, shrink or reorder `videoScreenViews`, and call the `VideoScreenChangeListener`. A separate
 * local preview tile shows the local camera until the model adds the local user's stream to the
 * grid. `releaseObj` undoes the observer, camera and listener registrations made by the
 * constructor.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.drabefen.fastmeetingcloud.util.MeetingUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.view.VideoScreenView;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.VideoInfo;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Holds no locking of its own: the grid lists are read and changed by model callbacks, user-state
 * callbacks on the main thread, and public calls.
 */
public class VideoController implements Observer, CameraDeviceController.PreviewSizeListener {
    // tag
    private static final String TAG = VideoController.class.getSimpleName();

    /**
     * Used to build every new tile and to open the camera.
     */
    private Context context;

    // video data source
    private List<VideoInfo> videoInfos = new ArrayList<VideoInfo>();

    /**
     * Process-wide singletons fetched once in the constructor; `videoModel` is both the event
     * source and the target of full-screen broadcasts.
     */
    private UserModel userModel;
    private VideoModel videoModel;

    /**
     * Tiles in display order; the listener receives this same list, so index 0 or 1 is the big
     * tile depending on layout mode. It starts with four empty tiles, and any slot may hold a tile
     * with no `VideoInfo` attached.
     */
    private ArrayList<VideoScreenView> videoScreenViews = new ArrayList<VideoScreenView>();
    /**
     * Scratch buffer reused by `removeEmptyVideoScreenView` and cleared at the start of each call.
     */
    private ArrayList<VideoScreenView> emptyScreenViews = new ArrayList<>();

    // listener for video screens state change
    private VideoScreenChangeListener videoChangeListener;


    /**
     * Callbacks fire only after `setVideoScreenChangeListener`; with no listener the grid still
     * changes but nobody is told.
     */
    public interface VideoScreenChangeListener {
        void onVideoScreenAdd(VideoScreenView videoScreenView);

        void onVideoScreenRemove(VideoScreenView videoScreenView);

        void onVideoPositionChange(ArrayList<VideoScreenView> videoScreenViews);

        void onVideoFullScreen(VideoScreenView videoScreenView);

        void onVideoRecStateChanged(boolean isReceiveVideoEnable, ArrayList<VideoScreenView> videoScreenViews);
    }

    // Video layout mode
    private enum LayoutMark {
        CultivateLayoutOne(1),    // Mixed model main shared video
        CultivateLayoutThree(3),  // Mixed model side video
        VideoLayoutFour(4);       // Video model video display

        private int value = 0;

        LayoutMark(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Defaults to the four-tile layout, which matches the four tiles the constructor creates.
     */
    private LayoutMark layoutMark = LayoutMark.VideoLayoutFour;

    /**
     * Must be paired with `releaseObj`, because it registers this object with the video model, the
     * camera controller and the user model.
     */
    public VideoController(Context context) {
        this.context = context;
        userModel = UserModel.getInstance();
        videoModel = VideoModel.getInstance();
        videoModel.addObserver(this);
        // The camera opens only when the meeting needs it and CAMERA permission is already
        // granted; a return of -1 shows a failure toast. The preview-size listener and the VNC
        // camera lock are set even when permission is missing.
        if (MeetingUtils.isNeedOpenCamera()) {
            if (PermissionUtils.checkPermissions(context, Manifest.permission.CAMERA)) {
                if (CameraDeviceController.getInstance().openCameraOnEnter(this.context) == -1) {
                    ToastUtils.longToast(R.string.open_camera_failed);
                }
            }
            CameraDeviceController.getInstance().setPreviewSizeListener(this);
            CameraDeviceController.getInstance().disableCameraAffectedByVnc(
                !ReceiveDataRules.isReceiveVideoEnable());
        }
        // The nickname listener is added here, and `releaseObj` does not remove it.
        userModel.addUserStateUpdateListener(getNickNameChangedListener());

        for (int i = 0; i < 4; i++) {
            videoScreenViews.add(new VideoScreenView(this.context));
        }
        // Must run after the grid exists, because `initLocalVideoScreenView` reads `videoModel`;
        // the field is declared below but has no initializer, so this assignment stands.
        localVideoScreenView = new VideoScreenView(this.context);
        initLocalVideoScreenView();
    }

    // localVideoScreenView 可能被隐藏
    private VideoScreenView localVideoScreenView;

    /**
     * Clicks are disabled on the preview tile, and it shows the VideoInfo the model builds for the
     * local user.
     */
    private void initLocalVideoScreenView() {
        createLocalVideoInfo();
        localVideoScreenView.attachVideoInfoAndOpenVideo(localVideoInfo);
        localVideoScreenView.setClickable(false);
    }

    /**
     * 创建本地用户的视频信息
     */
    private void createLocalVideoInfo() {
        // The model fills in a fresh object, which also becomes `localVideoInfo` until a grid add
        // for the local user replaces it.
        localVideoInfo = new VideoInfo();
        videoModel.createLocalVideoInfo(localVideoInfo);
    }

    private UserHelper.UserStateUpdateListener getNickNameChangedListener() {
        // Only tiles in `videoScreenViews` get the new name; the local preview tile is not
        // searched.
        return new UserHelper.UserStateUpdateListener(1024, UserHelper.UserStateUpdateListener.ThreadMode.MAIN) {
            @Override
            public void onUserStateUpdate(int updateType, BaseUser user, BaseUser[] oldUsers) {
                for (VideoScreenView videoScreenView : videoScreenViews) {
                    if (videoScreenView.getVideoInfo() == null) {
                        continue;
                    }
                    // Matches by user id alone, so every tile of a user with several streams is
                    // renamed.
                    if (videoScreenView.getVideoInfo().getUserId() == user.getUserID()) {
                        videoScreenView.updateUserName(user.getNickName());
                    }
                }
            }
        };
    }

    /**
     * @param messageList      消息列表
     * @param changingVideoInfo 需要修改成的 VideoInfo 对象
     */
    private VideoInfo copyVideoInfoList(List<VideoInfo> messageList, VideoInfo changingVideoInfo) {
        // Rebuilds `videoInfos` in the order of `messageList`. A message entry equal to a known
        // entry is replaced by the result of `copyTo` on that known entry, new entries are added
        // as they are, and known entries missing from the message are dropped. For example, known
        // [A,B] and message [B,C] give [B', C], where B' is `copyTo`'s result. With an empty
        // message the list becomes empty and `changingVideoInfo` is returned unchanged.
        List<VideoInfo> tempList = new ArrayList<>();
        for (VideoInfo msgVideoInfo : messageList) {
            boolean isFound = false;
            for (VideoInfo dateVideoInfo : videoInfos) {
                // 如果是同一对象，复制二者相同属性
                if (dateVideoInfo.equals(changingVideoInfo)) {
                    changingVideoInfo = changingVideoInfo.copyTo(dateVideoInfo);
                }

                // 如果是同一对象，复制二者相同属性
                if (msgVideoInfo.equals(dateVideoInfo)) {
                    tempList.add(msgVideoInfo.copyTo(dateVideoInfo));
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                tempList.add(msgVideoInfo); // 新增的对象
            }
        }

        videoInfos = tempList;
        return changingVideoInfo;
    }

    /**
     * Assumes every notification carries a `VideoObserverMessage`; any other object makes the cast
     * throw.
     */
    @Override
    public void update(Observable observable, Object object) {
        VideoModel.VideoObserverMessage videoObserverMessage = (VideoModel.VideoObserverMessage) object;

        VideoInfo changingVideoInfo = videoObserverMessage.getChangedVideoInfo();    // 需要变动的视频信息
        // On the first message, or after the list has emptied, the model's list is adopted by
        // reference instead of merged.
        if (videoInfos == null || videoInfos.size() == 0) {
            videoInfos = videoObserverMessage.getMessage();
        } else {
            // The handlers below need the merged `changingVideoInfo`, because they match tiles by
            // `equals` against the objects the tiles already hold.
            changingVideoInfo = copyVideoInfoList(videoObserverMessage.getMessage(), changingVideoInfo);
        }
        switch (videoObserverMessage.getMessageType()) {
            case VIDEO_ADD:
                onVideoAdd(changingVideoInfo);
                break;
            case VIDEO_REMOVE:
                onVideoRemove(changingVideoInfo);
                break;
            case VIDEO_CHANGE_POS:
                onVideoPositionChange();
                break;
            case VIDEO_FULL_SCREEN:
                onVideoFullScreen(changingVideoInfo);
                break;
            case VIDEO_UPDATE_RECEIVE_STATE:
                onVideoUpdateReceiveState(changingVideoInfo.isReceiveVideo());
                break;

            case VIDEO_OPEN_RENDER:
                onOpenRemoteVideo(changingVideoInfo);
                break;
            default:
                break;
        }
        Logger.debug(TAG, "==========================");
        for (VideoInfo videoInfo : videoInfos) {
            Logger.debug(TAG, videoInfo.toString());
        }
    }

    /**
     * Finds the tile holding an equal VideoInfo and starts its remote render; if no tile matches,
     * it only logs an error.
     */
    private void onOpenRemoteVideo(VideoInfo videoInfo) {
        VideoScreenView openOfVideoScreenView = null;
        for (VideoScreenView videoScreenView : videoScreenViews) {
            VideoInfo info = videoScreenView.getVideoInfo();
            if (info != null && info.equals(videoInfo)) {
                openOfVideoScreenView = videoScreenView;
                break;
            }
        }

        if (openOfVideoScreenView == null) {
            Logger.error("testing", "shit!!!!!!");
        } else {
            openOfVideoScreenView.onOpenRemoteVideo();
        }
    }

    private void onVideoAdd(VideoInfo videoInfo) {

        VideoScreenView createOfvideoScreenView = null;    // 视频小框
        // The branch depends on the merged list already counting the new stream. With 4 tiles and
        // 3 infos it reuses a tile, and with 4 tiles and 5 infos it appends a new one.
        if (videoScreenViews.size() >= videoInfos.size()) {
            // `getPosition` must be a valid index here, or `get` throws. The tile at that position
            // is used only when no tile is empty, because the loop prefers the first tile with no
            // VideoInfo.
            createOfvideoScreenView = videoScreenViews.get(videoInfo.getPosition());
            // 优先使用第一个空闲的视频小框
            if (createOfvideoScreenView != null) {
                for (VideoScreenView videoScreenView : videoScreenViews) {
                    if (videoScreenView.getVideoInfo() == null) {
                        createOfvideoScreenView = videoScreenView;
                        break;
                    }
                }
            }
        } else {
            createOfvideoScreenView = new VideoScreenView(context);
            videoScreenViews.add(createOfvideoScreenView);
        }
        // An occupied tile from the position slot is left as it is, so the new stream is not
        // shown, but the listener is still told about that tile.
        if (createOfvideoScreenView != null && createOfvideoScreenView.getVideoInfo() == null) {
            createOfvideoScreenView.attachVideoInfoAndOpenVideo(videoInfo);
        }
        if (null != videoChangeListener && createOfvideoScreenView != null) {
            videoChangeListener.onVideoScreenAdd(createOfvideoScreenView);
            // While a stream is full screen the grid is not relaid out, and the new tile starts
            // paused so it does not render behind the full-screen view.
            if (!videoModel.hasVideoFullScreen()) {
                videoChangeListener.onVideoPositionChange(videoScreenViews);
            } else {
                createOfvideoScreenView.pauseOrPlayVideo(true, true);
            }
        }
        // Once the local stream is in the grid, the preview tile closes, and `localVideoInfo`
        // tracks the model's object so `onPreviewSizeChanged` can find it.
        if (videoInfo.isLocalUser()) {
            localVideoScreenView.detachVideoInfoAndCloseVideo();
            CameraDeviceController.getInstance().switchRearAndFrontCamera(true);
            localVideoInfo = videoInfo;
        }
        Logger.debug(TAG, "videoScreenViews size : " + videoScreenViews.size());
    }

    /**
     * Matches by user id and media id rather than `equals`.
     */
    private void onVideoRemove(VideoInfo videoInfo) {
        for (VideoScreenView videoScreenView : videoScreenViews) {
            if (videoScreenView.getVideoInfo() != null
                    && videoScreenView.getVideoInfo().getUserId() == videoInfo.getUserId()
                    && videoScreenView.getVideoInfo().getMediaId() == videoInfo.getMediaId()) {
                // The tile is detached, dropped from the grid and reported, rather than left
                // empty. The break right after `remove` stops the for-each before the changed list
                // is read again.
                videoScreenView.detachVideoInfoAndCloseVideo();

                videoScreenViews.remove(videoScreenView);
                if (null != videoChangeListener) {
                    videoChangeListener.onVideoScreenRemove(videoScreenView);

                    if (!videoModel.hasVideoFullScreen()) {
                        videoChangeListener.onVideoPositionChange(videoScreenViews);
                    }
                }
                break;
            }
        }

        // Keeps at least as many tiles as the current layout needs. For example, in the three-tile
        // layout, going from 3 tiles to 2 adds one empty tile back.
        if (videoScreenViews.size() < layoutMark.getValue()) {
            addVideoScreenViews(1);
        }

        // When the local stream leaves the grid, the preview tile shows it again.
        if (videoInfo.isLocalUser()) {
            localVideoScreenView.attachVideoInfoAndOpenVideo(videoInfo);
        }
        Logger.debug(TAG, "videoScreenViews size : " + videoScreenViews.size());
    }

    private void onVideoPositionChange() {
        checkVideoPosition();
        if (null != videoChangeListener && !videoModel.hasVideoFullScreen()) {
            videoChangeListener.onVideoPositionChange(videoScreenViews);
        }

        for (VideoScreenView videoScreenView : videoScreenViews) {
            if (videoScreenView.getVideoInfo() != null) {
                Logger.debug(TAG, "videoScreenView : getVideoInfo: " + videoScreenView.getVideoInfo().toString());
            }
        }

    }

    /**
     * 校验并调整 VideoView 的位置
     */
    private void checkVideoPosition() {
        // Reorders tiles so that tile i shows `videoInfos[i]`, working on a copy of the list.
        // Slots with no info on either side are skipped, so empty tiles are never the target of a
        // move. For example, tiles [A,B,C] and infos [B,A,C]: at i=0, B is found at j=1 and moved
        // to index 0, giving [B,A,C], and at i=1 A already matches.
        List<VideoInfo> tempVideoInfos = new ArrayList<>();
        tempVideoInfos.addAll(videoInfos);
        for (int i = 0; i < tempVideoInfos.size() && i < videoScreenViews.size(); i++) {
            VideoInfo tempVideoInfo = tempVideoInfos.get(i);
            VideoScreenView tempView = videoScreenViews.get(i);
            // 视频没有变化
            if (tempVideoInfo == null || tempView.getVideoInfo() == null
                    || (tempVideoInfo.getUserId() == tempView.getVideoInfo().getUserId()
                        && tempVideoInfo.getMediaId() == tempView.getVideoInfo().getMediaId())) {
                continue;
            }

            // The scan continues after a move even though the indices have shifted. Any tile
            // matching info i is pulled to index i.
            for (int j = 0; j < tempVideoInfos.size() && j < videoScreenViews.size(); j++) {
                // 视频位置顺序变了,用户第二个视频时，在两个相同的小视图中切换
                VideoScreenView videoScreenView = videoScreenViews.get(j);
                // 视频有变化时，先移除原来的
                if (videoScreenView != null
                        && videoScreenView.getVideoInfo() != null
                        && videoScreenView.getVideoInfo().getUserId() == tempVideoInfos.get(i).getUserId()
                        && videoScreenView.getVideoInfo().getMediaId() == tempVideoInfos.get(i).getMediaId()) {
                    videoScreenViews.add(i, videoScreenViews.remove(j));
                    Logger.debug(TAG, j + "--------->" + i);
                }
            }
        }
    }

    /**
     * 视频全屏
     */
    private void onVideoFullScreen(VideoInfo fullVideoInfo) {
        // A stream that is flagged full screen but is no longer received is not shown full screen;
        // instead the model is asked to clear the flag, which comes back later as another
        // full-screen event.
        if (!fullVideoInfo.isReceiveVideo() && fullVideoInfo.isFullScreen()) {
            videoModel.broadcastVideoFullScreen(fullVideoInfo, false);
        } else {
            VideoScreenView fullVideoView = findVideoViewByVideoInfo(fullVideoInfo);
            if (null != videoChangeListener && fullVideoView != null) {
                videoChangeListener.onVideoFullScreen(fullVideoView);
                // The full-screen tile is always resumed, both on entering and on leaving full
                // screen.
                fullVideoView.pauseOrPlayVideo(false, false);
                // On exit, the grid is reordered and relaid out, since position events were not
                // passed to the listener while a stream was full screen.
                if (!fullVideoInfo.isFullScreen()) {
                    checkVideoPosition();
                    // 退出大屏时，重新调整位置
                    videoChangeListener.onVideoPositionChange(videoScreenViews);
                }
            }

        }
    }



    /**
     * 当前用户接收视频数据状态发生变化
     *
     * @param isReceiveVideoEnable
     */
    private void onVideoUpdateReceiveState(boolean isReceiveVideoEnable) {
        // Audio-only meetings ignore receive-state changes entirely, camera included.
        if (!MeetingModel.getInstance().isAudioMeeting()) {

            // 控制本端开启摄像头
            CameraDeviceController.getInstance().disableCameraAffectedByVnc(!isReceiveVideoEnable);

            if (!isReceiveVideoEnable) {
                VideoScreenView fullVideoView = getFullScreenView();
                // 不再接收视频时退出全屏
                if (fullVideoView != null && null != videoChangeListener) {
                    // This asks the model to exit full screen and does not change the tile
                    // directly; it happens only when a listener is set.
                    videoModel.broadcastVideoFullScreen(fullVideoView.getVideoInfo(), false);
                }
            }

            if (null != videoChangeListener) {
                videoChangeListener.onVideoRecStateChanged(isReceiveVideoEnable, videoScreenViews);
            }
        }
    }

    /**
     * 根据 videoInfo 查找对应的 VideoScreenView
     *
     * @param videoInfo
     */
    private VideoScreenView findVideoViewByVideoInfo(VideoInfo videoInfo) {
        // Compares with `equals` over grid tiles only, so the local preview tile is never
        // returned.
        for (VideoScreenView videoScreenView: videoScreenViews) {
            VideoInfo info = videoScreenView.getVideoInfo();
            if (info != null && info.equals(videoInfo)) {
                return videoScreenView;
            }
        }
        return null;
    }

    // 找到全屏的小视图
    private VideoScreenView getFullScreenView() {
        // Returns the first tile whose info is flagged full screen, or null if there is none.
        for (VideoScreenView videoScreenView: videoScreenViews) {
            if (videoScreenView == null || videoScreenView.getVideoInfo() == null) {
                continue;
            }
            if (videoScreenView.getVideoInfo().isFullScreen()) {
                return videoScreenView;
            }
        }

        return null;
    }

    /**
     * isPause 是否暂停渲染
     *
     * @param isPause
     */
    public void pauseOrPlayVideosExcludeFullVideo(boolean isPause) {
        // Passes `isPause` as both arguments of `pauseOrPlayVideo`. Empty tiles and the
        // full-screen tile are left alone.
        for (VideoScreenView videoScreenView : videoScreenViews) {
            if (videoScreenView != null && videoScreenView.getVideoInfo() != null) {
                // 跳过全屏视窗
                if (videoScreenView.getVideoInfo().isFullScreen()) {
                    continue;
                }
                videoScreenView.pauseOrPlayVideo(isPause, isPause);
            }
        }
    }

    public void setVideoHideFlagExcludeFullVideo(boolean isHide) {
        for (VideoScreenView videoScreenView : videoScreenViews) {
            if (videoScreenView != null && videoScreenView.getVideoInfo() != null) {
                // 跳过全屏视窗
                if (videoScreenView.getVideoInfo().isFullScreen()) {
                    continue;
                }
                videoScreenView.setHideFlag(isHide);
            }
        }
    }

    public void hideOrShowScrollVideos(boolean shouldHide) {
        for (VideoScreenView videoScreenView : videoScreenViews) {
            // The big tile and empty tiles are skipped, so only occupied small tiles are hidden or
            // shown.
            if (videoScreenView.isBigVideoView()) {
                continue;
            }

            // 如果本来就没有视频，不需要处理
            if (videoScreenView.getVideoInfo() == null) {
                continue;
            }

            videoScreenView.hideOrShowVideo(shouldHide);
        }
    }

    // 获得大屏窗口实例
    public VideoScreenView getBigVideoScreenView() {
        int bigVideoPosition;
        // Layout mode 1 puts the big tile at index 0, and every other mode uses index 1. It
        // returns null when the grid is too short; for example, in mode 0 with one tile there is
        // no index 1.
        if(HstLoginManager.getInstance().getLayoutMode() ==0) {
            bigVideoPosition = 1;
        }else if(HstLoginManager.getInstance().getLayoutMode() ==1) {
            bigVideoPosition = 0;
        }else {
            bigVideoPosition = 1;
        }
        if (videoScreenViews.size() <= bigVideoPosition) {
            return null;
        }
        return videoScreenViews.get(bigVideoPosition);
    }

    // 获取小屏窗口列表,不包括大屏视窗
    public ArrayList<VideoScreenView> getScrollVideoScreenViews() {
        return subVideoScreenViews(videoScreenViews);
       }

    public VideoScreenView getLocalVideoScreenView() {
        return localVideoScreenView;
    }

    public VideoInfo getLocalVideoInfo() {
        return localVideoInfo;
    }

    private VideoInfo localVideoInfo;

    // 截取除大屏视窗之外的视窗列表
    private ArrayList<VideoScreenView> subVideoScreenViews(ArrayList<VideoScreenView> videoScreenViews) {
        // Mode 0 returns every tile except index 1, and mode 1 every tile except index 0. Any
        // other mode returns an empty list, although `getBigVideoScreenView` still treats index 1
        // as big there.
        ArrayList<VideoScreenView> videoViews = new ArrayList<VideoScreenView>();
        if (HstLoginManager.getInstance().getLayoutMode() == 0)
        {
            for (int i = 0; i < videoScreenViews.size(); i++) {
                if (i != 1) {
                    videoViews.add(videoScreenViews.get(i));
                }
            }
        }
        else if (HstLoginManager.getInstance().getLayoutMode() == 1)
        {
            for (int i = 1; i < videoScreenViews.size(); i++) {
                videoViews.add(videoScreenViews.get(i));
            }
        }
        return videoViews;
    }

    public void releaseObj() {
        // Clears the grid without detaching or closing the tiles; `removeAllVideos` is the method
        // that closes them.
        videoScreenViews.clear();
        VideoModel.getInstance().deleteObserver(this);
        if (MeetingUtils.isNeedOpenCamera()) {
            CameraDeviceController.getInstance().closeCamera();
        }
        CameraDeviceController.getInstance().setPreviewSizeListener(null);
        // Lifts the VNC camera lock so it does not outlast this controller.
        CameraDeviceController.getInstance().disableCameraAffectedByVnc(false);
    }

    public void setVideoScreenChangeListener(VideoScreenChangeListener listener) {
        // Set this before the model sends events, or the adds and removes that happen first are
        // not reported.
        videoChangeListener = listener;
    }


    /**
     * 视频布局 4:4
     */
    public void adjustVideoLayoutFourScreens() {
        layoutMark = LayoutMark.VideoLayoutFour;

        // First drops every empty tile, then tops the grid back up to the layout size. For
        // example, 2 occupied and 3 empty tiles become 2 tiles and then 4. A grid already larger
        // than the target keeps its occupied tiles.
        int videoSize = removeEmptyVideoScreenView();
        if (videoSize <= layoutMark.getValue()) {
            addVideoScreenViews(layoutMark.getValue() - videoSize);
        }

        // Only the four-tile layout holds back the relayout while a stream is full screen; the two
        // tutoring layouts below always notify.
        if (null != videoChangeListener && !videoModel.hasVideoFullScreen()) {
            videoChangeListener.onVideoPositionChange(videoScreenViews);
        }
    }

    /**
     * 辅导布局 最右边两个小窗口
     */
    public void adjustCultivateLayoutThreeScreens() {
        layoutMark = LayoutMark.CultivateLayoutThree;

        int videoSize = removeEmptyVideoScreenView();
        if (videoSize <= layoutMark.getValue()) {
            addVideoScreenViews(layoutMark.getValue() - videoSize);
        }

        if (null != videoChangeListener) {
            videoChangeListener.onVideoPositionChange(videoScreenViews);
        }
    }

    /**
     * 辅导布局 最右边的小窗口
     */
    public void adjustCultivateLayoutOneScreens() {
        layoutMark = LayoutMark.CultivateLayoutOne;

        int videoSize = removeEmptyVideoScreenView();
        if (videoSize <= layoutMark.getValue()) {
            addVideoScreenViews(layoutMark.getValue() - videoSize);
        }

        if (null != videoChangeListener) {
            videoChangeListener.onVideoPositionChange(videoScreenViews);
        }
    }

    /**
     * 增加视频窗口, 返回当前视频窗口数量
     *
     * @param addNumber
     */
    private int addVideoScreenViews(int addNumber) {
        // New tiles go at the end and are reported one by one. Callers ignore the returned count.
        for (int i = 0; i < addNumber; i++) {
            VideoScreenView videoScreenView = new VideoScreenView(context);
            videoScreenViews.add(videoScreenView);
            if (null != videoChangeListener) {
                videoChangeListener.onVideoScreenAdd(videoScreenView);
            }
        }
        return videoScreenViews.size();
    }

    /**
     * 移除没有渲染的视频窗口, 返回当前视频窗口数量
     */
    private int removeEmptyVideoScreenView() {
        emptyScreenViews.clear();
        // Empty tiles are first collected and then removed in a second loop, so the list is not
        // changed while it is indexed. The size check uses the list's full size, which does not
        // change while collecting: a single empty tile is kept, but with several all-empty tiles
        // every one of them is removed, leaving zero.
        for (int i = 0; i < videoScreenViews.size(); i++) {
            VideoScreenView videoScreenView = videoScreenViews.get(i);
            /** 如果有视频就不管它, 否则移除屏幕 */
            if (videoScreenView != null && videoScreenView.getVideoInfo() == null) {
                if (videoScreenViews.size() > 1) {
                    emptyScreenViews.add(videoScreenView);
                }
            }
        }

        for (VideoScreenView videoScreenView : emptyScreenViews) {
            videoScreenViews.remove(videoScreenView);
            if (null != videoChangeListener) {
                videoChangeListener.onVideoScreenRemove(videoScreenView);
            }
        }

        return videoScreenViews.size();
    }


    /**
     * Closes video on every occupied tile and on the preview tile, but leaves the tiles in the
     * grid and `localVideoInfo` unchanged.
     */
    public void removeAllVideos() {
        for (VideoScreenView videoScreenView : videoScreenViews) {
            if (videoScreenView.getVideoInfo() != null) {
                videoScreenView.detachVideoInfoAndCloseVideo();
            }
        }

        if (localVideoScreenView != null && localVideoScreenView.getVideoInfo() != null) {
            localVideoScreenView.detachVideoInfoAndCloseVideo();
        }
    }

    @Override
    public void onPreviewSizeChanged(Camera.Size size) {
        // Searches only the grid, so while the local stream exists only in the preview tile no
        // equal VideoInfo is found and nothing is resized.
        VideoScreenView localVideoView = findVideoViewByVideoInfo(localVideoInfo);
        if (localVideoView != null) {
            localVideoView.resetBigSurfaceViewParamsIfNeed();
        }
    }
}
