/*
 * Presenter that fetches the user's info through AccountNetModel and hands it to the start dialog,
 * which reads the coin count from it. A failed request is ignored, so the view keeps its earlier
 * coin value. pause, resume and destroy do nothing.
 */
package com.quavafen.weather.module.dialog.guide.start;

import android.content.Context;

import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.model.AccountNetModel;
import com.quavafen.stepaward.business.presenter.BasePresenter;

/**
 * @ClassName GuideRewardPresenter
 */
public class GuideRewardPresenter implements BasePresenter {
    private AccountNetModel mNetModel;
    private IGuideRewardView mView;

    public GuideRewardPresenter(Context context, IGuideRewardView view) {
        mNetModel = new AccountNetModel(context);
        mView = view;
    }

    public void getCoin() {
        if (mNetModel == null) {
            return;
        }
        // The first argument is passed as null. On success the UserInfo goes to the view as
        // received, and the view does its own null check.
        mNetModel.getUserInfo(null, new NetworkResultHelper<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                if (mView != null) {
                    mView.getCoin(data);
                }
            }

            @Override
            public void onFail(CommonServerError error) {
            }
        });
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

}
