/*
 * Keeps the ordered list of video entries for a meeting room and reports changes to observers on
 * the main thread. Room callbacks add or remove entries per user and media channel, the server's
 * window-state blocks reorder them, and speaker or audio-energy events move one entry to the
 * front. Changes to the list go through notifyVideoMessage, which renumbers positions, copies
 * every entry and posts a VideoObserverMessage to the main looper, where it is dropped for
 * audio-only meetings. When the local user holds main speaker state, the current room window state
 * is pushed out through the MeetingRoomConfState, which must be set with setMeetingRoomConfState
 * first because those paths call it without a null check. Full-screen state is kept both on the
 * entries and in the room window state's fullDataBlock.
 */
package com.drabefen.manager.model;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.log.Logger;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.RecordVideoItemPos;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.VideoChannel;
import com.drabefen.nativeapi.adaptor.VideoChannelManager;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

/**
 * 模块中的视频数据源,VideoController的管理类
 * Video参数的变化影响界面的变化（具体效果查看VideoObserverMessage参数注释)
 * <p>
 * 注:观察者都在主线程中实现,都会在主线程中接收改变
 */
public class VideoModel extends Observable {
    private static final String TAG = "VideoModel";

    /**
     * Created lazily by getInstance; releaseObj sets it back to null so the next call builds a
     * fresh model.
     */
    private static VideoModel instance = null;

    /**
     * store user and related video info.User与Video都会变的(控件等)
     */
    private List<VideoInfo> videoInfos;

    private UserModel userModel;

    /**
     * Fetched on first use through getMeetingModel instead of in the constructor.
     */
    private MeetingModel meetingModel;

    /**
     * Last full-screen state broadcastVideoFullScreen acted on; a call repeating this value is
     * ignored. setVideoInfoFullScreen sets it, cancelFullScreen and clearVideoFullScreenMark clear
     * it.
     */
    private volatile boolean preFullScreen = false;

    /**
     * Copied into each new entry by createVideoInfo, and into existing entries by
     * broadcastVideoReceiveState.
     */
    private volatile boolean isReceiveVideo = true;

    /**
     * Main-looper handler that delivers every observer message; releaseObj empties its queue.
     */
    private Handler uiHandler;

    /**
     * Target of outgoing window-state and user video-state requests; null until
     * setMeetingRoomConfState is called.
     */
    private MeetingRoomConfState meetingRoomConfState;

    private VideoModel() {
        userModel = UserModel.getInstance();
        videoInfos = new ArrayList<>();
        uiHandler = new Handler(Looper.getMainLooper());
    }

    public static VideoModel getInstance() {
        if (null == instance) {
            instance = new VideoModel();
        }
        return instance;
    }

    /**
     * Updates the flag on every listed entry, then notifies with a new entry that carries only the
     * flag as the changed item, so observers read the new state from it.
     */
    public synchronized void broadcastVideoReceiveState(boolean isReceiveVideo) {
        this.isReceiveVideo = isReceiveVideo;
        for (VideoInfo videoInfo : videoInfos) {
            videoInfo.isReceiveVideo = this.isReceiveVideo;
        }
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.isReceiveVideo = this.isReceiveVideo;
        notifyVideoMessage(VideoNotifyType.VIDEO_UPDATE_RECEIVE_STATE, videoInfo, videoInfos);
    }

    private MeetingModel getMeetingModel() {
        if (meetingModel == null) {
            meetingModel = MeetingModel.getInstance();
        }
        return meetingModel;
    }

    void setMeetingRoomConfState(MeetingRoomConfState meetingRoomConfState) {
        this.meetingRoomConfState = meetingRoomConfState;
    }


    /**
     * 创建本地Video
     * 如果本地用户就有视频,直接调用
     *
     * @param localVideoInfo
     */
    public void createLocalVideoInfo(VideoInfo localVideoInfo) {
        // Marks the given entry as local with media id 0 and position -1 without adding it to the
        // list; user fields are filled only when a local user exists.
        localVideoInfo.isLocalUser = true;
        localVideoInfo.mediaId = 0;
        localVideoInfo.position = -1;
        if (userModel.getLocalUser() != null) {
            localVideoInfo.userId = userModel.getLocalUser().getUserID();
            localVideoInfo.setUser(userModel.getLocalUser());
        }
    }

