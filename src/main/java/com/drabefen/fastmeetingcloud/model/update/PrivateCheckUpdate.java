/*
 * Checks for updates against a private server in one of two ways. Old private servers go through
 * the native ClientUpdate, which reports back through the ClientUpdateNotify methods, with a
 * 30-second main-thread timeout as a guard. Every native result, the timeout and a cancel pass
 * through releaseAndInvokeCallback. Its isCheckFinished flag lets only the first of them through:
 * that one stops and releases the native object on the thread pool, then delivers the callback on
 * the main thread and clears the stored state. Newer servers use the same HTTP update request as
 * the cloud check, posting results straight to the main looper.
 */
package com.drabefen.fastmeetingcloud.model.update;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateCenterModel;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateRequestDto;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateResultDto;
import com.drabefen.fastmeetingcloud.okhttp.AnalysisRequest;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.nativeapi.interfaces.ClientUpdate;
import com.drabefen.nativeapi.interfaces.ClientUpdateNotify;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 私有云升级
 */

public class PrivateCheckUpdate extends BaseCheckUpdate implements ClientUpdateNotify {
    private static final String TAG = "PrivateCheckUpdate";
    /**
     * 检测更新超时
     */
    private static final int CHECK_UPDATE_TIME_OUT = 30 * 1000;

    private ClientUpdate clientUpdate;
    private CheckUpdateManager.CheckUpdateState state;
    private UpdateResponse response;
    private Handler timeOut;
    /**
     * 检查超时的任务
     */
    private Runnable timeOutRunnable = () -> onCheckFail(CheckUpdateManager.CheckUpdateState.CHECK_UPDATE_FAIL);

    @Override
    void checkUpdate(CheckUpdateManager.CheckUpdateCallBack callBack) {
        // Recreates ClientUpdate and the timeout handler when a previous check has released
        // them.
        init();
        mCallBack = callBack;
        if (GlobalData.isOldPrivateServer()) { //老版本的私有云
            // The flag must be cleared before the timeout is armed and the native check starts, or
            // the first result would be dropped as a duplicate.
            isCheckFinished = false;
            timeOut.postDelayed(timeOutRunnable, CHECK_UPDATE_TIME_OUT);

            clientUpdate.checkUpdate(this);
        } else {
            // This path never touches isCheckFinished or the timeout; results go to mCallBack
            // directly through httpCallback.
            AnalysisRequest httpRequest = new AnalysisRequest();
            UpdateRequestDto updateRequestDto = UpdateCenterModel.getInstance().getUpdateRequestDto(null);
            httpRequest.getUpdateRequest(httpCallback, updateRequestDto);
        }
    }

    @Override
    void cancelCheckUpdate() {
        releaseAndInvokeCallback(CheckAction.CHECK_CANCEL);
    }


    @Override
    public void onCheckUpdateFail(int errorCode) {
        Logger.info(TAG, "OnCheckUpdateFail = " + errorCode);
        onCheckFail(CheckUpdateManager.CheckUpdateState.CHECK_UPDATE_FAIL);
    }

    @Override
    public void onNotNeedUpdate() {
        Logger.info(TAG, "OnNotNeedUpdate");
        if (!isCheckFinished) {
            // The updatable flag is recorded only for the first result, so a late reply after a
            // timeout or cancel does not overwrite it.
            CheckUpdateHelper.setUpdatable(false);
        }
        // Being up to date is reported to the caller through checkFail with LOCAL_VERSION_LATEST.
        onCheckFail(CheckUpdateManager.CheckUpdateState.LOCAL_VERSION_LATEST);
    }

    /**
     * @param mustUpdate   是否强制更新
     * @param version      最新版本的版本号
     * @param downloadUrls 下载地址
     */
    @Override
    public void onNeedUpdate(boolean mustUpdate, String version, String[] downloadUrls) {
        Logger.info(TAG, "OnNeedUpdate, mustBeUpdate = " + mustUpdate + " strUpgradeVersion:" +
                version + " lsDownloadUrl:" + downloadUrls[0]);
        if (!isCheckFinished) {
            CheckUpdateHelper.setUpdatable(true);
        }

        // Only the first download URL is used; mustUpdate is inverted into optionalUpdate, so
        // mustUpdate=true gives optionalUpdate=false.
        UpdateResponse response = new UpdateResponse();
        response.optionalUpdate = !mustUpdate;
        response.newVersion = version;
        response.downloadUrl = downloadUrls[0];

        onCheckSuccess(response);

    }

