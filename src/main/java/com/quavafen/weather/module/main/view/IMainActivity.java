/*
 * Declares the callbacks through which the main activity receives upgrade info and its dialog
 * dismissal, protocol agreement and content, guide reward data, and the tab list to display,
 * optionally silently.
 */
package com.quavafen.weather.module.main.view;

import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.weather.module.main.bean.MainTabBean;
import com.quavafen.weather.module.main.bean.UpgradeApp;

import java.util.List;

/**
 * 首页主 Activity 回调接口
 */
public interface IMainActivity {
    // 升级dialog消失
    void onUpgradeDialogDismiss();

    // 显示版本升级dialog
    void onUpgradeApp(UpgradeApp upgradeApp);

    void onProtocolDialog(boolean isAgree);

    /**
     * 显示引导奖励对话框
     */
    void onGuideRewardDialog(GuideRewardInfo guideRewardInfo);

    void onProtocolConfig(boolean hasProtocol, String protocolContent);

    void updateTabView(List<MainTabBean> allTabs, boolean silent);
}
