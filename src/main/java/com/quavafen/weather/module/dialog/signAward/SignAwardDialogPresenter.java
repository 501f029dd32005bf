/*
 * Presenter that asks SignNetModel for the sign award dialog's two server answers. It passes
 * results to the view only while the view exists and the presenter is not destroyed.
 * loadCloseAdInfo reports whether an ad goes with closing. loadDoubleAwardInfo requests the
 * doubled reward and then tells the view to show the doubled state. A failed double request is
 * dropped without telling the view.
 */
package com.quavafen.weather.module.dialog.signAward;

import android.content.Context;

import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.model.SignNetModel;
import com.quavafen.stepaward.business.presenter.BaseSimplePresenter;
import com.xmiles.sceneadsdk.signInDialog.data.SignInShowAdBean;

/**
 * Presenter for the sign award dialog: the close-ad decision and the doubled reward.
 */
public class SignAwardDialogPresenter extends BaseSimplePresenter<ISignAwardDialogView> {
    private final SignNetModel mNetModel;

    public SignAwardDialogPresenter(Context context, ISignAwardDialogView view) {
        super(context, view);
        // Built with the application context, so the network model does not keep the dialog
        // activity.
        mNetModel = new SignNetModel(context.getApplicationContext());
    }

    /**
     * With isClickClose the view acts on the answer at once; a failure then counts as "no ad", so
     * the X still closes the dialog.
     */
    public void loadCloseAdInfo(boolean isClickClose) {
        mNetModel.requestSignDialogCloseAd(new NetworkResultHelper<SignInShowAdBean>() {
            @Override
            public void onSuccess(SignInShowAdBean bean) {
                // The reply can arrive after the dialog is gone; this check drops such late
                // replies.
                if (mView != null && !isDestory) {
                    // A null bean is replaced by an empty SignInShowAdBean, so the view never
                    // receives null.
                    mView.showCloseAdView(bean != null ? bean : new SignInShowAdBean(), isClickClose);
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                // When the request did not come from the X, the failure is ignored. The empty bean
                // is needed only to let a pending close go ahead.
                if (isClickClose && mView != null && !isDestory) {
                    mView.showCloseAdView(new SignInShowAdBean(), true);
                }
            }
        });
    }

    /**
     * 翻倍领取签到奖励
     */
    public void loadDoubleAwardInfo() {
        mNetModel.requestSignDialogRewardData(new NetworkResultHelper<SignDialogRewardResData>() {
            @Override
            public void onSuccess(SignDialogRewardResData data) {
                if (mView != null && !isDestory) {
                    mView.showDoubleView();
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