    /**
     * 通过userID和mediaID,创建VideoInfo
     *
     * @param dwStateUserID
     * @param mediaId
     */
    public synchronized void addVideoById(long dwStateUserID, byte mediaId) {

        // A pair of user id and media id already listed is never added twice; for the local user
        // whose video is broadcast, the camera is switched and the entry may be moved to the front
        // before returning.
        for (int i = 0; i < videoInfos.size(); i++) {
            VideoInfo videoInfo = videoInfos.get(i);
            if (videoInfo.getUserId() == dwStateUserID && videoInfo.getMediaId() == mediaId) {

                BaseUser videoUser = videoInfo.getVideoUser();
                if (videoUser != null && videoUser.isLocalUser() && videoUser.isVideoDone()) {
                    CameraDeviceController.getInstance().switchRearAndFrontCamera(true);
                    if (videoUser.isMainSpeakerDone()) {
                        broadcastVideoToFirst(videoInfo);
                    }
                }

                return;
            }
        }
        // Unknown user ids add nothing and send nothing.
        BaseUser user = UserModel.getInstance().getUserById(dwStateUserID);
        if (user != null) {
            VideoInfo videoInfo;
            if (user.isLocalUser()) {
                videoInfo = createVideoInfo(user, mediaId, true);
            } else {
                videoInfo = createVideoInfo(user, mediaId, false);
            }
            // Marks the channel's receive state 2 on the user record; removeVideoById sets it back
            // to 0.
            user.updateUserInfoRecvVideoState(videoInfo.getMediaId(), (byte) 2);
            videoInfos.add(videoInfo);
            // 打开video消息通知
            notifyVideoMessage(VideoNotifyType.VIDEO_ADD, videoInfo, videoInfos);
            if (user.isLocalUser()) {

                // The local entry goes to the front when there is no main speaker or the local
                // user is the main speaker.
                if (!userModel.haveMainSpeaker() ||
                        (userModel.haveMainSpeaker() && userModel.getMainSpeakerUser().isLocalUser())) {
                    //本地有视频转播时,移动至首位并进行对外通知
                    broadcastVideoToFirst(videoInfo);
                }

            }
            // A local entry that is neither broadcast nor main speaker is placed in the preview
            // slot by moveLocalWatchVideo.
            if (user.isLocalUser() && !user.isVideoDone() && !user.isMainSpeakerDone()) {
                moveLocalWatchVideo(videoInfo);
            }
            // 广播视频状态
            broadcastVideoStatus();
        }
    }

    /**
     * 如果视频数量>=2,本地的视频移动至序号0或1
     * 成为本地预览视频
     *
     * @param localVideoInfo
     */
    private void moveLocalWatchVideo(VideoInfo localVideoInfo) {
        // Needs at least two entries. The target is index 1 when the first entry belongs to the
        // main speaker, else index 0; e.g. [A(speaker), B, L] becomes [A, L, B], while [B, C, L]
        // without a speaker at the front becomes [L, B, C].
        if (videoInfos.size() >= 2 && localVideoInfo.isLocalUser()) {
            //首位视频是否不属于主讲人
            boolean isNewMainSpeaker;
            BaseUser user = userModel.getMainSpeakerUser();
            if (user != null && user.getUserID() == videoInfos.get(0).getUserId()) {
                isNewMainSpeaker = false;
            } else {
                isNewMainSpeaker = true;
            }
            // Skipped only when the target is index 0 and the first entry already belongs to the
            // local user.
            if (!(isNewMainSpeaker && localVideoInfo.getUserId() == videoInfos.get(0).getUserId())) {
                int index = videoInfos.indexOf(localVideoInfo);
                if (index != -1) {
                    VideoInfo remove = videoInfos.remove(index);
                    if (isNewMainSpeaker) {
                        videoInfos.add(0, remove);
                    } else {
                        videoInfos.add(1, remove);
                    }
                    notifyVideoMessage(VideoNotifyType.VIDEO_CHANGE_POS, null, videoInfos);
                }
            }
        }
    }

    /**
     * add user videos whose channel state is open
     *
     * @param roomUserInfo
     */
    void addVideoByUser(RoomUserInfo roomUserInfo) {
        // Adds only channels whose state is 2; each goes through addVideoById, so channels already
        // listed are not duplicated.
        final VideoChannelManager vclmgr = roomUserInfo.vclmgr;
        final long videoCount = vclmgr.getChannelCount();
        for (int j = 0; j < videoCount; j++) {
            VideoChannel videoChannel = vclmgr.getChannelList().get(j);
            if (null != videoChannel) {
                if (vclmgr.getChannelState(videoChannel.id) == 2) {
                    addVideoById(roomUserInfo.userID, videoChannel.id);
                }
            }
        }

    }

