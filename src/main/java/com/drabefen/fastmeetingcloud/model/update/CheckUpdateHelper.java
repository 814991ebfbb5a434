package com.drabefen.fastmeetingcloud.model.update;

/**
 * 记录最近一次检测的结果：是否有可更新的版本
 */
public class CheckUpdateHelper {

    private static boolean updatable = false;

    public static void setUpdatable(boolean isUpdatable) {
        updatable = isUpdatable;
    }

    public static boolean isUpdatable() {
        return updatable;
    }
}
