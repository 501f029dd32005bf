package com.xmiles.sceneadsdk.guideAdInstalledAppReward;

import android.content.Context;

/**
 * Stand-in for the ad SDK's "open the app you installed from an ad" reward helper: no app was
 * installed from an ad, so there is no list to show; the float view switch is kept.
 */
public class GuideAdInstalledAdAppRewardHelper {
    private static final GuideAdInstalledAdAppRewardHelper INSTANCE = new GuideAdInstalledAdAppRewardHelper();
    public boolean floatViewShown;

    public static GuideAdInstalledAdAppRewardHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void autoShowInstalledAppListDialog() {
    }

    public void showFloatViewsLayout() {
        floatViewShown = true;
    }

    public void hideFloatViewLayout() {
        floatViewShown = false;
    }
}