    /**
     * add user videos into the @videoInfos
     *
     * @param lsRoomUsers room userInfos list
     */
    void addVideoByUsers(RoomUserInfo[] lsRoomUsers) {

        for (RoomUserInfo roomUserInfo : lsRoomUsers) {
            addVideoByUser(roomUserInfo);
        }
    }

    /**
     * reorder videos by the DataBlocks sent from server
     *
     * @param dataBlockList server send data Blocks
     */
    synchronized void updateVideoPosition(RoomWndState.DataBlock[] dataBlockList) {
        // A null array leaves the list untouched; otherwise the caller's array is sorted in place
        // by DataBlock's own ordering.
        if (dataBlockList == null) {
            return;
        }
        // 按pos位置从小到大排列
        Arrays.sort(dataBlockList);

        List<VideoInfo> broadcastVideos = new ArrayList<>();
        //未转播的视频视为本地预览视频
        VideoInfo preLocalVideo=null;
        for (int i = 0; i < videoInfos.size(); i++) {
            VideoInfo videoInfo = videoInfos.get(i);
            //已转播的视频按服务端数据排序
            BaseUser videoUser = videoInfo.getVideoUser();
            if (videoUser != null && videoUser.isVideoChannelDone(videoInfo.mediaId)) {
                broadcastVideos.add(videoInfo);
            } else {
                preLocalVideo = videoInfo;
            }
        }
        boolean haveChanged = false;
        for (int i = 0; i < broadcastVideos.size(); i++) {
            // If the server sent fewer blocks than there are broadcast entries, the method returns
            // with the list unchanged.
            if (dataBlockList.length < broadcastVideos.size()) {
                return;
            }
            RoomWndState.DataBlock dataBlock = dataBlockList[i];
            //find if there has a change of video item
            if (broadcastVideos.size() > 0 && !(broadcastVideos.get(i).userId == dataBlock.dataID && broadcastVideos.get(i).mediaId == dataBlock.userData)) {
                for (int j = 0; j < broadcastVideos.size(); j++) {
                    VideoInfo videoInfo = broadcastVideos.get(j);
                    if (videoInfo.userId == dataBlock.dataID && videoInfo.mediaId == dataBlock.userData) {

                        broadcastVideos.add(i, broadcastVideos.remove(j));
                        haveChanged = true;

                        Logger.debug(TAG, j + "--------->" + i);
                    }
                }
            }
        }

        // The preview goes to index 0, or to 1 when the first broadcast entry belongs to the main
        // speaker; with no broadcast entries it is 0.
        if (preLocalVideo != null) {

            BaseUser mainSpeakerUser = userModel.getMainSpeakerUser();
            boolean isNewMainSpeaker;
            if (broadcastVideos.size() > 0) {
                VideoInfo videoInfo = broadcastVideos.get(0);
                if (mainSpeakerUser != null && mainSpeakerUser.getUserID() == videoInfo.getUserId()) {
                    isNewMainSpeaker = false;
                } else {
                    isNewMainSpeaker = true;
                }
            } else {
                isNewMainSpeaker = true;
            }
            //本地视频放在0位置,首位是主讲人视频时放在1位置
            int index = isNewMainSpeaker ? 0 : 1;
            // A different preview slot than before also counts as a change.
            if (videoInfos.indexOf(preLocalVideo) != index) {
                haveChanged = true;
            }
            videoInfos.clear();
            videoInfos.addAll(broadcastVideos);
            videoInfos.add(index, preLocalVideo);
        } else {
            videoInfos.clear();
            videoInfos.addAll(broadcastVideos);
        }


        // Observers are told only when the order or the preview slot changed.
        if (haveChanged) {
            notifyVideoMessage(VideoNotifyType.VIDEO_CHANGE_POS, null, videoInfos);
        }
    }

