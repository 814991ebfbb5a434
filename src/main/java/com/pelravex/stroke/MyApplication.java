package com.pelravex.stroke;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.config.ServerConfig;
import com.pelravex.stroke.utils.MyPreferenceManager;

public class MyApplication extends BaseApplication {
    private static final String TAG = "MyApplication";
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The server address: the system property stroke.apiurl points at the service on this
        // machine.
        String apiUrl = System.getProperty("stroke.apiurl");
        if (!TextUtils.isEmpty(apiUrl)) {
            ApiService.apiurl = apiUrl;
            ApiService.startUrl = apiUrl;
            ApiService.htmlurl = apiUrl + "/pad";
        }
        // The meeting cloud's addresses point at system property meeting.cloudurl, else at stroke.apiurl.
        ServerConfig.setCloudUrl(System.getProperty("meeting.cloudurl", apiUrl));
        MyPreferenceManager.init(this);
        HstLoginManager.getInstance().initSdk(this);
        // Uploads the logs a previous crash left behind, and catches any later crash.
        initCrashHandler(true, true, null, HstApplication.createCrashUploadParam());
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                Log.d(TAG, "OCR token ok");
            }

            @Override
            public void onError(OCRError error) {
                Log.e(TAG, "OCR token error: " + error.getMessage());
            }
        }, getApplicationContext());
    }
}
