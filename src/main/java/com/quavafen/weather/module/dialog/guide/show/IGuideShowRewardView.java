/*
 * Callback the reward presenter uses to close its screen once the ad-watch report returns.
 */
package com.quavafen.weather.module.dialog.guide.show;

/**
 * @ClassName IGuideShowRewardView
 */
public interface IGuideShowRewardView {
    void finishWatchAd();
}
