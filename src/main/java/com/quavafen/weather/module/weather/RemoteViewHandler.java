/*
 * Holds one RemoteViews for the persistent weather notification and passes it to the SceneAd SDK.
 * updateNotification runs on a worker thread. It records the enabled state, attaches or removes
 * the view in the SDK parameters, and logs an analytics event when enabling. It then pushes the
 * rebuilt parameters, starts keep-alive and turns off the lock screen. The instance registers with
 * EventBus when it is built, so it receives WeatherDataChangedEvent posts, including the last
 * sticky one.
 */
package com.quavafen.weather.module.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.quavafen.stepaward.base.thread.ThreadUtils;
import com.quavafen.stepaward.business.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.weather.R;
import com.quavafen.weather.ad.SceneAdSdkInitHandle;
import com.quavafen.weather.application.MainProcessApplicationProxy;
import com.quavafen.weather.module.weather.model.WeatherDataChangedEvent;
import com.xmiles.sceneadsdk.core.SceneAdParams;
import com.xmiles.sceneadsdk.core.SceneAdSdk;
import com.xmiles.sceneadsdk.keeplive.KeepliveManager;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 天气常驻通知的控制类
 */
public class RemoteViewHandler {

    private static RemoteViewHandler instance;

    private SimpleDateFormat simpleDateFormat;
    private RemoteViews remoteViews;

    private Context context;

    /**
     * The last state passed to updateNotification(boolean). The no-argument overload reuses it.
     */
    public static boolean enable = false;


    /**
     * The context is only used to read the package name for the RemoteViews.
     */
    private RemoteViewHandler(Context context) {
        // Formats times on a 24-hour clock, such as 07:05.
        simpleDateFormat = new SimpleDateFormat("HH:mm");
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.remoteview_weather_notification);
        EventBus.getDefault().register(this);
    }

    /**
     * The instance is checked twice, outside and inside the lock, so only one is created. The
     * context matters only on the first call, and later calls return the existing instance
     * whatever they pass.
     */
    public static RemoteViewHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (RemoteViewHandler.class) {
                if (instance == null) {
                    instance = new RemoteViewHandler(context);
                }
            }
        }
        return instance;
    }

    public RemoteViews getRemoteView() {
        return remoteViews;
    }

    public void updateNotification() {
        updateNotification(enable);
    }

    /**
     * All work runs later on the global worker thread. Because of this, enable may still hold the
     * old value right after this method returns.
     */
    public void updateNotification(boolean enable) {
        ThreadUtils.runInGlobalWorkThread(() -> {
            SceneAdParams.SceneAdParamsBuilder sdkParamBuilder = SceneAdSdkInitHandle.getSdkParamBuilder(MainProcessApplicationProxy.mainProcessApplication);
            RemoteViewHandler.enable = enable;
            if (enable) {
                // The shared remoteViews becomes the notification content, and a
                // "permanent_notice" event is tracked.
                sdkParamBuilder.notificationContentView(remoteViews);
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("notice_state", "数据更新");
                    SensorsAnalyticsUtil.trackEvent("permanent_notice",
                            properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // When disabled, the content view is cleared, and canShowNotification below is set
                // to false.
                sdkParamBuilder.notificationContentView(null);
            }
            sdkParamBuilder.canShowNotification(enable);
            // The parameters come from the shared builder and are pushed to the SDK again on every
            // call.
            SceneAdSdk.setParams(sdkParamBuilder.build());

            // Keep-alive starts only after the new parameters are set. The lock screen is turned
            // off on every update.
            KeepliveManager.init(MainProcessApplicationProxy.mainProcessApplication);
            SceneAdSdk.setNeedLockerScreen(false);
        });
    }


    /**
     * Because the subscription is sticky, registering in the constructor delivers the most recent
     * event that was already posted.
     */
    @Subscribe(sticky = true)
    public void onWeatherDataChanged(WeatherDataChangedEvent event) {

    }


    public class NotificationClickReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }
}
