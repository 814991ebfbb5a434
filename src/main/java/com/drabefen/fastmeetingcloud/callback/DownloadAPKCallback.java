package com.drabefen.fastmeetingcloud.callback;

import java.io.File;

/**
 * 安装包下载回调
 */
public interface DownloadAPKCallback {

    /**
     * @param current 已下载字节数
     * @param total   总字节数（未知时为 -1）
     */
    void progress(Long current, Long total);

    void result(Boolean isSuccess, File file);
}
