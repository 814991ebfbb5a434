// Stand-in for the Baidu OCR cloud SDK (com.baidu.ocr.sdk), which no registry serves: see OCR.java.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
