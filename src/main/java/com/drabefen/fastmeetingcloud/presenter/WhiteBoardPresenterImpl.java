/*
 * Mirrors WhiteBoardModel's active whiteboard into the whiteboard view. initWhiteBoardModel must
 * run before start, because start and onStop use the model field, which is null until then. start
 * subscribes to the model as an Observer and to EventBus, then shows the current board. update
 * maps the model's numeric events to view calls. Page changes coming from the view reach the model
 * only for the local main speaker, and bus event 103 hands a local file to UploadFileModel.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.view.View;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.EventDto.LocalFileDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.contract.IWhiteBoardContract;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UploadFileModel;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.share.WhiteBoard;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.manager.share.WhiteBoardNotify;
import com.drabefen.manager.share.WhiteBoardOperation;
import com.drabefen.manager.share.WhiteBoardView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * The whiteboard area: shows the current whiteboard following WhiteBoardModel's notifications,
 * switches to the whiteboard layout once a whiteboard is opened here, turns pages, saves, and
 * shares local pictures (event 103).
 */
public class WhiteBoardPresenterImpl implements IWhiteBoardContract.IWhiteBoardPresenter, Observer,
        WhiteBoardView.ChangePageCallback {

    private final IWhiteBoardContract.IWhiteBoardView whiteBoardView;

    /**
     * Set only by initWhiteBoardModel and then shared by start, onStop, update and onChangePage.
     */
    private WhiteBoardModel whiteBoardModel;

    public WhiteBoardPresenterImpl(IWhiteBoardContract.IWhiteBoardView whiteBoardView) {
        this.whiteBoardView = whiteBoardView;
        whiteBoardView.setPresenter(this);
    }

    @Override
    public void initWhiteBoardModel() {
        whiteBoardModel = WhiteBoardModel.getInstance();
        // The notifier is built around the same singleton model, so its notifications come back to
        // this presenter through update.
        whiteBoardModel.initWhiteBoardModel(new WhiteBoardNotify(whiteBoardModel));
    }

    @Override
    public void start() {
        whiteBoardModel.addObserver(this);
        // EventBus rejects a second registration of the same subscriber, so this guard lets start
        // run again without an earlier onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showActiveWhiteBoard();
    }

    @Override
    public void onStop() {
        whiteBoardModel.deleteObserver(this);
        EventBus.getDefault().unregister(this);
    }

    private void showActiveWhiteBoard() {
        WhiteBoard whiteBoard = whiteBoardModel.getActiveWhiteBoard();
        whiteBoardView.changeWhiteBoard(whiteBoard);
        // With no active whiteboard the layout is hidden and the title cleared; otherwise the
        // layout is shown with that board's title.
        whiteBoardView.setWhiteBoardLayoutVisible(whiteBoard == null ? View.GONE : View.VISIBLE);
        whiteBoardView.updateWhiteBoardTitle(whiteBoard == null ? "" : whiteBoard.getTitle());
    }

    @Override
    public void update(Observable o, Object arg) {
        // Precondition: arg is a map holding Long values under both "event" and "wbid"; each value
        // is unboxed directly.
        @SuppressWarnings("unchecked")
        Map<String, Long> map = (Map<String, Long>) arg;
        int event = map.get("event").intValue();
        long wbId = map.get("wbid");
        switch (event) {
            case 2:
                // Activated: make it the shown item and show it.
                if (WhiteBoardManager.getById(wbId) != null) {
                    whiteBoardModel.setWhiteboardIsShowing(wbId);
                }
                showActiveWhiteBoard();
                break;
            // Events 3 and 4 only redraw the current board.
            case 3:
            case 4:
                whiteBoardView.refreshWhiteBoardView();
                break;
            // Event 6 starts loading, 5 ends it and redraws, and 11 ends it and shows the
            // open-failed toast.
            case 6:
                whiteBoardView.showLoadingDialog();
                break;
            case 5:
                whiteBoardView.dismissLoadingDialog();
                whiteBoardView.refreshWhiteBoardView();
                break;
            case 11:
                whiteBoardView.dismissLoadingDialog();
                whiteBoardView.showToast(HstApplication.getContext().getString(R.string.open_file_failed));
                break;
            // Events 7 and 10 re-read the active board like event 2, but without marking any board
            // as showing.
            case 7:
            case 10:
                showActiveWhiteBoard();
                break;
            case 9:
                // A whiteboard opened here: switch to the whiteboard layout.
                EventBus.getDefault().post(new BaseDto(210));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick() {
        // Taps on the whiteboard are only forwarded as bus event 217; the subscribers of that
        // event decide what happens.
        EventBus.getDefault().post(new BaseDto(217));
    }

    @Override
    public void clickSaveWbBtn(WhiteBoard whiteBoard) {
        // Null boards and boards the manager no longer knows are ignored silently. A null path
        // from saving shows the failure toast, and any other path shows the success toast.
        if (whiteBoard == null || WhiteBoardManager.getById(whiteBoard.getId()) == null) {
            return;
        }
        String path = WhiteBoardOperation.saveWBToLocal(whiteBoard);
        whiteBoardView.showToast(HstApplication.getContext().getString(
                path == null ? R.string.save_wb_failed : R.string.save_wb_success));
    }

    @Override
    public void onChangePage(WhiteBoard whiteBoard, int page) {
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        // Page turns by anyone other than a local user who is the main speaker do not reach the
        // model.
        if (localUser != null && localUser.isMainSpeakerDone()) {
            whiteBoardModel.setCurPage(whiteBoard.getId(), page);
        }
    }

    /**
     * Sharing a local picture or a photo (event 103): opens it in a whiteboard and switches to the
     * whiteboard layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseDto dto) {
        // Only type 103 carried as a LocalFileDto is handled; every other BaseDto on the bus is
        // ignored here.
        if (dto.getType() == 103 && dto instanceof LocalFileDto) {
            UploadFileModel.getInstance().start(new File(((LocalFileDto) dto).getFilePath()));
        }
    }
}
