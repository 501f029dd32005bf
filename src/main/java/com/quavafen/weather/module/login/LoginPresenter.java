/*
 * Drives the WeChat login through AccountNetModel and reports to an ILoginView. login stores the
 * full login body in loginRequestData and first asks the server whether the openid belongs to
 * several accounts; with one account realLogin sends that stored body, otherwise the view gets the
 * candidate list. selectUser completes login with a chosen account's token and logOut clears the
 * token. Every UI callback checks mIsDestroy, which destroy sets while nulling uiCallback, so
 * results arriving after the view is gone are dropped.
 */
package com.quavafen.weather.module.login;

import android.content.Context;

import com.quavafen.stepaward.business.account.AccountDataManager;
import com.quavafen.stepaward.business.event.AccountEvent;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.CheckManyUserDto;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.net.model.AccountNetModel;
import com.quavafen.stepaward.business.presenter.BasePresenter;
import com.quavafen.weather.application.StepGiftApplication;
import com.quavafen.weather.module.login.view.ILoginView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter implements BasePresenter {
    private ILoginView uiCallback;
    private AccountNetModel accountNetModel;
    /**
     * Set only by destroy; read in every network callback before uiCallback is touched.
     */
    private boolean mIsDestroy;
    /**
     * Written by login and read by realLogin, so realLogin sends the body from the most recent
     * login call.
     */
    private JSONObject loginRequestData;


    public LoginPresenter(Context context, ILoginView loginView) {
        uiCallback = loginView;
        accountNetModel = new AccountNetModel(context);
    }

    public void login(String openId, String unionId, String wxAvatarUrl, String wxNickName) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Fields go into an inner object that is then wrapped under the data key, the same
            // envelope used by the many-user check and selectUser requests.
            jsonObject.put("loginType", 1);
            jsonObject.put("wxAvatarUrl", wxAvatarUrl);
            jsonObject.put("wxNickName", wxNickName);
            jsonObject.put("wxOpenid", openId);
            jsonObject.put("wxUnionid", unionId);
            loginRequestData = new JSONObject();
            loginRequestData.put("data", jsonObject);
            try {
                /**
                 * 先检查是否是多账号用户
                 */
                JSONObject requestData = new JSONObject();
                JSONObject checkData = new JSONObject();
                checkData.put("wxOpenid", openId);
                requestData.put("data", checkData);
                accountNetModel.checkManyUser(requestData, new NetworkResultHelper<CheckManyUserDto>() {
                    @Override
                    public void onSuccess(CheckManyUserDto result) {
                        // Any value other than 0 builds a SelectDeviceBean from the returned user
                        // messages, the WeChat nickname and openid, and passes it to exitManyUser.
                        if (result.getIsManyUser() == 0) {
                            //不是多账号用户
                            realLogin();
                        } else {
                            //多账号，提示用户选择
                            SelectDeviceBean selectDeviceBean = new SelectDeviceBean(result.getUserMessageDtos(), wxNickName, openId);
                            if (!mIsDestroy) {
                                uiCallback.exitManyUser(selectDeviceBean);
                            }
                        }
                    }

                    @Override
                    public void onFail(CommonServerError e) {
                        if (!mIsDestroy) {
                            // A null error still yields a message, the fixed fallback text; the
                            // same rule is used in realLogin and selectUser.
                            uiCallback.loginFail(e == null ? "出错了，请稍后再试" : e.getMsg());
                        }
                    }
                });
            } catch (Exception e) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void realLogin() {
        try {
            accountNetModel.wechatLogin(loginRequestData, new NetworkResultHelper<LoginResultBean>() {
                @Override
                public void onSuccess(LoginResultBean loginResultBean) {
                    // The token is saved and AccountEvent is posted before the destroy check, so a
                    // login that completes after the screen closes is still recorded.
                    AccountDataManager.setToken(StepGiftApplication.getContext(), loginResultBean.getToken());
                    EventBus.getDefault().post(new AccountEvent(3, loginResultBean));
                    if (!mIsDestroy) {
                        // A missing invite response or one with code 1 counts as a plain success;
                        // any other code goes to inviteResult instead of loginSuccess.
                        if (loginResultBean.getCheckInviteResponse() == null || loginResultBean.getCheckInviteResponse().getCode() == 1) {
                            uiCallback.loginSuccess();
                        } else {
                            uiCallback.inviteResult(loginResultBean.getCheckInviteResponse());
                        }
                    }
                }

                @Override
                public void onFail(CommonServerError e) {
                    if (!mIsDestroy) {
                        uiCallback.loginFail(e == null ? "出错了，请稍后再试" : e.getMsg());
                    }
                }
            });
        } catch (Exception e) {
        }

    }

    public void selectUser(String token, String openId) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestData = new JSONObject();
            requestData.put("changeToken", token);
            requestData.put("wxOpenid", openId);
            jsonObject.put("data", requestData);
            accountNetModel.selectUser(jsonObject, new NetworkResultHelper<Object>() {
                @Override
                public void onSuccess(Object o) {
                    // Stores the token passed in by the caller, not one from the response, and
                    // posts an AccountEvent built from a new LoginResultBean with 0 and that
                    // token.
                    AccountDataManager.setToken(StepGiftApplication.getContext(), token);
                    EventBus.getDefault().post(new AccountEvent(3, new LoginResultBean(0, token)));
                    if (!mIsDestroy) {
                        uiCallback.loginSuccess();
                    }
                }

                @Override
                public void onFail(CommonServerError e) {
                    if (!mIsDestroy) {
                        uiCallback.loginFail(e == null ? "出错了，请稍后再试" : e.getMsg());
                    }
                }
            });
        } catch (Exception e) {
        }
    }


    @Override
    public void destroy() {
        mIsDestroy = true;
        uiCallback = null;
    }


    public void logOut() {
        JSONObject jsonObject = new JSONObject();
        accountNetModel.logout(jsonObject, new NetworkResultHelper() {
            @Override
            public void onSuccess(Object o) {
                // Token clearing and the logout event both sit inside the destroy check, so after
                // destroy a successful logout leaves the stored token unchanged.
                if (!mIsDestroy) {
                    AccountDataManager.setToken(StepGiftApplication.getContext(), "");
                    EventBus.getDefault().post(new AccountEvent(4));
                }
            }

            @Override
            public void onFail(CommonServerError e) {
                if (!mIsDestroy) {
                }
            }
        });
    }


    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
