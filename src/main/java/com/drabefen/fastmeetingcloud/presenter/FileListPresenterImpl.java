package com.drabefen.fastmeetingcloud.presenter;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.contract.IFileListContract;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.manager.share.DocManager;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.nativeapi.adaptor.FileListItem;

import org.greenrobot.eventbus.EventBus;

/**
 * The room's file list: a directory opens its next level, and a document opens in a whiteboard and
 * is shared.
 */
public class FileListPresenterImpl implements IFileListContract.IFileListPresenter {

    private final IFileListContract.IFileListView fileListView;

    public FileListPresenterImpl(IFileListContract.IFileListView fileListView) {
        this.fileListView = fileListView;
        fileListView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void openFile(FileListItem fileListItem) {
        if (fileListItem.fileType == DocManager.FILE_TYPE_DIR || fileListItem.fileType == DocManager.FILE_TYPE_ROOT_DIR) {
            fileListView.updateAdapter(fileListItem.guidFile);
            return;
        }
        if (WhiteBoardManager.isFull()) {
            fileListView.showToast(HstApplication.getContext().getString(R.string.white_board_number_tips));
            return;
        }
        // Once it is open (the whiteboard-opened notification switches to the whiteboard layout),
        // the file list closes.
        WhiteBoardModel.getInstance().openWb(fileListItem);
        exitFileList();
    }

    @Override
    public void exitFileList() {
        EventBus.getDefault().post(new BaseDto(216));
    }
}
