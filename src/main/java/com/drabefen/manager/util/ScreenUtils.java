package com.drabefen.manager.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.drabefen.manager.application.BaseApplication;

/**
 * Screen size and orientation.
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

    /** The screen width in the current orientation. */
    public static int getScreenWidthWithCheckOrientation(Context context) {
        return isPortrait(context) ? getScreenRealShortSideLength(context) : getScreenRealLongSideLength(context);
    }

    public static int getScreenHeightWithCheckOrientation(Context context) {
        return isPortrait(context) ? getScreenRealLongSideLength(context) : getScreenRealShortSideLength(context);
    }

    /** The status bar height, or 24dp when it cannot be read. */
    public static int getStatusBarHeightWithDefaultValue() {
        Resources res = BaseApplication.getContext().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : (int) (24 * res.getDisplayMetrics().density);
    }

    /** A device whose shortest side is under 600dp counts as a phone. */
    public static boolean isPhone() {
        return BaseApplication.getContext().getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Sets the screen's layout (phones and tablets share the same layout). */
    public static void setContentViewWithOrientation(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
    }
}
