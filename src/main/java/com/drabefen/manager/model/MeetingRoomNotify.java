/*
 * Receives native meeting-room events and fans them out to the singleton models for users, video,
 * chat, audio, meeting state, screen sharing, media sharing and documents. The constructor posts
 * its setup to the main looper; that runnable registers this object with a new
 * MeetingRoomConfState, fetches the singletons, hands the shared conf state to most of them and
 * starts MeetingLoginTask. The task loads the file list, starts the main room off the UI thread,
 * syncs the local user and then reports completion. Several user callbacks first update UserModel
 * and pass the returned BaseUser to the models that react to it. releaseObj tears all of this down
 * and leaves the model fields null.
 */
package com.drabefen.manager.model;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.drabefen.log.Logger;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.share.DocManager;
import com.drabefen.manager.share.MediaShareModel;
import com.drabefen.manager.share.VncRecvModel;
import com.drabefen.manager.share.VncSendModel;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.nativeapi.adaptor.AudioMixParam;
import com.drabefen.nativeapi.adaptor.AudioParam;
import com.drabefen.nativeapi.adaptor.ChatMsgInfo;
import com.drabefen.nativeapi.adaptor.FileListItem;
import com.drabefen.nativeapi.adaptor.PrivateTalkInfo;
import com.drabefen.nativeapi.adaptor.RemoteAudioParam;
import com.drabefen.nativeapi.adaptor.RemoteCameraParam;
import com.drabefen.nativeapi.adaptor.RemoteVideoParam;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.VideoMixParam;
import com.drabefen.nativeapi.adaptor.VideoOSDParam;
import com.drabefen.nativeapi.adaptor.VideoParam;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfStateNotify;
import com.drabefen.nativeapi.interfaces.UserManager;

import java.lang.ref.WeakReference;

public class MeetingRoomNotify implements MeetingRoomConfStateNotify {

    private static final String TAG = "MeetingRoomNotify";
    /**
     * These model fields stay null until the posted setup runnable runs and are nulled again by
     * releaseObj; the forwarding callbacks dereference them directly, so they rely on arriving
     * within that window.
     */
    private VideoModel videoModel;
    private ChatModel chatModel;
    private AudioModel audioModel;
    private UserModel userModel;
    private MeetingModel meetingModel;
    private VncSendModel vncSendModel;
    private VncRecvModel vncRecvModel;
    private MediaShareModel mediaShareModel;

    /**
     * Created with the object, so it is never null; the same instance goes to the user, chat,
     * video, meeting, audio and VNC-send models and the camera controller.
     */
    private MeetingRoomConfState meetingRoomConfState = new MeetingRoomConfState();

