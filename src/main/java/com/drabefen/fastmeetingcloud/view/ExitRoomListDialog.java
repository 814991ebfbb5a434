/*
 * A StandardDialog that asks the user to confirm logging out. Once the right button is pressed, it
 * switches to a waiting message with both buttons hidden, and neither back nor an outside tap can
 * close it.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;

public class ExitRoomListDialog extends StandardDialog {
    /**
     * Set when the right button is pressed and never cleared for this instance.
     */
    private boolean isCanceling = false;
    public ExitRoomListDialog(Context context) {
        super(context, DialogLayout.LARGE_151_HEIGHT_MATCH_PARENT_WIDTH);
    }

    @Override
    protected void initViews() {
        super.initViews();
        msgTextView.setText(R.string.exitLoginTip);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.right_button) {
            isCanceling = true;
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            setCanceledOnTouchOutside(false);
            msgTextView.setText(R.string.quit_room_list_tips);
        }
        // The state change happens before the base handler runs, so StandardDialog receives the
        // click after the buttons are already hidden.
        super.onClick(v);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored only while isCanceling is set.
        if (!isCanceling) {
            super.onBackPressed();
        }
    }
}
