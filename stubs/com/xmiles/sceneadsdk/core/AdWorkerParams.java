/*
 * Stand-in for the ad SDK's ad parameters: only the banner container the ad is shown in.
 */
package com.xmiles.sceneadsdk.core;

import android.view.ViewGroup;

public class AdWorkerParams {
    private ViewGroup bannerContainer;

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }
}
