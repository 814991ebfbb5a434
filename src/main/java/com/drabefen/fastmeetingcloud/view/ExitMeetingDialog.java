package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.view.View;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 离开会议前确认：左 "取消"，右 "退出"(发出退出会议事件 213)。
 */
public class ExitMeetingDialog extends StandardDialog implements StandardDialog.IButtonClickListener {

    public ExitMeetingDialog(Context context) {
        super(context, DialogLayout.MIDDLE_134_HEIGHT);
        setMsgText(R.string.meeting_exit_tip);
        setCancelButtonText(R.string.cancel);
        setOkButtonText(R.string.exit);
        setButtonClickListener(this);
    }

    @Override
    public void onLeftButtonClick(View v) {
        dismiss();
    }

    @Override
    public void onRightButtonClick(View v) {
        dismiss();
        EventBus.getDefault().post(new BaseDto(213));
    }
}
