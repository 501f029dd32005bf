/*
 * Stand-in for the ad SDK's thread helper: delayed runs on the main looper or on one worker.
 */
package com.xmiles.sceneadsdk.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ScheduledExecutorService WORKER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "sceneadsdk-worker");
        t.setDaemon(true);
        return t;
    });

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delayMillis) {
        WORKER.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }
}
