/*
 * Lets the user switch between whiteboards, a received screen share, media share and this device's
 * own screen share. Each select method marks the item as showing in its model and posts an event:
 * 210, 211, 220 or 221. Closing depends on the id: 2 posts event 111 to stop own sharing, 1 stops
 * the virtual user's screen while it is being shown, and any other id may first ask to save. start
 * registers with the whiteboard, VNC and media models; onStop is empty, so these registrations
 * stay in place.
 */
package com.drabefen.fastmeetingcloud.presenter;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.contract.ISwitchWhiteBoardContract;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.robotPen.RobotPenModel;
import com.drabefen.manager.share.MediaShareModel;
import com.drabefen.manager.share.VncRecvModel;
import com.drabefen.manager.share.WhiteBoard;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoardModel;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

public class SwitchWhiteBoardPresenterImpl implements ISwitchWhiteBoardContract.ISwitchWhiteBoardPresenter, Observer,
        VncRecvModel.VNCStateChangeListener, MediaShareModel.MediaStateChangeListener {

    ISwitchWhiteBoardContract.ISwitchWhiteBoardView switchWhiteBoardContactView;
    WhiteBoardModel whiteBoardModel;
    VncRecvModel shareScreenModel;
    MediaShareModel mediaShareModel;
    public SwitchWhiteBoardPresenterImpl(ISwitchWhiteBoardContract.ISwitchWhiteBoardView switchWhiteBoardView) {
        this.switchWhiteBoardContactView = switchWhiteBoardView;
        this.whiteBoardModel = WhiteBoardModel.getInstance();
        this.shareScreenModel = VncRecvModel.getInstance();
        this.mediaShareModel = MediaShareModel.getInstance();
        this.switchWhiteBoardContactView.setPresenter(this);
    }

    @Override
    public void start() {

        whiteBoardModel.addObserver(this);
        shareScreenModel.setVncStateChangeListener(this);
        mediaShareModel.addMediaStateChangeListener(this);
    }



    @Override
    public void onStop() {
    }

    @Override
    public void closeWhiteBoard(final long wbid) {
        // For example, wbid 2 posts 111, which ShareVncSendPresenterImpl.onEvent turns into
        // stopSendVnc. wbid 1 with no screen share started falls through to the whiteboard path.
        if (wbid == 2){
            EventBus.getDefault().post(new BaseDto(111));
        }else if (wbid == 1 && VncRecvModel.getInstance().isStartShareScreen()){
            VncRecvModel.getInstance().stopRecvVirtualUserVnc();
        }else {
            //是否需要弹出保存的对话框
            if (WhiteBoardModel.getInstance().isNeedPromptSaveWB() && RobotPenModel.getInstance().getConnectedDevice() != null) {
                // The prompt flag is cleared before the dialog opens, so the save prompt shows
                // once until the model sets the flag again; without a connected pen, the board
                // closes unsaved.
                WhiteBoardModel.getInstance().setNeedPromptSaveWB(false);
                //弹出对话框
                switchWhiteBoardContactView.showSaveWbDialog(wbid);
            } else {
                closeWb(false, wbid);
            }
        }
    }

    @Override
    public void closeWb(boolean isSavingWB, long wbid) {
        WhiteBoard whiteBoard = WhiteBoardManager.getById(wbid);
        // Event 210 is posted only when the closing board is the one shown. The save flag is set
        // before closeWb so the model sees it.
        if(whiteBoard != null && whiteBoard.isShow()) {
            //关闭当前界面
            EventBus.getDefault().post(new BaseDto(210));
        }

        whiteBoardModel.setSaveWB(isSavingWB);
        whiteBoardModel.closeWb(wbid);
    }

    @Override
    public void selectWhiteBoard(long wbid) {
        // The board is marked showing before it is activated, and only then is 210 posted to
        // switch screens.
        whiteBoardModel.setWhiteboardIsShowing(wbid);
        whiteBoardModel.activeWb(wbid);
        EventBus.getDefault().post(new BaseDto(210));
    }

    @Override
    public void selectShareScreen() {
        shareScreenModel.setShareScreenIsShowing();
        EventBus.getDefault().post(new BaseDto(211));
    }

    @Override
    public void selectMediaShare() {
        mediaShareModel.setMediaShareShowing();
        EventBus.getDefault().post(new BaseDto(220));
    }

    @Override
    public void selectSendShareScreen() {
        // Uses the same showing flag as selectShareScreen but posts 221 instead of 211, so
        // subscribers open the send view.
        shareScreenModel.setShareScreenIsShowing();
        EventBus.getDefault().post(new BaseDto(221));
    }

    @Override
    public void update(Observable o, Object arg) {
        // Skipped while the view is hidden. The map must hold both "event" and "wbid", since
        // unboxing a missing key throws. Events 2 and 8 reload the list, 3 and 4 refresh one
        // board, and 7 posts 216 once no boards remain or reloads otherwise.
        if (!switchWhiteBoardContactView.isHidden()) {
            @SuppressWarnings("unchecked")
            Map<String, Long> map = (Map<String, Long>) arg;
            int event = map.get("event").intValue();
            long wbid = map.get("wbid").longValue();
            switch (event) {
                case 2:
                case 8:
                    switchWhiteBoardContactView.updateAdapterData();
                    break;
                case 3:
                case 4:
                    switchWhiteBoardContactView.refreshWhiteBoard(wbid);
                    break;
                case 7:
                    if (WhiteBoardManager.isEmpty()) {
                        EventBus.getDefault().post(new BaseDto(216));
                    } else {
                        switchWhiteBoardContactView.updateAdapterData();
                    }
                    break;
            }
        }

    }

    @Override
    public void vncStateChange(BaseUser user) {

        // The list is reloaded only when a non-null user's VNC has returned to none.
        if (user != null) {
            if (user.isVncNone()) {
                switchWhiteBoardContactView.updateAdapterData();
            }
        }
    }

    @Override
    public void vncViewMPNotify() {

    }

    @Override
    public void mediaShareStateChange(BaseUser user, byte status, byte dataStatus) {
        // Audio mode means active media with no data, e.g. status 1 and dataStatus 0 give true,
        // while status 1 and dataStatus 2 give false.
        if (status != 0 && dataStatus == 0){
            switchWhiteBoardContactView.setIsAudio(true);
        }else {
            switchWhiteBoardContactView.setIsAudio(false);
        }
        if (user != null)
            if (user.isMediaShareNone()) {
                switchWhiteBoardContactView.updateAdapterData();
            }
    }
}
