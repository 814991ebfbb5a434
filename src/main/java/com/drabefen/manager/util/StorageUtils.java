/*
 * Queries StorageManager through reflection, with methods reached by name, for every volume mount
 * path and for the state of one volume.
 */
package com.drabefen.manager.util;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.support.annotation.NonNull;

import java.lang.reflect.Method;

/**
 * 获取存储设备的工具类
 */
public class StorageUtils {

    /**
     * Throws so no instance can be made, even through reflection.
     */
    private StorageUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * 获取挂载的目录
     *
     * @param context 上下文
     * @return 返回一个字符串的数组
     */
    public static String[] getVolumePaths(@NonNull Context context) throws Exception {
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        // Any reflection failure is thrown to the caller, unlike checkMounted, which swallows it.
        Method methodGetPaths = sm.getClass().getMethod("getVolumePaths");
        return (String[]) methodGetPaths.invoke(sm);
    }

    /**
     * 检查SD卡是否存在，通过反射的方式
     *
     * @param context    上下文
     * @param mountPoint 挂载点
     * @return true表示SD卡存在，false表示不存在
     */
    public static boolean checkMounted(@NonNull Context context, @NonNull String mountPoint) {
        boolean isMounted = false;
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Method methodGetPaths = sm.getClass().getMethod("getVolumeState", String.class);
            String state = (String) methodGetPaths.invoke(sm, mountPoint);
            // Only MEDIA_MOUNTED counts; a null state, a read-only mount or any exception leaves
            // the result false.
            isMounted = Environment.MEDIA_MOUNTED.equals(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMounted;
    }
}
