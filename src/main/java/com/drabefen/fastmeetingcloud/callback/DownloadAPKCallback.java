package com.drabefen.fastmeetingcloud.callback;

import java.io.File;

/**
 * Callback of the installer package download.
 */
public interface DownloadAPKCallback {

    /**
     * @param current the bytes downloaded so far
     * @param total   the total bytes (-1 when unknown)
     */
    void progress(Long current, Long total);

    void result(Boolean isSuccess, File file);
}
