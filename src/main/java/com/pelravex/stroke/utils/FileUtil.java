package com.pelravex.stroke.utils;

import android.content.Context;

import java.io.File;

/**
 * 身份证识别时相机照片的保存位置。
 */
public class FileUtil {
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