    /**
     * 初始化
     */
    private void init() {
        if (clientUpdate == null) {
            clientUpdate = new ClientUpdate();
        }
        if (timeOut == null) {
            timeOut = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * 检测成功
     *
     * @param response
     */
    private void onCheckSuccess(UpdateResponse response) {
        // The response is kept in a field because the callback is delivered later on the main
        // thread, where invokeCallbackByCheckAction reads it.
        this.response = response;
        releaseAndInvokeCallback(CheckAction.CHECK_SUCCESS);
    }

    /**
     * 检测失败
     *
     * @param state
     */
    private void onCheckFail(CheckUpdateManager.CheckUpdateState state) {
        this.state = state;
        releaseAndInvokeCallback(CheckAction.CHECK_FAIL);
    }

    /**
     * Marks the check finished and cancels the timeout synchronously, so a second result racing in
     * sees isCheckFinished and is dropped. The slower native stop and release then run on the
     * thread pool before the callback is posted.
     */
    private void releaseAndInvokeCallback(CheckAction checkAction) {
        if (!isCheckFinished) {
            resetTimeOutAndFinished();
            ThreadPoolManager.getInstance().execute(() -> {
                releaseCheckUpdate();
                invokeCallbackByCheckAction(checkAction);
            });
        }
    }

    /**
     * 重置标志位,防止重复回调
     */
    private void resetTimeOutAndFinished() {
        isCheckFinished = true;
        if (timeOut != null) {
            // Passing null removes every pending task on this handler, including the timeout
            // runnable; the handler is then dropped and init recreates it.
            timeOut.removeCallbacksAndMessages(null);
            timeOut = null;
        }
    }

    /**
     * Synchronized so that stop, release and the null assignment on clientUpdate run as one step
     * across pool threads.
     */
    private synchronized void releaseCheckUpdate() {
        if (clientUpdate != null) {
            clientUpdate.stop();
            clientUpdate.release();
            clientUpdate = null;
        }
    }

    private void invokeCallbackByCheckAction(CheckAction checkAction) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The stored state and response are cleared only after a callback is delivered, and
            // only when a callback is still registered.
            if (mCallBack != null) {
                if (checkAction == CheckAction.CHECK_CANCEL) {
                    mCallBack.checkCanceled();
                } else if (checkAction == CheckAction.CHECK_FAIL) {
                    mCallBack.checkFail(state);
                } else {
                    mCallBack.checkSuccess(response);
                }
                resetParams();
            }
        });
    }

    private void resetParams() {
        mCallBack = null;
        this.state = null;
        this.response = null;
    }

    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            // A reply arriving with no registered callback is ignored without reading the body.
            if (mCallBack != null) {
                String result = null;
                try {
                    result = response.body().string();
                } catch (IOException e) {
                    Logger.error(TAG, "catch exception");
                }
                final UpdateResultDto updateResultDto = new Gson().fromJson(result, UpdateResultDto.class);
                // 响应体读取失败或为空时按检测失败处理
                if (updateResultDto == null) {
                    fail(call, 0);
                    return;
                }
                if (updateResultDto.isHasNewVersion()) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (mCallBack != null) {
                            mCallBack.checkSuccess(createUpdateResponse(updateResultDto));
                        }
                    });
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (mCallBack != null) {
                            mCallBack.checkFail(CheckUpdateManager.CheckUpdateState.LOCAL_VERSION_LATEST);
                        }
                    });
                }
            }
        }

        @Override
        public void fail(Call call, int errorCode) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mCallBack != null) {
                    mCallBack.checkFail(CheckUpdateManager.CheckUpdateState.CHECK_UPDATE_FAIL);
                }
            });
        }
    };

    /**
     * Tells invokeCallbackByCheckAction which callback method to call; any value other than CANCEL
     * and FAIL is treated as success.
     */
    private enum CheckAction {
        CHECK_SUCCESS, CHECK_CANCEL, CHECK_FAIL
    }

    private UpdateResponse createUpdateResponse(UpdateResultDto updateResultDto) {
        UpdateResponse updateResponse = new UpdateResponse();
        updateResponse.desc = updateResultDto.getDesc();
        updateResponse.downloadUrl = updateResultDto.getUpdateUrl();
        updateResponse.newVersion = updateResultDto.getNewVersion();
        updateResponse.optionalUpdate = updateResultDto.isOptionalUpdate();
        updateResponse.title = updateResultDto.getTitle();
        return updateResponse;
    }

}
