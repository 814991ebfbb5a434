package com.drabefen.manager.util;

import com.drabefen.manager.application.BaseApplication;

/**
 * 资源的工具类
 */
public class ResUtils {

    /**
     * 获取颜色
     * @param resId 颜色的ID
     * @return 颜色
     */
    public static int getColor(int resId) {
        // Resolved through the application context, so no activity theme applies. An unknown resId
        // throws Resources.NotFoundException.
        return BaseApplication.getContext().getResources().getColor(resId);
    }
}
