/*
 * Small view, window and activity helpers; isActivityActive relies on scanForActivity to unwrap a
 * Context down to its Activity.
 */
package com.drabefen.manager.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * UI helpers.
 */
public class UiHelper {

    public static boolean isUiThread() {
        // True when the calling thread's looper is the main looper; a thread without a looper gets
        // null and so false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** The Activity exists and has neither finished nor been destroyed. */
    public static boolean isActivityActive(Context context) {
        Activity activity = scanForActivity(context);
        // Null from scanForActivity, when no Activity is in the wrapper chain, counts as inactive.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static Activity scanForActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // Follows ContextWrapper base contexts, e.g. a ContextThemeWrapper around an Activity;
            // a context that is neither ends the loop with null.
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }

    public static int[] getViewPosOnScreen(View view) {
        int[] pos = new int[2];
        // Index 0 is x and index 1 is y, in screen pixels.
        view.getLocationOnScreen(pos);
        return pos;
    }

    public static boolean viewVisible(View view) {
        // INVISIBLE, GONE and a null view all count as not visible.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void removeViewFromParent(View view) {
        // Only a ViewGroup parent can remove the view; a view without one is left as it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void setEditTextSelectionToEnd(EditText editText) {
        // Puts the cursor after the last character; the EditText must not be null.
        editText.setSelection(editText.getText().length());
    }

    public static void setWindowFullScreen(Window window) {
        // FLAG_FULLSCREEN hides the status bar; setWindowNormal clears the same flag to undo it.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setWindowNormal(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
