/*
 * Uploads a local file for remote conversion, follows it through RemoteFileConvertNotify callbacks
 * and opens the result on the whiteboard, reporting each stage to an UploadStateListener; pictures
 * skip conversion and open at once. A non-zero fileId marks the single job in flight.
 * UploadHandler carries a 100 ms start check and a 30 s watchdog that upload and convert callbacks
 * re-arm and cancel removes. Failures are resubmitted from the saved path until a counter reaches
 * 3, and the save callback opens the converted document.
 */
package com.drabefen.manager.model;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.drabefen.log.Logger;
import com.drabefen.manager.share.DocManager;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.manager.util.FileShareUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.FileConvertInfo;
import com.drabefen.nativeapi.adaptor.FileListItem;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.interfaces.RemoteFileConvert;
import com.drabefen.nativeapi.interfaces.RemoteFileConvertNotify;

import java.io.File;
import java.util.ArrayList;

/**
 * <ul>
 * <li>Uploads and converts files and opens them on the white board.</li>
 * </ul>
 */
public class UploadFileModel implements RemoteFileConvertNotify {

    private static final String TAG = "UploadFileModel";

    /**
     * Id returned by convert for the job in flight; 0 means none, which start, cancel and isStart
     * test.
     */
    private long fileId = 0;
    private long overLengthFileId = 0;

    /**
     * Reset only in cancel(); updateOrConvertFail retries while the matching count is below 3.
     */
    private int uploadFailTime = 0;
    private int convertFailTime = 0;
    /**
     * True from start until the first sendOvertimeMsg, letting that call keep the pending 100 ms
     * start message.
     */
    private boolean startUpload = false;
    private String curFileName = "";
    private String filePath = "";

    private static UploadFileModel instance = null;
    private UploadStateListener uploadStateListener;
    private UploadHandler uploadHandler;
    private RemoteFileConvert remoteFileConvert;

    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance.
     * Messages are ignored while no listener is set.
     */
    private static class UploadHandler extends Handler {

        static final int NOTIFY_UPDATE_OVERTIME = 1;
        static final int NOTIFY_CONVERT_OVERTIME = 2;
        static final int NOTIFY_START_UPLOAD = 3;

