/*
 * Holds the display state of one video window: whose video it is (user id and media id), its
 * window index, and its local, full-screen and receive flags. Two instances are equal when their
 * user id and media id match, whatever their position or flags. copyTo duplicates every field onto
 * a target, and isReceiveVideo derives its answer from the linked user when one is set.
 */
package com.drabefen.manager.model;

/**
 * 显示视频对象信息
 *
 */
public class VideoInfo {
    /**
     * 用户对象
     */
    private BaseUser videoUser;

    /**
     * 用户id
     */
    protected long userId;



    /**
     * 视频ID
     */
    protected byte mediaId;

    /**
     * 视频窗口索引位置
     */
    protected int position;
    /**
     * 是否是本地用户
     */
    protected boolean isLocalUser;
    /**
     * 是否为全屏显示
     */
    protected boolean isFullScreen;
    /**
     * 是否接收视频
     * 有用户对象时，本地用户正在观看且视频未结束也视为接收
     */
    protected boolean isReceiveVideo;

    public void setUser(BaseUser user) {
        this.videoUser = user;
    }

    public BaseUser getVideoUser() {
        return videoUser;
    }

    public VideoInfo copyTo() {
        return copyTo(null);
    }

    /**
     * Fills the given instance, or a new one when null is passed, and returns it. The BaseUser
     * reference itself is assigned, so the copy and the source share one user object.
     */
    public VideoInfo copyTo(VideoInfo videoInfo) {
        VideoInfo tempVideoInfo = videoInfo;
        if (tempVideoInfo == null) {
            tempVideoInfo = new VideoInfo();
        }
        tempVideoInfo.userId = userId;
        tempVideoInfo.mediaId = mediaId;
        tempVideoInfo.position = position;
        tempVideoInfo.isLocalUser = isLocalUser;
        tempVideoInfo.isFullScreen = isFullScreen;
        tempVideoInfo.isReceiveVideo = isReceiveVideo;
        tempVideoInfo.videoUser = videoUser;
        return tempVideoInfo;
    }

    @Override
    public int hashCode() {
        // Sums the same two fields that equals compares, keeping equal objects on equal hashes;
        // userId 5 with mediaId 3 gives 8.
        return (int) (userId + mediaId);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof VideoInfo
                && mediaId == ((VideoInfo) obj).mediaId
                && userId == ((VideoInfo) obj).userId;
    }

    @Override
    public String toString() {
        return "VideoInfo{" +
                "videoUser=" + (videoUser != null ? videoUser.getNickName() : "null") +
                ", userId=" + userId +
                ", mediaId=" + mediaId +
                ", position=" + position +
                ", isLocalUser=" + isLocalUser +
                ", isFullScreen=" + isFullScreen +
                ", isReceiveVideo=" + isReceiveVideo +
                '}';
    }

    public long getUserId() {
        return userId;
    }

    public byte getMediaId() {
        return mediaId;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLocalUser() {
        return isLocalUser;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }


    /**
     * Because && binds tighter than ||, a set user yields true when it is local, has watched, and
     * is not done, or when the stored flag is true. With no user, only the stored flag counts.
     */
    public boolean isReceiveVideo() {
        return videoUser == null ? isReceiveVideo : videoUser.isLocalUser()
                && videoUser.hasWatchVideo()
                && !videoUser.isVideoDone()
                || isReceiveVideo;
    }
}
