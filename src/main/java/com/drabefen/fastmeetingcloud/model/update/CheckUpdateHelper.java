package com.drabefen.fastmeetingcloud.model.update;

/**
 * Keeps the result of the latest check: whether a newer version is available.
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