        @Override
        public void handleMessage(Message msg) {

            Logger.info(TAG, "UploadHandler msg : " + msg.what);

            UploadFileModel model = UploadFileModel.getInstance();
            if (model.uploadStateListener != null) {
                switch (msg.what) {
                    // The upload watchdog ran out: this is reported as a non-retryable failure
                    // with reason 0, and the remote job is cancelled too.
                    case NOTIFY_UPDATE_OVERTIME:
                        model.uploadStateListener.uploadFail(false, 0);
                        model.cancel(true);
                        break;
                    case NOTIFY_CONVERT_OVERTIME:
                        model.uploadStateListener.convertFail(false);
                        model.cancel(true);
                        break;
                    case NOTIFY_START_UPLOAD:
                        // If an over-length callback for this id came within the 100 ms, the job
                        // is cleared locally and reported as over length. Otherwise the upload
                        // watchdog starts and the listener gets progress -1, 0, since no sizes are
                        // known yet.
                        if (model.overLengthFileId == model.fileId) {
                            removeCallbacksAndMessages(null);
                            model.fileId = model.overLengthFileId = 0;
                            model.uploadStateListener.uploadFail(false, FileConvertInfo.UploadState.UPLOAD_STATE_OVER_LENGTH.getValue());
                        } else {
                            model.sendOvertimeMsg(NOTIFY_UPDATE_OVERTIME);
                            model.broadcastLayoutContainData();
                            model.uploadStateListener.updateUploadInfo(-1, 0);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static UploadFileModel getInstance() {
        if (instance == null) {
            instance = new UploadFileModel();
        }
        return instance;
    }

    private UploadFileModel() {
        uploadHandler = new UploadHandler();
        remoteFileConvert = new RemoteFileConvert();
        create();
    }

    private void create() {
        remoteFileConvert.init(this);
    }

    public void destroy() {
        // Passes true only when a job is in flight, so the remote side is told to stop it before
        // release.
        cancel(fileId != 0);
        remoteFileConvert.release();
    }

    public void start(File file) {
        if (!file.exists()) {
            return;
        }

        //图片直接用
        if (FileShareUtils.isSupportFormatByFileName(file.getName())) {
            // Files whose names pass isSupportFormatByFileName open on the whiteboard directly,
            // without fileId or listener calls.
            startSharePicture(file.getAbsolutePath());
            return;
        }

        // While a job is in flight, further calls are ignored.
        if (fileId == 0) {
            filePath = file.getAbsolutePath();
            // updateOrConvertFail reuses these arguments; a return of 0 means the job was not
            // accepted.
            fileId = remoteFileConvert.convert(DocManager.getRootDirGuid(), filePath, true, "jpg", 320);
            Logger.info(TAG, "start upload fileId : " + fileId + ", filePath: " + filePath + ", length:" + filePath.length());
            if (fileId == 0) {
                if (uploadStateListener != null) {
                    uploadStateListener.uploadFail(false, 0);
                }
            } else {
                startUpload = true;
                curFileName = file.getName();
                // The delay lets an early over-length callback arrive before NOTIFY_START_UPLOAD
                // decides what to report.
                uploadHandler.sendEmptyMessageDelayed(UploadHandler.NOTIFY_START_UPLOAD, 100);
            }
        }
    }

    private void startSharePicture(String path) {
        //读取图片尺寸后在白板中打开
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no bitmap is allocated; outWidth and outHeight give the
        // size passed to openWb.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        WhiteBoardModel.getInstance().openWb(path, options.outWidth, options.outHeight);
        broadcastLayoutContainData();
    }

    /**
     * 文件取消传输，转换
     */
    public void cancel(boolean cancel) {
        // Does nothing without a job; callers pass false when the remote side has already ended
        // the job, as in failure or cancel callbacks.
        if (fileId != 0) {
            if (cancel) {
                remoteFileConvert.cancel(fileId);
            }
            cancel();
        }
    }

    private void cancel() {
        fileId = 0;
        uploadFailTime = 0;
        convertFailTime = 0;
        // Done before the post below so that the posted broadcast is not removed too; curFileName,
        // filePath and overLengthFileId are left as they are.
        uploadHandler.removeCallbacksAndMessages(null);

        if (UiHelper.isUiThread()) {
            broadcastLayoutContainData();
        } else {
            uploadHandler.post(new Runnable() {
                @Override
                public void run() {
                    broadcastLayoutContainData();
                }
            });
        }
    }

    private void broadcastLayoutContainData() {
        // Both branches send the same two broadcasts, but in opposite order.
        if (MeetingModel.getInstance().getLayoutType() == MeetingModel.LayoutType.CULTIVATE_LAYOUT) {
            MeetingModel.getInstance().broadcastLayoutMode(RoomWndState.LayoutMode.LAYOUT_MODE_DATA);
            MeetingModel.getInstance().broadcastFullScreenMode(MeetingModel.FullType.DATA_FULL_SCREEN, false);
        } else {
            MeetingModel.getInstance().broadcastFullScreenMode(MeetingModel.FullType.NOT_FULL_SCREEN, false);
            MeetingModel.getInstance().broadcastLayoutMode(RoomWndState.LayoutMode.LAYOUT_MODE_NORMAL);
        }
    }

    public long getFileId() {
        return fileId;
    }

    public String getCurFileName() {
        return curFileName;
    }

    public boolean isStart() {
        return fileId != 0;
    }

    public int getUploadFailTime() {
        return uploadFailTime;
    }

    public int getConvertFailTime() {
        return convertFailTime;
    }

    @Override
    public void onFileUploadState(long fileId, long dwTotalBytes,
                                  long dwTransferedBytes, int state) {
        Logger.info(TAG, "Upload fileId: " + fileId + ", totalBytes: " + dwTotalBytes + ", UploadedBytes: " + dwTransferedBytes + ", state: " + state);
        if (uploadStateListener != null) {
            // Every upload callback re-arms the 30 s upload watchdog before its state is checked;
            // nothing happens while no listener is set.
            sendOvertimeMsg(UploadHandler.NOTIFY_UPDATE_OVERTIME);
            // An unknown state counts as an upload failure and may resubmit the file before the
            // listener is told.
            if (state == FileConvertInfo.UploadState.UPLOAD_STATE_UNKNOWN.getValue()) {
                updateOrConvertFail(true);
                uploadStateListener.uploadFail(true, state);
                uploadStateListener.updateUploadInfo(dwTotalBytes, dwTransferedBytes);
            } else if (state == FileConvertInfo.UploadState.UPLOAD_STATE_UPLOADING.getValue()) {
                uploadStateListener.updateUploadInfo(dwTotalBytes, dwTransferedBytes);
            } else if (state == FileConvertInfo.UploadState.UPLOAD_STATE_OVER_LENGTH.getValue()) {
                //文件超长，记录 id，由启动上传的消息提示失败
                this.overLengthFileId = fileId;
                return;
            } else {
                // Any other state ends the job with that state as the reason, clearing it locally
                // without a remote cancel.
                uploadStateListener.uploadFail(false, state);
                cancel(false);
                return;
            }
        }
    }

    @Override
    public void onFileConvertState(long fileId, String guId, int convertState,
                                   int queueFiles, long remainTime) {
        Logger.info(TAG, "Convert fileId: " + fileId + ", state: " + convertState + ", queueFiles: "
                + queueFiles + ", remainTime: " + remainTime);
        if (uploadStateListener != null) {
            // Once startUpload is false, re-arming clears all pending messages, so a convert
            // callback also drops the upload watchdog.
            sendOvertimeMsg(UploadHandler.NOTIFY_CONVERT_OVERTIME);
            if (convertState == FileConvertInfo.ConvertState.CONVERT_STATE_WAITNG.getValue()) {
                uploadStateListener.updateQueueInfo(queueFiles);
            } else if (convertState == FileConvertInfo.ConvertState.CONVERT_STATE_CONVERTING.getValue()) {
                uploadStateListener.updateConvertInfo(curFileName);
            } else if (convertState == FileConvertInfo.ConvertState.CONVERT_STATE_FAILED.getValue()) {
                // May resubmit the whole job under a new fileId.
                updateOrConvertFail(false);
                uploadStateListener.convertFail(true);
            } else if (convertState == FileConvertInfo.ConvertState.CONVERT_STATE_CANCELED.getValue()){
                // A remote cancel clears local state only; states other than these four just
                // re-arm the watchdog.
                uploadStateListener.convertFail(false);
                cancel(false);
            }
        }

    }

    @Override
    public void onFileSaveState(long fileId, String guId, long result) {
        Logger.info(TAG, "SaveState, fileId : " + fileId + ", id : " + guId + ", result : " + result);
        // Runs even without a listener; a non-zero result or a full whiteboard fails the open, and
        // openFail clears the job locally.
        uploadHandler.removeCallbacksAndMessages(null);
        if (result != 0) {
            openFail(false);
        } else if (WhiteBoardManager.isFull()) {
            openFail(true);
        } else {
            ArrayList<FileListItem> list = DocManager.getCurDocList(DocManager.getRootDirGuid());
            // If no item in the root list has this guid, nothing is opened and the open is reported
            // as failed.
            for (final FileListItem fileItem : list) {
                if (guId.equals(fileItem.guidFile)) {
                    // The open runs on the handler's thread; fileId stays set until then, so
                    // isStart stays true until the document opens or fails.
                    uploadHandler.post(() -> {
                        long wbId = WhiteBoardModel.getInstance().openWb(fileItem);
                        ShareBeanManager.setShowById(wbId);
                        broadcastLayoutContainData();
                        // A negative id counts as a failed open; openFail has then already cleared
                        // fileId.
                        if (wbId < 0) {
                            openFail(false);
                        }
                        getInstance().fileId = 0;
                    });
                    return;
                }
            }
            openFail(false);
        }
    }

    private void openFail(boolean isFull) {
        if (uploadStateListener != null) {
            uploadStateListener.openFail(isFull);
        }
        cancel(false);
    }

    private void updateOrConvertFail(boolean isUploadFail) {
        if (isUploadFail) {
            uploadFailTime++;
        } else {
            convertFailTime++;
        }
        // The first failure gives 1 and resubmits, the second gives 2 and resubmits, and the third
        // gives 3 and ends the job.
        if (isUploadFail ? uploadFailTime < 3 : convertFailTime < 3) {
            fileId = remoteFileConvert.convert(DocManager.getRootDirGuid(), filePath, true, "jpg", 320);
            // fileId is 0 here, where cancel(false) would do nothing, so the private cancel()
            // resets state directly.
            if (fileId == 0) {
                if (uploadStateListener != null) {
                    uploadStateListener.uploadFail(false, 0);
                }
                cancel();
            }
        } else {
            cancel(false);
        }
    }

    public static void releaseObj() {
        // The next getInstance then builds a new model, handler and converter; only destroy
        // releases the converter.
        if (instance != null) {
            instance.uploadStateListener = null;
            instance = null;
        }
    }

    /**
     * register the file upload listener
     *
     * @param listener the file upload listener
     */
    public void setUploadStateListener(UploadStateListener listener) {
        uploadStateListener = listener;
    }

    private void sendOvertimeMsg(int what) {
        // Later calls clear all pending messages first, so only one 30 s watchdog is pending at a
        // time.
        if (startUpload) {
            startUpload = false;
        } else {
            uploadHandler.removeCallbacksAndMessages(null);
        }
        uploadHandler.sendEmptyMessageDelayed(what, 30000);
    }

    /**
     * reason is 0 for local timeouts and rejected submissions, and otherwise the remote state
     * value.
     */
    public interface UploadStateListener {
        void updateQueueInfo(int queues);

        void updateUploadInfo(long totalBytes, long UploadedBytes);

        void updateConvertInfo(String name);

        void uploadFail(boolean canRetry, int reason);

        void convertFail(boolean canRetry);

        void openFail(boolean fileNumIsFull);
    }
}
