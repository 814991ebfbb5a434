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
 * 会议室文件列表: 目录进入下一级, 文档在白板中打开并共享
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
        // 打开后(白板打开的通知会切换到白板布局)关闭文件列表
        WhiteBoardModel.getInstance().openWb(fileListItem);
        exitFileList();
    }

    @Override
    public void exitFileList() {
        EventBus.getDefault().post(new BaseDto(216));
    }
}
