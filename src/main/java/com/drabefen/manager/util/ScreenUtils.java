package com.drabefen.manager.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.drabefen.manager.application.BaseApplication;

/**
 * 屏幕尺寸与方向。
 */
public class ScreenUtils {

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    public static int getScreenRealShortSideLength(Context context) {
        DisplayMetrics dm = realMetrics(context);
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static int getScreenRealLongSideLength(Context context) {
        DisplayMetrics dm = realMetrics(context);
        return Math.max(dm.widthPixels, dm.heightPixels);
    }

    /** 按当前方向的屏幕宽度 */
    public static int getScreenWidthWithCheckOrientation(Context context) {
        return isPortrait(context) ? getScreenRealShortSideLength(context) : getScreenRealLongSideLength(context);
    }

    public static int getScreenHeightWithCheckOrientation(Context context) {
        return isPortrait(context) ? getScreenRealLongSideLength(context) : getScreenRealShortSideLength(context);
    }

    /** 状态栏高度，取不到时为 24dp */
    public static int getStatusBarHeightWithDefaultValue() {
        Resources res = BaseApplication.getContext().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : (int) (24 * res.getDisplayMetrics().density);
    }

    /** 最短边小于 600dp 视为手机 */
    public static boolean isPhone() {
        return BaseApplication.getContext().getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** 设置界面布局(手机与平板共用同一布局) */
    public static void setContentViewWithOrientation(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
    }
}
