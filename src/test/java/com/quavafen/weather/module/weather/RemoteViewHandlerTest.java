/*
 * Turns the weather notification on and off through the RemoteViewHandler singleton and polls the
 * shadow notification manager with Wait until the count changes. While the notification is shown,
 * its content view must be the same RemoteViews object the handler returns.
 */
package com.quavafen.weather.module.weather;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;

import com.quavafen.weather.application.MainProcessApplicationProxy;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;

import testing.AppTestBase;
import testing.Wait;

/** The resident weather notification goes on and off. */
public class RemoteViewHandlerTest extends AppTestBase {

    @Test public void theWeatherNotificationGoesOnAndOff() {
        MainProcessApplicationProxy.mainProcessApplication = app;
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        RemoteViewHandler handler = RemoteViewHandler.getInstance(app);

        handler.updateNotification(true);
        Wait.until(() -> notifications.size() == 1);
        assertSame(handler.getRemoteView(), notifications.getAllNotifications().get(0).contentView);

        handler.updateNotification(false);
        Wait.until(() -> notifications.size() == 0);
    }
}
