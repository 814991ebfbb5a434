// Stand-in for the Baidu OCR cloud SDK's error type (com.baidu.ocr.sdk.exception): see OCR.java.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message, Throwable cause) {
        super(message, cause);
    }
}
