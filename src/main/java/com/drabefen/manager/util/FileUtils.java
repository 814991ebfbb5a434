/*
 * Holds static file helpers: extracting a zip asset into a directory, deleting a directory tree
 * bottom-up, and cutting the extension off a path. The private constructor throws, so the class is
 * never instantiated.
 */
package com.drabefen.manager.util;

import android.content.Context;
import android.text.TextUtils;

import com.drabefen.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {


    private FileUtils() {
        throw new UnsupportedOperationException("不支持该操作");
    }

    /**
     * 解压缩功能
     * 将assets的zip文件解析到指定目录
     * @param context
     * @param assetName ZIP文件路径
     * @param outPath   输出的目标路径
     * @param isReWrite 是否覆盖 true 覆盖，false 不覆盖
     */
    public static void unZip(Context context,String assetName, String outPath, boolean isReWrite) {
        File file=new File(outPath);
        if(!file.exists()){
            file.mkdirs();
        }
        InputStream inputStream  = null;
        ZipInputStream inZip = null;
        try {
            FileOutputStream fileOutputStream = null;
            inputStream =context.getAssets().open(assetName);
            inZip = new ZipInputStream(inputStream);
            ZipEntry zipEntry = inZip.getNextEntry();
            // A single 1 MiB buffer is shared by every entry that is written.
            byte[] buffer = new byte[1024 * 1024];
            // Entries are handled in archive order, and each name is joined to outPath with the
            // platform separator, so an entry "img/a.png" lands at outPath/img/a.png.
            while (zipEntry != null) {
                if (zipEntry.isDirectory()) {
                    File folder = new File(outPath + File.separator + zipEntry.getName());
                    //覆盖 ||（不覆盖 不存在 ）
                    if (isReWrite == true || (isReWrite==false&&!folder.exists())) {
                        folder.mkdirs();
                    }
                } else {
                    File entryFile = new File(outPath + File.separator + zipEntry.getName());
                    //覆盖 ||（不覆盖 不存在 ）
                    if (isReWrite == true || (isReWrite==false&&!entryFile.exists())) {
                        try {
                            // Parent folders are made here because a file entry may come without
                            // an earlier directory entry.
                            entryFile.getParentFile().mkdirs();
                            entryFile.createNewFile();
                            fileOutputStream = new FileOutputStream(entryFile);
                            int len = -1;
                            // read on a ZipInputStream stops at the end of the current entry, so
                            // each pass of this loop copies exactly one entry's bytes.
                            while ((len = inZip.read(buffer)) > 0) {
                                fileOutputStream.write(buffer, 0, len);
                            }
                        } catch (IOException e) {
                            // A failure on one entry is logged, and extraction goes on with the
                            // next entry.
                            Logger.warn("FileUtils",e);
                        }finally {
                            if (fileOutputStream!=null){
                                try{
                                    fileOutputStream.close();
                                }catch (IOException e) {
                                    Logger.warn("FileUtils",e);
                                }
                            }
                        }
                    }
                }
                zipEntry = inZip.getNextEntry();
            }
        } catch (Exception ex) {
            // A failure opening the asset or reading an entry header ends extraction; files
            // already written stay in place.
            ex.printStackTrace();
        } finally{
            if (inZip!=null){
                    try {
                        inZip.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
            if (inputStream!=null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Recursively deletes the contents of the directory first, then the directory itself.
     */
    public static  boolean deleteDir(File dir) {
        // A missing path or a plain file skips the loop and goes straight to delete. The first
        // child that cannot be deleted stops the walk and returns false, leaving the remaining
        // children in place.
        if (dir.exists() && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i=0; i<children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return dir.delete();
    }

    /**
     * Cuts off everything from the last dot onward, so "dir/photo.jpg" gives "dir/photo". A null
     * or empty path, or one with no dot, yields null.
     */
    public  static  String getFileNameNoFormat(String filePath){
        String result = null;
        if (!TextUtils.isEmpty(filePath)) {
            int point = filePath.lastIndexOf(".");
            if (point >= 0) {
                result = filePath.substring(0, point);
            }
        }
        return result;
    }




}
