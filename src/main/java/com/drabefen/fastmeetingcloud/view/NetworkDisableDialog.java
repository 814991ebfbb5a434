/*
 * No-network prompt built on StandardDialog: it sets its message and button labels in initViews,
 * and routes both buttons through one IButtonClickListener in initListener. Both paths can post a
 * BaseDto with code 213 on the default EventBus. The left path first opens the system settings
 * screen.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.log.Logger;

import org.greenrobot.eventbus.EventBus;

public class NetworkDisableDialog extends StandardDialog {

    private static final String TAG = "NetworkDisDialog";


    public NetworkDisableDialog(Context context) {
        super(context, DialogLayout.MIDDLE_134_HEIGHT);
    }

    @Override
    protected void initViews() {
        // Base setup runs first, so the message and button views exist before their texts are set.
        super.initViews();
        setMsgText(R.string.nonet_title);
        setOkButtonText(R.string.exit);
        // The cancel-side label holds the check-network text, and the ok-side label holds exit.
        setCancelButtonText(R.string.nonet_check);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setButtonClickListener(new IButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                // open the system settings, then leave
                try {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    // The activity is started from the application context, which has no task of
                    // its own, so FLAG_ACTIVITY_NEW_TASK is required.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    HstApplication.getContext().startActivity(intent);
                    // If startActivity throws, this post is skipped and only the error is logged;
                    // the dismiss below runs either way.
                    EventBus.getDefault().post(new BaseDto(213));
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
                dismiss();
            }

            @Override
            public void onRightButtonClick(View view) {
                dismiss();
                EventBus.getDefault().post(new BaseDto(213));
            }
        });
    }
}
