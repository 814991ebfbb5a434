/*
 * Creates folders under a fixed directory on external storage and returns their absolute paths.
 * createFileDir makes sure the root exists first, then creates the single named subfolder beneath
 * it.
 */
package com.pelravex.stroke.utils;

import android.os.Environment;

import java.io.File;

/**
 * 创建文件目录
 */
public class FileUtils {
    public static final String ROOT_DIR =  Environment.getExternalStorageDirectory().getAbsolutePath() + "/PelraVex/";//存放文件的文档夹

    public static String getFileDirectory(String dir){
        return createFileDir(dir);
    }

    public static String createFileDir(String filePath){
        //创建Environment.getExternalStorageDirectory() + "/PelraVex/"文件夹
        String rootDir = createRootDir();
        //创建所要的子文件夹
        File file = new File(rootDir, filePath);
        if (!file.exists()) {
            // mkdir creates only the last path element, and its result is not checked, so the path
            // is returned either way.
            file.mkdir();
        }
        //file.getAbsolutePath(),得到绝对路径
        return file.getAbsolutePath();
    }

    public static String createRootDir(){
        File file = new File(ROOT_DIR);
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();
    }
}
