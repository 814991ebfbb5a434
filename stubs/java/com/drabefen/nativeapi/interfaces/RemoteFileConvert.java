// Stand-in for the native document upload and conversion to the room's file store: the local
// file is "uploaded" in one step and stored as a file of the room (MeetingServer), as the server
// would after converting it to pages.
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.FileConvertInfo;
import com.drabefen.nativeapi.adaptor.FileListItem;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class RemoteFileConvert {

    private static long nextFileId = 1;

    private RemoteFileConvertNotify notify;
    private final Set<Long> cancelled = new HashSet<>();

    public void init(RemoteFileConvertNotify notify) {
        this.notify = notify;
    }

    /** Returns the upload task id, or 0 when the file does not exist. */
    public synchronized long convert(String parentGuid, String localPath, boolean save, String outFormat, int size) {
        final File file = localPath == null ? null : new File(localPath);
        if (file == null || !file.isFile()) {
            return 0;
        }
        final long fileId = nextFileId++;
        final FileListItem item = new FileListItem();
        item.guidFile = "{" + UUID.randomUUID().toString().toUpperCase() + "}";
        item.guidParent = parentGuid == null ? "" : parentGuid;
        item.fileType = 2;
        item.fileDisplayName = file.getName();
        final RemoteFileConvertNotify n = notify;
        MeetingServer.get().post(new Runnable() {
            @Override
            public void run() {
                if (n == null || isCancelled(fileId)) {
                    return;
                }
                n.onFileUploadState(fileId, file.length(), file.length(),
                        FileConvertInfo.UploadState.UPLOAD_STATE_UPLOADING.getValue());
                n.onFileConvertState(fileId, item.guidFile,
                        FileConvertInfo.ConvertState.CONVERT_STATE_CONVERTING.getValue(), 0, 0);
                MeetingServer.get().addFile(item);
            }
        });
        MeetingServer.get().notifyRoom(new MeetingServer.RoomCallback() {
            @Override
            public void on(MeetingRoomConfStateNotify room) {
                if (!isCancelled(fileId)) {
                    room.onAddFile(item);
                }
            }
        });
        MeetingServer.get().post(new Runnable() {
            @Override
            public void run() {
                if (n != null && !isCancelled(fileId)) {
                    n.onFileSaveState(fileId, item.guidFile, 0);
                }
            }
        });
        return fileId;
    }

    private synchronized boolean isCancelled(long fileId) {
        return cancelled.contains(fileId);
    }

    public synchronized void cancel(long fileId) {
        cancelled.add(fileId);
    }

    public void release() {
        notify = null;
    }
}
