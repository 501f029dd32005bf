/*
 * Stand-in for the ad SDK's ad pre-loader: the stand-in's ads load at once, so nothing is cached.
 */
package com.xmiles.sceneadsdk.ad.cache;

import android.app.Activity;

public class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    public static AdCacheManager getDefault() {
        return INSTANCE;
    }

    public void cacheAd(Activity activity, String position) {
    }
}
