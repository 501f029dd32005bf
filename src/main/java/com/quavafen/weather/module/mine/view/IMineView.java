package com.quavafen.weather.module.mine.view;

import com.quavafen.stepaward.business.activity.IBaseView;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;

/**
 * View contract of the mine tab: user info, withdraw config and withdraw results.
 */
public interface IMineView extends IBaseView {
    void updateUserInfo(UserInfo userInfo);

    void updateWithdrawConfig(WithdrawConfig withdrawConfig);

    void withdrawFail(String s, String s1);

    void balanceNotEnough(String s, String s1);

    void withdrawExceedLimit(float v, int i, int i1);

    void commonNetworkFail(String s);
}
