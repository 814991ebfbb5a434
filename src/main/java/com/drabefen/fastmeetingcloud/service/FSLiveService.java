package com.drabefen.fastmeetingcloud.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A keep-alive service (API 18-23): it runs START_STICKY, so the system restarts it after the
 * process is reclaimed.
 */
public class FSLiveService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
