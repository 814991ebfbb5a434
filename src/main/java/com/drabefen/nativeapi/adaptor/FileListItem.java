package com.drabefen.nativeapi.adaptor;

/**
 * One item of the room's file library: fileType 0 directory, 2 file, 4 root directory.
 */
public class FileListItem {
    public String guidFile = "";
    public String guidParent = "";
    public int fileType;
    public String fileDisplayName = "";
}
