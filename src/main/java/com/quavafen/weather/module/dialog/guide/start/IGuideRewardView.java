/*
 * Callbacks for the start dialog: getCoin receives the fetched user info, and finishWatchAd closes
 * the dialog.
 */
package com.quavafen.weather.module.dialog.guide.start;

import com.quavafen.stepaward.business.net.bean.account.UserInfo;

/**
 * @ClassName IGuideRewardView
 */
public interface IGuideRewardView {

    void getCoin(UserInfo data);

    void finishWatchAd();
}
