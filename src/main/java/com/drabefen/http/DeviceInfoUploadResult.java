/*
 * Handles the server reply to a device-info upload. The body is parsed as a string-to-string map,
 * and only when its "code" is "0" is the DeviceInfo given at construction written to the file at
 * AnalyticHttpRequest.getDeviceInfoPath(). Other codes, parse errors and transport failures are
 * only logged.
 */
package com.drabefen.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drabefen.http.base.BaseHttpRequest;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.configCenter.DeviceInfo;
import com.drabefen.manager.util.IoUtils;

import java.io.File;
import java.util.Map;

/**
 * 上报设备信息请求返回结果处理<br/><br/>
 */
final class DeviceInfoUploadResult implements BaseHttpRequest.HttpResult {

    final DeviceInfo deviceInfo;

    DeviceInfoUploadResult(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onSuccess(String reqUrl, String respContent) {
        try {
            Gson gson = new Gson();
            Logger.debug("BaseHttpNet", "responseContent = " + respContent);
            Map<String, String> baseResponse = gson.fromJson(respContent, new TypeToken<Map<String, String>>() {
            }.getType());
            // A null map from an empty body, or a missing "code", skips the write; for example
            // {"code":"0"} writes, while {"code":"1"} does nothing.
            if (baseResponse != null && baseResponse.get("code") != null) {
                if (baseResponse.get("code").equals("0")) {
                    Logger.info("BaseHttpNet", "upload device info success");
                    // The copy on disk is replaced only after the server confirms the upload.
                    IoUtils.writeObject(deviceInfo, new File(AnalyticHttpRequest.getDeviceInfoPath()));
                }
            }
        } catch (Exception e) {
            Logger.error("BaseHttpNet", e);
        }
    }

    @Override
    public void onFailure(String reqUrl, int errorStatus, String errorMessage) {
        Logger.info("BaseHttpNet", "upload is error = " + errorStatus);
    }
}
