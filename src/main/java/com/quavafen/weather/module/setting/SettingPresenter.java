/*
 * Drives the logout (WeChat unbind) flow for a settings view. logOut posts an empty JSON body
 * through AccountNetModel. On success it clears the stored token, broadcasts AccountEvent(4) on
 * EventBus, and then notifies the view. On failure it passes on the server message or a fallback
 * text. destroy sets mIsDestroy and drops the view, and both callbacks check that flag before
 * calling the view.
 */
package com.quavafen.weather.module.setting;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.stepaward.business.account.AccountDataManager;
import com.quavafen.stepaward.business.event.AccountEvent;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.model.AccountNetModel;
import com.quavafen.stepaward.business.presenter.BasePresenter;
import com.quavafen.weather.application.StepGiftApplication;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SettingPresenter implements BasePresenter {

    private ISettingView uiCallback;
    private AccountNetModel accountNetModel;
    private boolean mIsDestroy;


    public SettingPresenter(Context context, ISettingView uiCallback) {
        this.uiCallback = uiCallback;
        accountNetModel = new AccountNetModel(context);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // The callbacks test only this flag, so it must be set together with clearing uiCallback.
        mIsDestroy = true;
        uiCallback = null;
    }

    /**
     * 退出登录
     */
    public void logOut() {

        accountNetModel.logout(new JSONObject(), new NetworkResultHelper<Object>() {
            @Override
            public void onSuccess(Object o) {

                // The token is cleared and the event posted even after destroy. Only the view
                // notification is skipped.
                AccountDataManager.setToken(StepGiftApplication.getContext(), "");
                EventBus.getDefault().post(new AccountEvent(4));
                if (!mIsDestroy) {
                    uiCallback.logoutSuccess();
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                if (!mIsDestroy) {
                    // TextUtils.isEmpty covers both null and "", so a blank server message falls
                    // back to the fixed text.
                    uiCallback.logoutFail(TextUtils.isEmpty(error.getMsg()) ? "取消绑定失败，请稍后再试" : error.getMsg());
                }
            }
        });
    }
}