    public MeetingRoomNotify(final WeakReference<Activity> ref){
        // Setup is posted to the main looper with a 1 ms delay instead of running inline, so it
        // runs on the main thread after the constructor has returned, whichever thread builds the
        // object.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                meetingRoomConfState.initAction(MeetingRoomNotify.this);
                userModel = UserModel.getInstance();
                meetingModel = MeetingModel.getInstance();
                videoModel = VideoModel.getInstance();
                chatModel = ChatModel.getInstance();
                audioModel = AudioModel.getInstance();
                vncSendModel = VncSendModel.getInstance();
                vncRecvModel = VncRecvModel.getInstance();
                mediaShareModel = MediaShareModel.getInstance();
                // UserModel also receives the activity, held through a WeakReference so the model
                // does not keep the activity alive.
                userModel.setMeetingRoomConfStateAndActivity(meetingRoomConfState, ref);
                chatModel.setMeetingRoomConfState(meetingRoomConfState);
                videoModel.setMeetingRoomConfState(meetingRoomConfState);
                meetingModel.setMeetingRoomConfState(meetingRoomConfState);
                audioModel.setMeetingRoomConfState(meetingRoomConfState);
                vncSendModel.setMeetingRoomConfState(meetingRoomConfState);
                CameraDeviceController.getInstance().setMeetingRoomConfState(meetingRoomConfState);
                // Login starts only after every listed model has been given the conf state,
                // because the task's background step uses the conf state and UserModel.
                new MeetingLoginTask().execute(BaseApplication.getContext());
            }
        }, 1);
    }

    @Override
    public void onUserOnline(RoomUserInfo lpAdminUser) {
        Logger.info(TAG, "onUserOnline");
        // addUser returns the BaseUser that the VNC and media-share models need, so it runs before
        // them; the video model reads the raw RoomUserInfo instead.
        BaseUser baseUser = userModel.addUser(lpAdminUser);
        videoModel.addVideoByUser(lpAdminUser);
        vncRecvModel.updateVncState(baseUser);
        mediaShareModel.updateMediaShareState(baseUser, lpAdminUser.audioShareID, lpAdminUser.videoShareID);
    }

    @Override
    public void onUserEnter(RoomUserInfo lsRoomUser) {
        Logger.info(TAG, "onUserEnter");
        // A single entering user is handled exactly as in onUserOnline.
        BaseUser baseUser = userModel.addUser(lsRoomUser);
        videoModel.addVideoByUser(lsRoomUser);
        vncRecvModel.updateVncState(baseUser);
        mediaShareModel.updateMediaShareState(baseUser, lsRoomUser.audioShareID, lsRoomUser.videoShareID);
    }

    @Override
    public void onUserEnter(RoomUserInfo[] lsRoomUser) {
        Logger.info(TAG, "onUserEnter lsRoomUser");
        // The whole list is added first so that the getUserById lookups in the loop below find
        // each entry by userID.
        userModel.addUserList(lsRoomUser);
        // Videos for the entire list are added in one call as well.
        videoModel.addVideoByUsers(lsRoomUser);
        // 更新已存在的人的vncState
        for (RoomUserInfo roomUserInfo: lsRoomUser) {
            vncRecvModel.updateVncState(userModel.getUserById(roomUserInfo.userID));
            mediaShareModel.updateMediaShareState(userModel.getUserById(roomUserInfo.userID), roomUserInfo.audioShareID, roomUserInfo.videoShareID);
        }
    }

    @Override
    public void onUserLeave(long dwUserID) {
        Logger.info(TAG, "onUserLeave");
        // Only the user and video models react to a departure.
        userModel.removeUserById(dwUserID);
        videoModel.removeVideoByUser(dwUserID);
    }

    @Override
    public void onUserAVInfoState(long dwStateUserID) {
        // Each user-state callback passes its own constant to updateUserById (8 here, 16 for
        // audio, 32 for video, 64 for data, and so on) together with the user ID.
        userModel.updateUserById(dwStateUserID, 8);
    }

    @Override
    public void onUserAudioState(long dwStateUserID, byte nAudioID, byte nAudioState) {
        Logger.info(TAG, "onUserAudioState, userId = " + dwStateUserID + ", state = " +nAudioState);
        userModel.updateUserById(dwStateUserID, 16);
    }

    @Override
    public void onUserDataState(long dwStateUserID, byte nMainSpeakState) {
        Logger.info(TAG, "onUserDataState，UserId = " + dwStateUserID + ", mainSpeakState = " + nMainSpeakState);
        // The updated user goes to both the video and meeting models so they can react to a
        // main-speaker change; nMainSpeakState itself is only logged.
        BaseUser baseUser = userModel.updateUserById(dwStateUserID, 64);
        videoModel.onMainSpeakChange(baseUser);
        meetingModel.onMainSpeakChange(baseUser);
    }

    @Override
    public void onUserVideoState(long dwStateUserID, byte nVideoState, byte nVideoDeviceID) {
        // UserModel is refreshed for every state, before the switch decides whether the video list
        // changes.
        userModel.updateUserById(dwStateUserID, 32);
        Logger.info(TAG, "onUserVideoState, userId = " + dwStateUserID + ", state = " + nVideoState);
        // State 2 adds the stream for this user and device, 0 removes it, and any other value
        // leaves the video list as it is; for example, state 2 with device 1 calls
        // addVideoById(id, 1).
        switch (nVideoState) {
            case 2:
                videoModel.addVideoById(dwStateUserID, nVideoDeviceID);
                break;
            case 0:
                videoModel.removeVideoById(dwStateUserID, nVideoDeviceID);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUserVncState(long dwStateUserID, byte nVncState) {
        // The VNC receiver is given the refreshed user object rather than the raw nVncState byte.
        BaseUser baseUser = userModel.updateUserById(dwStateUserID, 128);
        vncRecvModel.updateVncState(baseUser);
    }

    @Override
    public void onUserVncAudioState(long dwStateUserID, byte nID) {
        userModel.updateUserById(dwStateUserID, 256);
        // An ID of -1 or 0 stops VNC audio; any other byte, such as 3, starts it for this user
        // with that ID.
        if (nID == -1 || nID == 0) {
            vncRecvModel.stopVncAudio();
        } else {
            vncRecvModel.startVncAudio(dwStateUserID, nID);
        }
    }

    @Override
    public void onUserMediaShare(long dwStateUserID, byte nMediaShareState, byte nAudioShareID, byte nVideoShareID) {
        BaseUser baseUser = userModel.updateUserById(dwStateUserID, 512);
        // The share IDs come from the event arguments, just as onUserOnline passes the IDs carried
        // in RoomUserInfo.
        mediaShareModel.updateMediaShareState(baseUser, nAudioShareID, nVideoShareID);
    }

    @Override
    public void onUserAudioOutMute(long dwStateUserID, byte nMute) {

    }

    @Override
    public void onUserPrivateTalkState(long nCode, long dstUserID, long srcUserID, byte nDecState, byte nCurPrivateTalkState) {

    }

    @Override
    public void onProprcessUserPrivateTalkState(PrivateTalkInfo privateTalkInfo) {

    }

    @Override
    public void onUserUpdateInfo(RoomUserInfo userInfo) {
        Logger.info(TAG, "onUserUpdateInfo");
        // This passes the whole RoomUserInfo rather than just an ID, unlike the other user-state
        // callbacks.
        userModel.updateUser(userInfo, 1024);
    }

    @Override
    public void onUserWBMarkState(long dwStateUserID, byte nWBMark) {
        userModel.updateUserById(dwStateUserID, 2048);
    }

    @Override
    public void onSetRoomMode(byte nMode) {

    }

    @Override
    public void onSetRoomLock(byte nLockState) {

    }

    @Override
    public void onSetRoomRecord(byte nRecordState) {

    }

    @Override
    public void onChatMsg(ChatMsgInfo chatMsgInfo) {
        chatModel.onChatMsg(chatMsgInfo);
    }

    @Override
    public void onUserEnableChat(long userID, boolean enableChat) {
        // UserModel is refreshed before ChatModel is told about this user's chat permission.
        userModel.updateUserById(userID, 4096);
        chatModel.onUserEnableChat(userID, enableChat);
    }

    @Override
    public void onRoomEnableChat(boolean enableChat) {
        // The three room-level chat switches go straight to ChatModel with the flag unchanged and
        // without a UserModel refresh.
        chatModel.onRoomEnableChat(enableChat);
    }

    @Override
    public void onRoomEnableP2PChat(boolean enableP2PChat) {
        chatModel.onRoomEnableP2PChat(enableP2PChat);
    }

    @Override
    public void onRoomEnablePubChat(boolean enablePubChat) {
        chatModel.onRoomEnablePubChat(enablePubChat);
    }

    @Override
    public void onMeetingCharNotify(String strContent, int nRoolTime) {
        Logger.info(TAG, "onMeetingCharNotify, strContent = " + strContent + ", nRoolTime = " + nRoolTime);
    }

    @Override
    public void onWndState(final RoomWndState roomWndState, boolean isEnableFullWnd, boolean bIsBottomCtrlBar) {
        Logger.info(TAG, "onWndState");
        // Video positions are taken from the data-block list of the split area, so roomWndState
        // and its splitArea are dereferenced directly and must be present.
        videoModel.updateVideoPosition(roomWndState.splitArea.dataBlockList);
        // The layout update also receives whether the control bar sits at the bottom.
        meetingModel.updateLayoutType(roomWndState, bIsBottomCtrlBar);
    }

    @Override
    public void onVNCControlState(long srcUserID, long dstUserID, byte bControllable) {
        Logger.info(TAG, "onVNCControlState");
    }

    @Override
    public void onAudioParamRep(long nCode, long dstId, RemoteAudioParam audioParam) {
        Logger.info(TAG, "OnAudioParamRep");
    }

    @Override
    public void onVideoParamRep(long nCode, long dstId, RemoteVideoParam videoParam) {
        Logger.info(TAG, "OnVideoParamRep");
    }

    @Override
    public boolean onSetAudioParamByRemote(AudioParam audioParam) {
        Logger.info(TAG, "OnSetAudioParamByRemote");
        // The remote parameters are stored in AudioModel, and false is returned after the call.
        audioModel.setCurAudioParam(audioParam);
        return false;
    }

    @Override
    public boolean onSetVideoParamByRemote(VideoParam videoParam) {
        Logger.info(TAG, "OnSetVideoParamByRemote");
        // Video parameters go to the camera controller rather than to a model field; as with
        // audio, false is returned.
        CameraDeviceController.getInstance().setVideoParam(videoParam);
        return false;
    }

    @Override
    public void onCameraParamRep(long nCode, long dstId, RemoteCameraParam[] cameraParams) {
        Logger.info(TAG, "OnCameraParamRep");
    }

    @Override
    public void onKnockUserNotify(long dwUserID, String userLogonName, boolean bGiveAudioFirst) {
        Logger.info(TAG, "OnKnockUserNotify");
    }

    @Override
    public void onSendFileNotify(long dwSrcUserID, String guidFromTransFile, String wszFileName, long nFileSize, long dwTransID, long dwDataSessionUserID, String wszDataSessionExtendInfo) {
        Logger.info(TAG, "OnSendFileNotify");
    }

    @Override
    public void onTransDataFileStatus(long dwSrcUserID, long dwDstUserID, String guidFromTransFile, byte byResult) {
        Logger.info(TAG, "OnTransDataFileStatus");
    }

    @Override
    public void onAVMixParamRep(AudioMixParam audioMixParam, VideoMixParam videoMixParam) {
        Logger.info(TAG, "onAVMixParamRep");
    }

    @Override
    public void onSysMsg(int emSysMsgID, String wszMsg) {
        Logger.info(TAG, "onSysMsg");
    }

    @Override
    public void onStartQuickRollCall(long dwUserID, String guidRollCall, long dwTimeMs) {
        Logger.info(TAG, "onStartQuickRollCall");
        // Roll-call start and stop are forwarded to MeetingModel, while acknowledgements in
        // onAckQuickRollCall are only logged.
        meetingModel.onStartQuickRollCall(dwUserID, guidRollCall, dwTimeMs);
    }

    @Override
    public void onStopQuickRollCall(long dwUserID, String guidRollCall) {
        Logger.info(TAG, "onStopQuickRollCall");
        meetingModel.onStopQuickRollCall(dwUserID, guidRollCall);
    }

    @Override
    public void onAckQuickRollCall(long dwSrcUserID, long dwRspUserID, String guidRollCall) {
        Logger.info(TAG, "onAckQuickRollCall");
    }

    @Override
    public void onUserRight(long dwUserID, byte byRight) {
        userModel.updateUserById(dwUserID, 8192);
    }

    @Override
    public void onReqChairRightRet(byte byRight, int nReqType) {
        Logger.info(TAG, "onReqChairRightRet");
    }

    @Override
    public void onRoomEnableSendFile(boolean bEnable) {
        Logger.info(TAG, "onRoomEnableSendFile");
    }

    @Override
    public void onRoomEnableSaveWB(boolean bEnable) {
        Logger.info(TAG, "onRoomEnableSaveWB");
    }

    @Override
    public void onRoomReservePresenterVideo(boolean bReserve) {
        Logger.info(TAG, "onRoomReservePresenterVideo");
    }

    @Override
    public void onRoomEnableVoiceMotivation(boolean bEnable) {
        Logger.info(TAG, "onRoomEnableVoiceMotivation");
        // Of the room-enable flags that follow the chat ones, only voice motivation is forwarded;
        // send-file, save-whiteboard and presenter-video reservation are just logged.
        meetingModel.onRoomEnableVoiceMotivation(bEnable);
    }

    @Override
    public void onVideoPollPreNotify(long dwSrcUserID, long dwDstVideoUserID, byte byVideoDeviceID, long dwRemainTime) {
        Logger.info(TAG, "onVideoPollPreNotify");
    }

    @Override
    public void onOSDParamNoitfy(VideoOSDParam videoOSDParam) {
        Logger.info(TAG, "onOSDParamNoitfy");
    }

    @Override
    public void onSilentNotify() {
        Logger.info(TAG, "onSilentNotify");
    }

    @Override
    public void onCloseRoom(int nReason) {
        Logger.info(TAG, "OnCloseRoom");
        // Room closure and kicks reach MeetingModel with the reason or kicked user ID unchanged.
        meetingModel.notifyRoomClosed(nReason);
    }

    @Override
    public void onUserKicked(long dwKickUserID) {
        Logger.info(TAG, "onUserKicked");
        meetingModel.notifyUserKicked(dwKickUserID);
    }

    @Override
    public void onAddFile(FileListItem lpFileItem) {
        Logger.info(TAG, "onAddFile" + lpFileItem);
        // Files and directories go through the same DocManager.add and DocManager.del calls.
        DocManager.add(lpFileItem);
    }

    @Override
    public void onDelFile(String guidFile) {
        Logger.info(TAG, "onDelFile = " + guidFile);
        DocManager.del(guidFile);
    }

    @Override
    public void onAddDir(FileListItem lpFileItem) {
        Logger.info(TAG, "onAddDir");
        DocManager.add(lpFileItem);
    }

    @Override
    public void onDelDir(String guiFile) {
        Logger.info(TAG, "onDelDir = " + guiFile);
        DocManager.del(guiFile);
    }

    @Override
    public void onRenameRep(String guidFile, String wszFileDisaplayName, long nErrorCode) {
        Logger.info(TAG, "onRenameRep");
        // The new display name and the error code are forwarded to DocManager unchanged.
        DocManager.rename(guidFile, wszFileDisaplayName, nErrorCode);
    }

    @Override
    public void onMoveFileRep(String guidFile, String guidParent, long nErrorCode) {
        Logger.info(TAG, "onMoveFileRep");
        // Moves go to DocManager.moveDir along with the new parent guid and the error code.
        DocManager.moveDir(guidFile, guidParent, nErrorCode);
    }

    @Override
    public void onSessionReconnecting(long nSessionType) {
        Logger.info(TAG, "onSessionReconnecting");
        // All three session callbacks map to one MeetingModel method that differs only in the
        // SessionState value, with nSessionType passed through unchanged.
        meetingModel.notifySessionStateChanged(MeetingModel.SessionState.RECONNECTING, nSessionType);
    }

    @Override
    public void onSessionReconnected(long nSessionType) {
        Logger.info(TAG, "onSessionReconnected");
        meetingModel.notifySessionStateChanged(MeetingModel.SessionState.RECONNECTED, nSessionType);
    }

    @Override
    public void onSessionClosed(long nSessionType) {
        Logger.info(TAG, "onSessionClosed");
        meetingModel.notifySessionStateChanged(MeetingModel.SessionState.CLOSED, nSessionType);
    }

    /**
     * Clears DocManager and calls the static releaseObj of each model class, including
     * WhiteBoardModel and UploadFileModel, which this class otherwise never touches; it then drops
     * its own references and releases the conf state.
     */
    public void releaseObj() {
        DocManager.clearAll();
        VideoModel.releaseObj();
        ChatModel.releaseObj();
        AudioModel.releaseObj();
        MeetingModel.releaseObj();
        UserModel.releaseObj();
        VncRecvModel.releaseObj();
        WhiteBoardModel.releaseObj();
        UploadFileModel.releaseObj();
        MediaShareModel.releaseObj();
        VncSendModel.releaseObj();
        // Nulling these fields is what the login task's null checks detect when teardown happens
        // while the task is still running.
        videoModel = null;
        chatModel = null;
        audioModel = null;
        meetingModel = null;
        userModel = null;
        vncSendModel = null;
        vncRecvModel = null;
        mediaShareModel = null;
        // The conf state is released last, after the models that were handed it have been
        // released.
        if (meetingRoomConfState != null) {
            meetingRoomConfState.release();
        }
    }

    /**
     * Runs the room start on a background thread between two main-thread steps: the file list is
     * loaded before it and completion is announced after it.
     */
    private class MeetingLoginTask extends AsyncTask<Context, Integer, Context> {
        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so DocManager holds the room's files
            // before the room is started.
            DocManager.addAll(ConfDataContainer.getInstance().getRoomFileList());
        }

        @Override
        protected Context doInBackground(Context... contexts) {
            // Both native calls run on the worker thread, in this order, before the local user is
            // synced.
            meetingRoomConfState.startMainMeetingRoom();
            meetingRoomConfState.initComplete();
            // With no local user yet, the native local user is added. If one exists with the same
            // ID and is still in the list, it is updated in place using the same value as
            // onUserUpdateInfo; otherwise it is added again.
            // releaseObj may have cleared this field while the background work was running.
            UserModel model = userModel;
            if (model == null) {
                // The context is still returned when teardown has happened first, so onPostExecute
                // runs and does its own null check.
                return contexts[0];
            }
            if (model.getLocalUser() == null) {
                RoomUserInfo roomUserInfo = UserManager.getInstance().getLocalUser();
                model.addLocalUser(roomUserInfo);
            } else {
                RoomUserInfo localUser = UserManager.getInstance().getLocalUser();
                if (model.getLocalUser().getUserID() == localUser.userID && model.getUserById(localUser.userID) != null) {
                    model.updateUser(localUser, 1024);
                } else {
                    model.addLocalUser(localUser);
                }
            }
            // onPostExecute receives this context but does not read it.
            return contexts[0];
        }

        @Override
        protected void onPostExecute(Context context) {
            Logger.info(TAG, "onPostExecute");
            // releaseObj may have nulled meetingModel before this main-thread step, and in that
            // case completion is not announced.
            if (meetingModel != null) {
                meetingModel.notifyInitMeetingCompleted();
            }
        }
    }
}
