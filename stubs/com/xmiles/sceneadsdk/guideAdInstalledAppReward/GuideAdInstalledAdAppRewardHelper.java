/*
 * Stand-in for the ad SDK's "open the app you installed from an ad" reward helper: no app was
 * installed from an ad, so there is no list and no float view to show.
 */
package com.xmiles.sceneadsdk.guideAdInstalledAppReward;

import android.content.Context;

public class GuideAdInstalledAdAppRewardHelper {
    private static final GuideAdInstalledAdAppRewardHelper INSTANCE = new GuideAdInstalledAdAppRewardHelper();

    public static GuideAdInstalledAdAppRewardHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void autoShowInstalledAppListDialog() {
    }

    public void showFloatViewsLayout() {
    }

    public void hideFloatViewLayout() {
    }
}
