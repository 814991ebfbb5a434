package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;

/**
 * Confirms leaving the meeting from inside it: this is the exit bubble ExitPopWindow (which posts
 * event 213 on exit).
 */
public class ExitMeetingDialog extends ExitPopWindow {

    public ExitMeetingDialog(Activity activity) {
        super(activity);
    }
}
