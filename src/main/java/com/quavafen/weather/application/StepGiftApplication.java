/*
 * Counts started activities through lifecycle callbacks. The count tells foreground from
 * background and detects a return from background, which sets LaunchAdUtils.IS_RESTART_APP.
 * onCreate stores the context, resets the static counters, registers the callbacks, initializes
 * the router and then runs MainProcessApplicationProxy. sContext is set before any other step in
 * onCreate.
 */
package com.quavafen.weather.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.utils.LaunchAdUtils;

/**
 * The app's Application: keeps the context, tells whether the app is in the background, sets up
 * the router, then the main process's SDKs (MainProcessApplicationProxy).
 */
public class StepGiftApplication extends Application {

    private static Context sContext;
    /**
     * Number of activities between onStart and onStop. Each start raises it and each stop lowers
     * it.
     */
    private static int sStartedCount;
    /**
     * Stays false until the first activity start, so the very first launch is not taken as a
     * return from background.
     */
    private static boolean sHasStarted;

    public static Context getContext() {
        return sContext;
    }

    /**
     * true when no page of the app is started (visible).
     */
    public static boolean isBackground() {
        // Uses <= rather than ==, so a count that dips below zero still reads as background.
        return sStartedCount <= 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        sStartedCount = 0;
        sHasStarted = false;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // 从后台回到前台：热启动，web 可请求开屏广告
                if (sStartedCount == 0 && sHasStarted) {
                    // Example: one page is open (count 1) and the user goes home, so onStop brings
                    // the count to 0. Reopening starts a page with count 0 and sHasStarted true,
                    // so the flag is set. On a cold start sHasStarted is still false, so the flag
                    // stays unset.
                    LaunchAdUtils.IS_RESTART_APP = true;
                }
                sHasStarted = true;
                // Incremented after the check, so the check sees the count from before this start.
                sStartedCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                sStartedCount--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // ARouter has to be initialized before any navigation or injection through
        // ARouter.getInstance(), and the app's pages rely on both.
        ARouter.init(this);
        // 广告SDK、神策、常驻通知栏和外部广告
        new MainProcessApplicationProxy(this).onCreate();
    }
}