    /**
     * 将发言用户的转播视频与首位视频交换
     * 负值时取主讲人
     *
     * @param userId
     */
    public void setAudioEnergy(long userId) {
        // A negative id selects the main speaker; the entry for that user's first channel in state
        // 2 is swapped with the first entry, on the UI thread directly or posted to it.
        BaseUser currentSpeakerUser;
        if (userId < 0) {
            currentSpeakerUser = UserModel.getInstance().getMainSpeakerUser();
        } else {
            currentSpeakerUser = UserModel.getInstance().getUserById(userId);
        }
        if (currentSpeakerUser != null) {
            for (int i = 0; i < currentSpeakerUser.getVideoManager().getChannelCount(); i++) {
                //channel有中用户有视频转播权
                if (currentSpeakerUser.getVideoManager().getChannelState(i) == 2) {
                    // The channel index is used as the media id; if no entry matches, null is
                    // passed and the swap does nothing because indexOf yields -1.
                    final VideoInfo videoInfo = getSameIdVideoInfo(currentSpeakerUser.getUserID(), i);
                    if (UiHelper.isUiThread()) {
                        broadcastSwitchWithFirstVideo(videoInfo);
                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> broadcastSwitchWithFirstVideo(videoInfo));
                    }

                    break;
                }

            }
        }
    }

    /**
     * Linear search by user id and media id; null when none matches.
     */
    private synchronized VideoInfo getSameIdVideoInfo(long userId, int mediaId) {
        for (VideoInfo videoInfo : videoInfos) {
            if (videoInfo.userId == userId && videoInfo.mediaId == mediaId) {
                return videoInfo;
            }
        }
        return null;
    }


    /**
     * 根据用户信息移除Video
     *
     * @param dwStateUserID
     * @param mediaId
     */
    public synchronized void removeVideoById(long dwStateUserID, byte mediaId) {
        // Resets the user's receive state to 0, removes, notifies and rebroadcasts; the break ends
        // the for-each right after the removal so the iterator is not advanced over the changed
        // list.
        for (VideoInfo videoInfo : videoInfos) {
            if (videoInfo.userId == dwStateUserID && videoInfo.mediaId == mediaId) {
                videoInfo.getVideoUser().updateUserInfoRecvVideoState(videoInfo.getMediaId(), (byte) 0);
                videoInfos.remove(videoInfo);
                notifyVideoMessage(VideoNotifyType.VIDEO_REMOVE, videoInfo, videoInfos);
                broadcastVideoStatus();
                break;
            }
        }
    }

    /**
     * remove By VideoInfo. remove over course.
     *
     * @param removeVideoInfo VideoInfo to be remove.
     */
    private synchronized void removeVideoByVideoInfo(VideoInfo removeVideoInfo) {
        // Matches by equals rather than by id fields.
        for (VideoInfo videoInfo : videoInfos) {
            if (videoInfo.equals(removeVideoInfo)) {
                videoInfos.remove(removeVideoInfo);
                notifyVideoMessage(VideoNotifyType.VIDEO_REMOVE, videoInfo, videoInfos);
                broadcastVideoStatus();
                break;
            }
        }
    }

    /**
     * 根据用户ID移除Video
     *
     * @param dwUserID
     */
    synchronized void removeVideoByUser(long dwUserID) {
        // Matches are collected first and removed afterwards so the list is not changed while it
        // is being iterated.
        List<VideoInfo> removeList = new ArrayList<>();
        for (VideoInfo videoInfo : videoInfos) {
            if (videoInfo.userId == dwUserID) {
                removeList.add(videoInfo);
            }
        }
        for (VideoInfo videoInfo : removeList) {
            removeVideoByVideoInfo(videoInfo);
        }
    }

    /**
     * 通过userID和mediaID 修改全屏状态
     *
     * @param dwUserID
     * @param mediaId
     * @return 是否设置了全屏
     */
    synchronized boolean setVideoInfoFullScreen(long dwUserID, long mediaId) {
        // Returns false and changes nothing when the requested pair is already full screen; e.g.
        // with (5,1) full screen, a call for (5,1) is a no-op, while (7,0) clears (5,1) with a
        // notification and marks (7,0) if listed. A user id of 0 always takes the clearing path.
        VideoInfo preFullScreen = getFullScreenVideoInfo();
        boolean isChangeScreen = false;
        if (dwUserID == 0 || preFullScreen == null || dwUserID != preFullScreen.userId || preFullScreen.mediaId != mediaId) {
            cancelFullScreen();
            for (VideoInfo videoInfo : videoInfos) {
                if (videoInfo.userId == dwUserID && videoInfo.mediaId == mediaId) {
                    videoInfo.isFullScreen = true;
                    notifyVideoMessage(VideoNotifyType.VIDEO_FULL_SCREEN, videoInfo, videoInfos);
                    isChangeScreen = true;
                    this.preFullScreen = true;
                    break;
                }
            }
        }
        return isChangeScreen;
    }

    /**
     * 取消全屏状态
     */
    synchronized void cancelFullScreen() {
        // Clears the first full-screen entry found and notifies for it.
        this.preFullScreen = false;
        for (VideoInfo videoInfo : videoInfos) {
            if (videoInfo.isFullScreen) {
                videoInfo.isFullScreen = false;
                notifyVideoMessage(VideoNotifyType.VIDEO_FULL_SCREEN, videoInfo, videoInfos);
                break;
            }
        }
    }

    /**
     * get the full screen view.
     */
    public synchronized VideoInfo getFullScreenVideoInfo() {
        for (VideoInfo videoInfo : videoInfos) {
            if (videoInfo.isFullScreen) {
                return videoInfo;
            }
        }
        return null;
    }

    /**
     * Same search as getFullScreenVideoInfo, returning only whether a full-screen entry exists.
     */
    public synchronized boolean hasVideoFullScreen() {
        for (VideoInfo videoInfo : videoInfos) {
            if (videoInfo.isFullScreen) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查是否存在本地视频全屏状态
     *
     * @return 全屏则返回 LocalVideoInfo、否则null
     */
    public VideoInfo isLocalVideoFullScreen() {
        // Returns the local entry only when it is full screen; null otherwise, including when
        // there is no local entry.
        VideoInfo localVideoInfo = getLocalVideoInfo();
        if (localVideoInfo != null && localVideoInfo.isFullScreen) {
            return localVideoInfo;
        }
        return null;
    }


    /**
     * get LocalVideo
     *
     * @return the local video, or null if there is none
     */
    private synchronized VideoInfo getLocalVideoInfo() {
        for (VideoInfo videoInfo : videoInfos) {
            if (videoInfo.isLocalUser) {
                return videoInfo;
            }
        }
        return null;
    }

    /**
     * 主讲变化
     *
     * @param user 变化的user
     */
    void onMainSpeakChange(BaseUser user) {
        // Acts only when the changed user is the local user and has become main speaker.
        if (user != null && user.isLocalUser() && user.isMainSpeakerDone()) {
            //将本地用户的视频移动至首位
            VideoInfo localVideoInfo = getLocalVideoInfo();
            if (localVideoInfo != null) {
                broadcastVideoToFirst(localVideoInfo);
            }
        }
    }

    /**
     * 本地用户Video获得广播权前移除至首位
     * 注意:这个videoInfo,需要是list中参与位置辨识的,否则,服务端收不到
     *
     * @param videoInfo 本地用户Video
     */
    public synchronized void broadcastVideoToFirst(final VideoInfo videoInfo) {
        // The entry must be listed, matched through indexOf; it moves to index 0, observers are
        // told, and the window state is sent only when the local user is main speaker.
        int index = videoInfos.indexOf(videoInfo);
        if (index != -1) {
            VideoInfo remove = videoInfos.remove(index);
            videoInfos.add(0, remove);
            RoomWndState currentRoomWndState = getMeetingModel().getCurrentRoomWndState();
            notifyVideoMessage(VideoNotifyType.VIDEO_CHANGE_POS, null, this.videoInfos);
            if (UserModel.getInstance().getLocalUser().isMainSpeakerDone()) {
                meetingRoomConfState.wndState(currentRoomWndState, true);
            }
        }
    }

    /**
     * 指定VideoInfo与首位VideoInfo交换
     *
     * @param videoInfo 要交换的Video
     */
    public synchronized void broadcastSwitchWithFirstVideo(final VideoInfo videoInfo) {

        // Swaps by two remove/add steps; e.g. [A, B, C, D] with C at 2: C to front gives [C, A, B,
        // D], then A is taken from 1 and put at 2, giving [C, B, A, D]. Index 0 or -1 does
        // nothing.
        int index = videoInfos.indexOf(videoInfo);
        if (index > 0) {
            videoInfos.add(0, videoInfos.remove(index));
            videoInfos.add(index, videoInfos.remove(1));
            RoomWndState currentRoomWndState = getMeetingModel().getCurrentRoomWndState();
            notifyVideoMessage(VideoNotifyType.VIDEO_CHANGE_POS, null, this.videoInfos);
            if (UserModel.getInstance().getLocalUser().isMainSpeakerDone()) {
                meetingRoomConfState.wndState(currentRoomWndState, true);
            }
        }
    }

    /**
     * 广播视频状态
     */
    private void broadcastVideoStatus() {
        // Sends the current room window state only when the local user is main speaker.
        RoomWndState currentRoomWndState = getMeetingModel().getCurrentRoomWndState();
        // 自己是主讲时才需要广播数据
        if (UserModel.getInstance().getLocalUser().isMainSpeakerDone()) {
            meetingRoomConfState.wndState(currentRoomWndState, true);
        }
    }

    /**
     * 获取相等的VideoInfo
     *
     * @param videoInfo
     * @return 列表中相等的VideoInfo,没有则null
     */
    private VideoInfo getEqualsVideoInfo(VideoInfo videoInfo) {
        // Returns the listed instance so callers change the model's own entry rather than a copy
        // handed to observers.
        for (VideoInfo listedVideoInfo : videoInfos) {
            if (videoInfo.equals(listedVideoInfo)) {
                return listedVideoInfo;
            }
        }
        return null;
    }

    /**
     * 广播Video全屏状态
     *
     * @param videoInfo
     * @param isFullScreen
     */
    public synchronized void broadcastVideoFullScreen(VideoInfo videoInfo, boolean isFullScreen) {
        // Ignored for a null entry or a state equal to the last one; the room state and
        // preFullScreen are updated before the listed entry is looked up.
        if (preFullScreen != isFullScreen && videoInfo != null) {
            preFullScreen = isFullScreen;
            RoomWndState currentRoomWndState = getMeetingModel().getCurrentRoomWndState();
            if (isFullScreen) {
                // A video full-screen block carries the user id in dataID and the media id in
                // userData, the same pairing updateVideoPosition matches on.
                currentRoomWndState.fullDataBlock.dataType = RoomWndState.DataType.DATA_TYPE_VIDEO.ordinal();
                currentRoomWndState.fullDataBlock.dataID = videoInfo.userId;
                currentRoomWndState.fullDataBlock.userData = videoInfo.mediaId;
            } else {
                currentRoomWndState.fullDataBlock.dataType = RoomWndState.DataType.DATA_TYPE_NONE.ordinal();
                currentRoomWndState.fullDataBlock.dataID = 0;
                currentRoomWndState.fullDataBlock.userData = 0;
            }
            getMeetingModel().updateRoomWndState(currentRoomWndState);
            Logger.debug(TAG, videoInfo.toString() + "  isFullScreen:   " + isFullScreen);
            VideoInfo listedVideoInfo = getEqualsVideoInfo(videoInfo);
            if (listedVideoInfo == null) {
                Logger.error(TAG, "broadcastVideoFullScreen ERROR!!! ");
                return;
            }
            listedVideoInfo.isFullScreen = isFullScreen;
            notifyVideoMessage(VideoNotifyType.VIDEO_FULL_SCREEN, listedVideoInfo, this.videoInfos);

            if (UserModel.getInstance().getLocalUser().isMainSpeakerDone()) {
                meetingRoomConfState.wndState(currentRoomWndState, true);
            }
        }
    }

    /**
     * Clears the full-screen block in the room state and the flag without touching entries,
     * notifying observers or sending state.
     */
    public void clearVideoFullScreenMark() {
        preFullScreen = false;
        RoomWndState currentRoomWndState = getMeetingModel().getCurrentRoomWndState();
        currentRoomWndState.fullDataBlock.dataType = RoomWndState.DataType.DATA_TYPE_NONE.ordinal();
        currentRoomWndState.fullDataBlock.dataID = 0;
        currentRoomWndState.fullDataBlock.userData = 0;
        getMeetingModel().updateRoomWndState(currentRoomWndState);
    }

    /**
     * 转播视频video
     *
     * @param videoInfo videoInfo实体
     */
    public void broadcastVideoByVideoInfo(VideoInfo videoInfo) {
        // Requests state 2 for this entry's channel, the value the model treats as broadcast;
        // cancelBroadcastVideoByVideoInfo sends 0.
        this.meetingRoomConfState.userVideoState(videoInfo.userId,
                videoInfo.mediaId, (byte) 2);
    }


    /**
     * Toggles only the user's first video channel; a null user, manager or channel, or an empty
     * list, does nothing.
     */
    public void broadcastVideoByUser(BaseUser user) {
        if (user != null) {
            VideoChannelManager videoChannelManager = user.getVideoManager();
            if (videoChannelManager != null) {
                List<VideoChannel> videoChannelList = videoChannelManager.getChannelList();
                if (videoChannelList.size() > 0) {
                    VideoChannel videoChannel = videoChannelList.get(0);
                    if (videoChannel != null) {
                        switchVideoState(user, videoChannel.id);
                    }
                }
            }
        }
    }

    public void switchVideoState(BaseUser user, byte mediaId) {
        // Requests 2 when the channel is not broadcast and 0 when it is.
        if (!user.isVideoChannelDone(mediaId)) {
            this.meetingRoomConfState.userVideoState(user.getUserID(), mediaId, (byte) 2);
        } else {
            this.meetingRoomConfState.userVideoState(user.getUserID(), mediaId, (byte) 0);
        }
    }

    /**
     * 取消转播视频video
     *
     * @param videoInfo videoInfo实体
     */
    public void cancelBroadcastVideoByVideoInfo(VideoInfo videoInfo) {
        this.meetingRoomConfState.userVideoState(videoInfo.userId,
                videoInfo.mediaId, (byte) 0);
    }

    /**
     * Unlike broadcastVideoReceiveState, changes only the flag for entries created later and sends
     * no notification.
     */
    public void setVideoEnable(boolean isReceiveVideo) {
        this.isReceiveVideo = isReceiveVideo;
    }

    /**
     * get Video Item position array.
     */
    public synchronized RecordVideoItemPos[] getVideoItemPos() {
        // Every entry, the preview included, is reported with its list index as pos.
        return castVideoInfosToRecord(this.videoInfos);
    }

    /**
     * get videoCount.
     */
    public int getVideoCount() {
        return videoInfos == null ? 0 : videoInfos.size();
    }

    /**
     * get VideoInfo wrapper DataBlock array
     * 注:底层移除到第一个位置,所以按照list数据排列刚好是1,2,3
     *
     * @return all broadcast video items in this model.
     */
    public synchronized RoomWndState.DataBlock[] getVideosDataBlock() {
        // Only broadcast entries are included, numbered in list order; e.g. [L(preview), A, B]
        // yields A at pos 0 and B at pos 1.
        return videoInfosCastIntoDataBlock(this.videoInfos);
    }

    private RoomWndState.DataBlock[] videoInfosCastIntoDataBlock(List<VideoInfo> videoInfoArrayList) {
        List<VideoInfo> broadcastVideos = new ArrayList<>();
        for (int i = 0; i < videoInfoArrayList.size(); i++) {
            VideoInfo videoInfo = videoInfoArrayList.get(i);
            if (videoInfo.getVideoUser() != null && videoInfo.getVideoUser().isVideoChannelDone(videoInfo.mediaId)) {
                broadcastVideos.add(videoInfo);
            }
        }
        RoomWndState.DataBlock[] dataBlocks = new RoomWndState.DataBlock[broadcastVideos.size()];
        if (broadcastVideos.size() > 0) {
            for (int i = 0; i < broadcastVideos.size(); i++) {
                VideoInfo videoInfo = broadcastVideos.get(i);
                if (null != videoInfo) {
                    dataBlocks[i] = new RoomWndState.DataBlock();
                    dataBlocks[i].userData = videoInfo.mediaId;
                    dataBlocks[i].dataID = videoInfo.userId;
                    dataBlocks[i].pos = (byte) i;
                    dataBlocks[i].dataType = RoomWndState.DataType.DATA_TYPE_VIDEO.ordinal();
                }
            }
        }
        return dataBlocks;
    }

    private RecordVideoItemPos[] castVideoInfosToRecord(List<VideoInfo> videoInfoArrayList) {
        RecordVideoItemPos[] videoitemposes = new RecordVideoItemPos[videoInfoArrayList.size()];
        if (videoInfoArrayList.size() > 0) {
            for (int i = 0; i < videoInfoArrayList.size(); i++) {
                VideoInfo videoInfo = videoInfoArrayList.get(i);
                if (null != videoInfo) {
                    videoitemposes[i] = new RecordVideoItemPos();
                    videoitemposes[i].mediaID = videoInfo.mediaId;
                    videoitemposes[i].userID = videoInfo.userId;
                    videoitemposes[i].pos = (byte) i;
                }
            }
        }
        return videoitemposes;
    }

    /**
     * 创建VideoInfo
     *
     * @param user
     * @param mediaId
     * @return 新建的VideoInfo
     */
    private VideoInfo createVideoInfo(BaseUser user, byte mediaId, boolean isLocalUser) {
        // Position 0 is a placeholder; verifyPosition sets the real index at the next
        // notification.
        final VideoInfo video = new VideoInfo();
        video.isLocalUser = isLocalUser;
        video.setUser(user);
        video.mediaId = mediaId;
        video.position = 0;
        video.userId = user.getUserID();
        video.isFullScreen = false;
        video.isReceiveVideo = isReceiveVideo;

        return video;
    }

    /**
     * release object
     */
    static void releaseObj() {
        // Clears entries, observers and pending UI messages, then drops the instance so
        // getInstance builds a new one.
        if (instance != null) {
            instance.videoInfos.clear();
            instance.deleteObservers();
            instance.uiHandler.removeCallbacksAndMessages(null);
            instance = null;
        }
    }

    private void displayMediaInfo(List<VideoInfo> videoInfoList) {
        Logger.debug(TAG, "----------------------");
        for (VideoInfo videoInfo : videoInfoList) {
            Logger.debug(TAG, "size :" + videoInfoList.size() + " userid:" + videoInfo.userId
                    + "  mediaid:" + videoInfo.mediaId);
        }

    }


    /* ------------------------------------------- 观察者模式消息通知 ------------------------------------------*/
    /**
     * 消息类型
     */
    public enum VideoNotifyType {
        VIDEO_ADD,
        /**
         * 移除Video
         */
        VIDEO_REMOVE,
        /**
         * 改变不同video之间的位置,全部Video
         */
        VIDEO_CHANGE_POS,
        /**
         * 改变视频全屏状态,全部Video
         */
        VIDEO_FULL_SCREEN,

        VIDEO_UPDATE_RECEIVE_STATE,

        VIDEO_OPEN_RENDER,
    }

    /*------------------------------------------- 消息类 ---------------------------------------------*/

    /**
     * 消息容器
     * 注意:决策的时候,先从消息类型出发,如果是add/remove则看单个改变的物体,
     * 其他类型看message的并集,可得出结果
     */
    public static class VideoObserverMessage {
        private VideoNotifyType messageType;
        private List<VideoInfo> message;
        private int messageId;
        private VideoInfo changedVideoInfo;
        /**
         * Shared counter across all messages, so each message gets the next id in creation order.
         */
        private static int saveId = 0;

        public VideoObserverMessage() {
            this.messageId = saveId;
            saveId++;
        }

        void setChangedVideoInfo(VideoInfo videoInfo) {
            this.changedVideoInfo = videoInfo;
        }

        void setMessageType(VideoNotifyType type) {
            this.messageType = type;
        }

        void setMessage(List<VideoInfo> changedList) {
            this.message = changedList;
        }

        /**
         * @return Message类型
         */
        public VideoNotifyType getMessageType() {
            return messageType;
        }

        /**
         * 注意:这个message要看MessageType是什么,
         * 如果type是单个的add/remove则看changed
         *
         * @return 应该呈现的数据内容
         */
        public List<VideoInfo> getMessage() {
            return message;
        }

        /**
         * 当类型是单个Add/Remove 监听的信号
         * 如果视频有切换全屏的情况,则,需要读取其FullScreen属性
         *
         * @return 添加或者移除的Video
         */
        public VideoInfo getChangedVideoInfo() {
            return changedVideoInfo;
        }

        /**
         * @return 消息ID
         */
        public int getMessageId() {
            return messageId;
        }
    }


    /**
     * Positions are renumbered before copying so the copies carry current indexes; the changed
     * entry's copy is the same object placed in the copied list, so observers can match it by
     * identity.
     */
    private synchronized void notifyVideoMessage(VideoNotifyType messageType,
                                                 VideoInfo changeVideoInfo, List<VideoInfo> message) {
        Logger.debug("VideoController", "notify from model :" + messageType);

        verifyPosition();
        final List<VideoInfo> copyMessage = new ArrayList<>();
        final VideoInfo changedCopy = changeVideoInfo == null ? null : changeVideoInfo.copyTo();
        // 复制数据,防止原有对象在UI线程处理前被修改
        for (VideoInfo videoInfo : message) {
            // Identity, not equals, decides which copy is reused as the changed entry.
            if (videoInfo == changeVideoInfo) {
                copyMessage.add(changedCopy);
            } else {
                copyMessage.add(videoInfo.copyTo());
            }
        }
        // Delivery is always asynchronous, even when called on the main thread.
        uiHandler.post(() -> notifyVideoMessageInUiThread(messageType, changedCopy, copyMessage));

    }

    private void notifyVideoMessageInUiThread(VideoNotifyType messageType,
                                              VideoInfo changeVideoInfo, List<VideoInfo> message) {
        Logger.debug("VideoController", "notify from model :" + messageType);
        VideoObserverMessage videoObserverMessage = new VideoObserverMessage();
        videoObserverMessage.setMessageType(messageType);
        videoObserverMessage.setMessage(message);
        videoObserverMessage.setChangedVideoInfo(changeVideoInfo);

        // Messages are dropped for audio-only meetings; setChanged is needed because
        // Observable.notifyObservers does nothing unless the changed flag is set.
        if (!this.getMeetingModel().isAudioMeeting()) {
            setChanged();
            notifyObservers(videoObserverMessage);
        }
        displayMediaInfo(message);

    }

    /**
     * 调整视频Position
     */
    private void verifyPosition() {
        // Position always equals the entry's index in the list.
        for (int i = 0; i < videoInfos.size(); i++) {
            videoInfos.get(i).position = i;
        }
    }

}
