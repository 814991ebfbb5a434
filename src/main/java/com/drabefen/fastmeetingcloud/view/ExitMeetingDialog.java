package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;

/**
 * 会议中离开会议的确认：即退出会议气泡 ExitPopWindow(退出时发出事件 213)。
 */
public class ExitMeetingDialog extends ExitPopWindow {

    public ExitMeetingDialog(Activity activity) {
        super(activity);
    }
}
