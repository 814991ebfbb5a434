package com.drabefen.fastmeetingcloud.util;

import android.net.Uri;

/**
 * Converts between Uris and file paths.
 */
public class UriUtil {

    /** The file path of a file:// address, or null for any other address. */
    public static String uriToFilePath(Uri uri) {
        if (uri == null || !"file".equals(uri.getScheme())) {
            return null;
        }
        return uri.getPath();
    }
}
