package com.drabefen.fastmeetingcloud.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 通过链接或第三方应用入会时（LoadingActivity 发出 BROADCAST_INTENT_ENTER_MEETING），
 * 关闭正在打开的登录、创建会议室等页面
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
