package com.pelravex.stroke.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the camera photo is saved for ID card recognition.
 */
public class FileUtil {
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
