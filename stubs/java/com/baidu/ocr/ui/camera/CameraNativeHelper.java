// Stand-in for the Baidu OCR camera UI's local quality-control model (com.baidu.ocr.ui.camera), a native
// library that no registry serves. It only checks the licence the cloud stand-in (OCR.java) gave.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {
    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    /** Error code 11: no licence token. */
    public static void init(Context context, String license, CameraNativeInitCallback callback) {
        if (license == null || license.isEmpty()) {
            callback.onError(11, new IllegalStateException("no licence"));
        }
    }
}
