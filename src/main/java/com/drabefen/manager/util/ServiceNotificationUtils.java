/*
 * Builds the notification a foreground service shows, creating its channel first on Android 8.0
 * and later, where notifications need a channel.
 */
package com.drabefen.manager.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * The foreground service's notification.
 */
public class ServiceNotificationUtils {

    /**
     * Every notification from this class uses this one channel id.
     */
    private static final String CHANNEL_ID = "meeting_service";

    public static Notification buildNotify(Context context, int largeIcon, int smallIcon, String title, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is named after the title and has low importance; creating it again with
            // the same id does not add a second channel.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW));
        }
        // The large icon is decoded from a resource id into a bitmap, while the small icon is
        // passed as a resource id.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(text)
                .build();
    }
}
