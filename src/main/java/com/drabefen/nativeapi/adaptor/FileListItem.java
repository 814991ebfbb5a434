package com.drabefen.nativeapi.adaptor;

/**
 * 会议室文件库中的一项：fileType 0 目录，2 文件，4 根目录。
 */
public class FileListItem {
    public String guidFile = "";
    public String guidParent = "";
    public int fileType;
    public String fileDisplayName = "";
}
