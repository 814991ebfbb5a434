/*
 * Pairs the shared-document list view, which refreshes its adapter for a parent guid and shows
 * toasts, with a presenter that opens items and leaves the list.
 */
package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.nativeapi.adaptor.FileListItem;

/**
 * The room's file list (shared documents).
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
