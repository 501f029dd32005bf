/*
 * Stand-in for the ad SDK's game-center start: it reports onComplete on the main looper.
 */
package com.xmiles.sceneadsdk.ad.loader.bqgame;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class BqGameHandler {
    public static void init(Application application, IQbGameInitListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onComplete);
    }
}
