/*
 * Links a local screen-share view, which can start activities, to a presenter that receives
 * lifecycle calls, clicks and forwarded activity results.
 */
package com.drabefen.fastmeetingcloud.contract;

import android.content.Intent;
import android.view.View;

/**
 * Sharing the local screen.
 */
public interface IShareVncSendContract {

    interface IShareVncSendView {
        void setPresenter(IShareVncSendPresenter presenter);

        void startActivity(Intent intent);
    }

    interface IShareVncSendPresenter {
        void start();

        void onStop();

        void onClick(View view);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
