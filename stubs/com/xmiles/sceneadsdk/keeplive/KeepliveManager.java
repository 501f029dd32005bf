/*
 * Stand-in for the ad SDK's resident notification. init() reads SceneAdSdk's params: with
 * canShowNotification and a content view it posts them as an ongoing notification and reports
 * onShow; a tap on it reports onClick; otherwise it removes it.
 */
package com.xmiles.sceneadsdk.keeplive;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.xmiles.sceneadsdk.core.SceneAdParams;
import com.xmiles.sceneadsdk.core.SceneAdSdk;

public class KeepliveManager {
    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL = "keeplive";
    private static final String ACTION_CLICK = "com.xmiles.sceneadsdk.keeplive.CLICK";
    private static BroadcastReceiver clickReceiver;

    public interface OnNotificationEventListener {
        void onShow(String title, String content);

        void onClick(String title, String content);

        void onJump(String uri);
    }

    public static synchronized void init(Application application) {
        SceneAdParams p = SceneAdSdk.params;
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (!p.canShowNotification || p.notificationContentView == null) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        if (clickReceiver == null) {
            clickReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    SceneAdParams now = SceneAdSdk.params;
                    if (now.onNotificationEventListener != null) {
                        now.onNotificationEventListener.onClick(now.appName, now.notificationContent);
                    }
                }
            };
            application.registerReceiver(clickReceiver, new IntentFilter(ACTION_CLICK));
        }
        Notification.Builder builder = new Notification.Builder(application)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContent(p.notificationContentView)
                .setOngoing(true)
                .setContentIntent(PendingIntent.getBroadcast(application, 0,
                        new Intent(ACTION_CLICK).setPackage(application.getPackageName()), PendingIntent.FLAG_IMMUTABLE));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "常驻通知", NotificationManager.IMPORTANCE_LOW));
            builder.setChannelId(CHANNEL);
        }
        manager.notify(NOTIFICATION_ID, builder.build());
        if (p.onNotificationEventListener != null) {
            p.onNotificationEventListener.onShow(p.appName, p.notificationContent);
        }
    }
}
