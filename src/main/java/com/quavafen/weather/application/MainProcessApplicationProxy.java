/*
 * Starts the main process's services in a fixed order from one Application object. The constructor
 * stores that object in the static mainProcessApplication, and onCreate then passes it to
 * analytics, the ad SDK and the outside-ad helper. So the constructor must run before onCreate and
 * before anything reads the static field. The test-build flag from TestUtils is handed to
 * analytics at start.
 */
package com.quavafen.weather.application;

import android.app.Application;

import com.quavafen.stepaward.business.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.stepaward.business.test.TestUtils;
import com.quavafen.weather.ad.SceneAdSdkInitHandle;
import com.quavafen.weather.module.outsidead.OutsideAdHelper;

/**
 * 主进程的初始化：神策、广告SDK（含常驻通知栏）、外部广告。mainProcessApplication 供没有页面的地方使用
 */
public class MainProcessApplicationProxy {

    public static Application mainProcessApplication;

    public MainProcessApplicationProxy(Application application) {
        mainProcessApplication = application;
    }

    /**
     * Analytics first, so the SDK start and the notification are already tracked.
     */
    public void onCreate() {
        SensorsAnalyticsUtil.initSensorData(mainProcessApplication, TestUtils.isDebug());
        SceneAdSdkInitHandle.init(mainProcessApplication);
        OutsideAdHelper.init(mainProcessApplication);
    }
}
