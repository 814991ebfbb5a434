/*
 * Receives every in-room event from the engine: user arrivals, departures and per-channel state,
 * chat and chat permissions, room mode, lock and record changes, file library edits, remote
 * parameter requests, roll calls and session reconnects. Most callbacks carry a user id with byte
 * codes, and some carry whole adaptor objects.
 */
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.*;

/**
 * Notifications inside a meeting room (users, audio/video, chat, layout, files, session state),
 * called back by the engine.
 */
public interface MeetingRoomConfStateNotify {
    void onUserOnline(RoomUserInfo lpAdminUser);
    void onUserEnter(RoomUserInfo lsRoomUser);
    /**
     * The batch form of onUserEnter, for several users in one callback.
     */
    void onUserEnter(RoomUserInfo[] lsRoomUser);
    /**
     * Only the id arrives, so implementers must find the user in their own list.
     */
    void onUserLeave(long dwUserID);
    void onUserAVInfoState(long dwStateUserID);
    void onUserAudioState(long dwStateUserID, byte nAudioID, byte nAudioState);
    void onUserDataState(long dwStateUserID, byte nMainSpeakState);
    void onUserVideoState(long dwStateUserID, byte nVideoState, byte nVideoDeviceID);
    void onUserVncState(long dwStateUserID, byte nVncState);
    /**
     * nID is a screen share audio id; as with RoomUserInfo.vncAudioID, 0 or -1 means none.
     */
    void onUserVncAudioState(long dwStateUserID, byte nID);
    void onUserMediaShare(long dwStateUserID, byte nMediaShareState, byte nAudioShareID, byte nVideoShareID);
    void onUserAudioOutMute(long dwStateUserID, byte nMute);
    void onUserPrivateTalkState(long nCode, long dstUserID, long srcUserID, byte nDecState, byte nCurPrivateTalkState);
    void onProprcessUserPrivateTalkState(PrivateTalkInfo privateTalkInfo);
    void onUserUpdateInfo(RoomUserInfo userInfo);
    void onUserWBMarkState(long dwStateUserID, byte nWBMark);
    void onSetRoomMode(byte nMode);
    void onSetRoomLock(byte nLockState);
    void onSetRoomRecord(byte nRecordState);
    /**
     * A ChatMsgInfo with dstUserId 0 was sent to everyone; srcRealUser and dstRealUser name the
     * users it was sent on behalf of.
     */
    void onChatMsg(ChatMsgInfo chatMsgInfo);
    void onUserEnableChat(long userID, boolean enableChat);
    void onRoomEnableChat(boolean enableChat);
    void onRoomEnableP2PChat(boolean enableP2PChat);
    void onRoomEnablePubChat(boolean enablePubChat);
    void onMeetingCharNotify(String strContent, int nRoolTime);
    void onWndState(RoomWndState roomWndState, boolean isEnableFullWnd, boolean bIsBottomCtrlBar);
    void onVNCControlState(long srcUserID, long dstUserID, byte bControllable);
    void onAudioParamRep(long nCode, long dstId, RemoteAudioParam audioParam);
    void onVideoParamRep(long nCode, long dstId, RemoteVideoParam videoParam);
    boolean onSetAudioParamByRemote(AudioParam audioParam);
    boolean onSetVideoParamByRemote(VideoParam videoParam);
    void onCameraParamRep(long nCode, long dstId, RemoteCameraParam[] cameraParams);
    void onKnockUserNotify(long dwUserID, String userLogonName, boolean bGiveAudioFirst);
    /**
     * guidFromTransFile identifies the offered file, and the same parameter name appears in
     * onTransDataFileStatus.
     */
    void onSendFileNotify(long dwSrcUserID, String guidFromTransFile, String wszFileName, long nFileSize, long dwTransID, long dwDataSessionUserID, String wszDataSessionExtendInfo);
    void onTransDataFileStatus(long dwSrcUserID, long dwDstUserID, String guidFromTransFile, byte byResult);
    void onAVMixParamRep(AudioMixParam audioMixParam, VideoMixParam videoMixParam);
    void onSysMsg(int emSysMsgID, String wszMsg);
    /**
     * The three roll call callbacks share guidRollCall, which ties a start, its acks and its stop
     * together.
     */
    void onStartQuickRollCall(long dwUserID, String guidRollCall, long dwTimeMs);
    void onStopQuickRollCall(long dwUserID, String guidRollCall);
    void onAckQuickRollCall(long dwSrcUserID, long dwRspUserID, String guidRollCall);
    /**
     * byRight is a user right of the kind RoomUserInfo.userRight holds: 1 listener, 2 attendee, 3
     * chair.
     */
    void onUserRight(long dwUserID, byte byRight);
    void onReqChairRightRet(byte byRight, int nReqType);
    void onRoomEnableSendFile(boolean bEnable);
    void onRoomEnableSaveWB(boolean bEnable);
    void onRoomReservePresenterVideo(boolean bReserve);
    void onRoomEnableVoiceMotivation(boolean bEnable);
    void onVideoPollPreNotify(long dwSrcUserID, long dwDstVideoUserID, byte byVideoDeviceID, long dwRemainTime);
    void onOSDParamNoitfy(VideoOSDParam videoOSDParam);
    void onSilentNotify();
    void onCloseRoom(int nReason);
    void onUserKicked(long dwKickUserID);
    /**
     * Additions carry a full FileListItem (fileType 0 directory, 2 file), while deletions carry
     * only the guid.
     */
    void onAddFile(FileListItem lpFileItem);
    void onDelFile(String guidFile);
    void onAddDir(FileListItem lpFileItem);
    void onDelDir(String guiFile);
    /**
     * Rename and move replies report nErrorCode instead of a separate failure callback.
     */
    void onRenameRep(String guidFile, String wszFileDisaplayName, long nErrorCode);
    void onMoveFileRep(String guidFile, String guidParent, long nErrorCode);
    /**
     * Unlike the no-argument onSessionClosed of the other notify interfaces, these name which
     * session type changed.
     */
    void onSessionReconnecting(long nSessionType);
    void onSessionReconnected(long nSessionType);
    void onSessionClosed(long nSessionType);
}
