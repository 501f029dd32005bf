/*
 * Presenter for the reward dialog that reports a finished ad watch through GuideNetModel and then
 * tells the view to close. The view callback runs on success and on failure alike, so a server
 * error does not keep the dialog open. pause, resume and destroy do nothing.
 */
package com.quavafen.weather.module.dialog.guide.show;

import android.content.Context;

import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.model.GuideNetModel;
import com.quavafen.stepaward.business.presenter.BasePresenter;

/**
 * @ClassName GuideShowRewardPresenter
 */
public class GuideShowRewardPresenter implements BasePresenter {
    private GuideNetModel mGuideNetModel;
    private IGuideShowRewardView mView;

    public GuideShowRewardPresenter(Context context, IGuideShowRewardView view) {
        mGuideNetModel = new GuideNetModel(context);
        mView = view;
    }

    public void finishWatchAd() {
        if (mGuideNetModel == null) {
            return;
        }
        // onFail makes the same call as onSuccess, and ignores both the returned data and the
        // error.
        mGuideNetModel.finishWatchAdCallback(new NetworkResultHelper<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (mView != null) {
                    mView.finishWatchAd();
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                if (mView != null) {
                    mView.finishWatchAd();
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

    @Override
    public void destroy() {

    }

}
