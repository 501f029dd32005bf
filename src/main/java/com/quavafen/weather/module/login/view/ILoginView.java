package com.quavafen.weather.module.login.view;

import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.weather.module.login.SelectDeviceBean;

/**
 * Results of LoginPresenter: login done or failed, an invite result, or several users to choose
 * from.
 */
public interface ILoginView {
    void inviteResult(LoginResultBean.CheckInviteResponse checkInviteResponse);

    void loginFail(String reason);

    void loginSuccess();

    void exitManyUser(SelectDeviceBean selectDeviceBean);
}
