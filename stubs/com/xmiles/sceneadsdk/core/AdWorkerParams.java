package com.xmiles.sceneadsdk.core;

import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's ad parameters: only the banner container the ad is shown in.
 */
public class AdWorkerParams {
    private ViewGroup bannerContainer;

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }
}
