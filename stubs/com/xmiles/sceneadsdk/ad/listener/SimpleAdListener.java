/*
 * Stand-in for the ad SDK's ad listener: every callback does nothing until overridden.
 */
package com.xmiles.sceneadsdk.ad.listener;

public class SimpleAdListener {
    public void onAdLoaded() {}
    public void onAdFailed(String msg) {}
    public void onAdClicked() {}
    public void onAdShowed() {}
    public void onAdShowFailed() {}
    public void onAdClosed() {}
    public void onVideoFinish() {}
    public void onRewardFinish() {}
    public void onStimulateSuccess() {}
}
