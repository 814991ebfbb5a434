/*
 * Runs the cloud update check by sending an update request built by UpdateCenterModel through
 * AnalysisRequest, then reports the outcome to the caller's CheckUpdateCallBack. The HTTP callback
 * parses the JSON reply with Gson and posts every result to the main looper. Each posted task
 * checks mCallBack again when it runs, so clearing it in cancelCheckUpdate drops results that
 * arrive after a cancel. "No new version" is reported through checkFail with LOCAL_VERSION_LATEST,
 * not through checkSuccess.
 */
package com.drabefen.fastmeetingcloud.model.update;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateCenterModel;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateRequestDto;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateResultDto;
import com.drabefen.fastmeetingcloud.okhttp.AnalysisRequest;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.log.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 云升级
 */

class CloudCheckUpdate extends BaseCheckUpdate {
    private static final String TAG = "CloudCheckUpdate";

    @Override
    void checkUpdate(CheckUpdateManager.CheckUpdateCallBack callBack) {
        // The callback must be stored before the request starts, because the HTTP callback reads
        // mCallBack when the reply arrives.
        mCallBack = callBack;
        AnalysisRequest httpRequest = new AnalysisRequest();
        // Passing null reuses the partner id saved in UpdateCenterModel, or 0 if none has been
        // saved.
        UpdateRequestDto updateRequestDto = UpdateCenterModel.getInstance().getUpdateRequestDto(null);
        httpRequest.getUpdateRequest(httpCallback, updateRequestDto);
    }

    @Override
    public void cancelCheckUpdate() {
        if (mCallBack != null) {
            // checkCanceled is reported only while a callback is registered and the check is not
            // flagged finished.
            if (!isCheckFinished) {
                mCallBack.checkCanceled();
            }
        }
        mCallBack = null;
    }

    HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            String result = null;
            try {
                // On an IOException, result stays null and Gson returns null for it, so the null
                // check below reports a failure.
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
                // Reply handling may run off the main thread, so the callback is posted to the
                // main looper before mCallBack is used.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            mCallBack.checkSuccess(createUpdateResponse(updateResultDto));
                        }
                    }
                });
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            mCallBack.checkFail(CheckUpdateManager.CheckUpdateState.LOCAL_VERSION_LATEST);
                        }
                    }
                });
            }

        }

        @Override
        public void fail(Call call, int errorCode) {
            // Network failures and unreadable bodies both end here and are reported as
            // CHECK_UPDATE_FAIL.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mCallBack != null) {
                        mCallBack.checkFail(CheckUpdateManager.CheckUpdateState.CHECK_UPDATE_FAIL);
                    }
                }
            });
        }
    };

    /**
     * Copies the server fields into the UpdateResponse given to the caller; the URL, version,
     * optional flag, description and title map one to one.
     */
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
