package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.nativeapi.adaptor.FileListItem;

/**
 * 会议室文件列表(共享文档)
 */
public interface IFileListContract {

    interface IFileListView {
        void setPresenter(IFileListPresenter presenter);

        void updateAdapter(String guidParent);

        void showToast(String content);
    }

    interface IFileListPresenter {
        void start();

        void onStop();

        void openFile(FileListItem fileListItem);

        void exitFileList();
    }
}
