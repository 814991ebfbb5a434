package com.drabefen.fastmeetingcloud.util;

import android.net.Uri;

/**
 * Uri 与文件路径的转换。
 */
public class UriUtil {

    /** file:// 地址的文件路径；其他地址返回 null */
    public static String uriToFilePath(Uri uri) {
        if (uri == null || !"file".equals(uri.getScheme())) {
            return null;
        }
        return uri.getPath();
    }
}
