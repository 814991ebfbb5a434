/*
 * Upload progress arrives as transferred bytes out of total bytes; conversion adds queue length
 * and remaining time, and fileId links all three callbacks.
 */
package com.drabefen.nativeapi.interfaces;

/**
 * Notifications of document upload and conversion.
 */
public interface RemoteFileConvertNotify {
    void onFileUploadState(long fileId, long totalBytes, long transferredBytes, int state);
    void onFileConvertState(long fileId, String guid, int convertState, int queueFiles, long remainTime);
    void onFileSaveState(long fileId, String guid, long result);
}
