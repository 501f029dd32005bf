package com.quavafen.stepaward.business.net.bean.guide;

/**
 * 新人引导奖励信息
 */
public class GuideRewardInfo {

    /**
     * true once the user has watched the guide video, then the guide is not shown again.
     */
    private boolean checkWatchAd;
    private String newUserReward;

    public boolean isCheckWatchAd() {
        return checkWatchAd;
    }

    public void setCheckWatchAd(boolean checkWatchAd) {
        this.checkWatchAd = checkWatchAd;
    }

    public String getNewUserReward() {
        return newUserReward;
    }

    public void setNewUserReward(String newUserReward) {
        this.newUserReward = newUserReward;
    }
}
