/*
 * Only holds two enums whose constants carry an explicit integer code through getValue; for
 * example, UPLOAD_STATE_OVER_LENGTH gives 5. No lookup from an int back to a constant exists here,
 * so that means scanning values().
 */
package com.drabefen.nativeapi.adaptor;

/**
 * The state of a document's upload and conversion.
 */
public class FileConvertInfo {

    public enum UploadState {
        UPLOAD_STATE_UNKNOWN(0), UPLOAD_STATE_UPLOADING(1), UPLOAD_STATE_SUCCEED(2),
        UPLOAD_STATE_FAILED(3), UPLOAD_STATE_CANCELED(4), UPLOAD_STATE_OVER_LENGTH(5);

        private final int value;

        UploadState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ConvertState {
        CONVERT_STATE_WAITNG(0), CONVERT_STATE_CONVERTING(1), CONVERT_STATE_SUCCEED(2),
        CONVERT_STATE_FAILED(3), CONVERT_STATE_CANCELED(4);

        private final int value;

        ConvertState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
