package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.ScreenUtils;

/**
 * Dialog placed either at absolute screen coordinates or centred above an anchor view.
 */
public abstract class RemovableDialog extends BaseDialog {

    private static final String TAG = "RemovableDialog";

    public RemovableDialog(Context context) {
        super(context);
    }

    /**
     * set dialog position, the dialog centered above the view
     *
     * @param view the view above which the dialog will be displayed
     */
    public void updatePosition(View view) {
        if (null != view) {
            Window window = getWindow();
            if (null != window) {
                // get the locationOnScreen of the input view
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                Logger.info(TAG, "locationInScreen[0] = " + location[0] + ", locationInScreen[1] = " + location[1]);

                // calculate the x, y GUI position, which is calculated on the basis of the input view centered below the dialog
                int xPos = location[0] + view.getWidth() / 2 - window.getDecorView().getWidth() / 2;
                // For example, anchor top 800, dialog height 300 and status bar 60 give 800 - 300
                // - 60 = 440.
                int yPos = location[1] - window.getDecorView().getHeight() - ScreenUtils.getStatusBarHeightWithDefaultValue();

                // invoke the detail update position function
                updatePosition(xPos, yPos);
            }
        }
    }

    /**
     * set the window position, which coordinate is calculated on the basis of the start-top
     *
     * @param x x position
     * @param y y position
     */
    public void updatePosition(int x, int y) {
        Window window = getWindow();
        if (null != window) {
            // With START|TOP, lp.x and lp.y are offsets from the top-left corner. With the default
            // centre gravity they would be offsets from the centre.
            window.setGravity(Gravity.START | Gravity.TOP);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = x;
            lp.y = y;
            window.setAttributes(lp);
        }
    }

    /**
     * show dialog
     *
     * @param view the view, which center below the dialog
     */
    public void show(View view) {
        // Show first so the decor view gets measured. Positioning then uses the real dialog size.
        show();
        updatePosAfterLayout(view);
    }

    /**
     * show dialog
     *
     * @param x x axis value
     * @param y y axis value
     */
    public void show(int x, int y) {
        // Coordinates are known up front, so they can be applied before showing.
        updatePosition(x, y);
        show();
    }

    /**
     * update position after layout
     *
     * @param view the view above which the dialog will be displayed
     */
    private void updatePosAfterLayout(final View view) {
        final Window window = getWindow();
        if (null != window) {
            window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so this runs only once. Changing the attributes can trigger
                    // another layout pass.
                    window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updatePosition(view);
                }
            });
        }
    }
}
