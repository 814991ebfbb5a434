package com.drabefen.fastmeetingcloud.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Closes the login, room creation and similar screens still open when a meeting is joined through a
 * link or another app (LoadingActivity sends BROADCAST_INTENT_ENTER_MEETING).
 */
public class LinkEnterFinishActivity extends AppCompatActivity {

    private final BroadcastReceiver linkEnterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(linkEnterReceiver, new IntentFilter("BROADCAST_INTENT_ENTER_MEETING"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(linkEnterReceiver);
        super.onDestroy();
    }
}
