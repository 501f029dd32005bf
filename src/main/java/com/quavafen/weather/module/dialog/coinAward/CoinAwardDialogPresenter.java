/*
 * Requests an extra coin reward through CoinAwardDialogNetController and reports the result to an
 * ICoinAwardDialogView. loadVideoAward's callback passes a positive coin count to getVideoCoin.
 * Every other outcome shows the same error toast: a null body, a zero or negative count, or a
 * server failure. The pause, resume and destroy hooks are empty.
 */
package com.quavafen.weather.module.dialog.coinAward;

import android.content.Context;

import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.coin.CoinResponseData;
import com.quavafen.stepaward.business.presenter.BasePresenter;
import com.quavafen.stepaward.business.presenter.BaseSimplePresenter;
import com.quavafen.weather.R;

public class CoinAwardDialogPresenter extends BaseSimplePresenter<ICoinAwardDialogView> implements BasePresenter {

    private final CoinAwardDialogNetController mNetController;

    public CoinAwardDialogPresenter(Context context, ICoinAwardDialogView view) {
        super(context, view);
        mNetController = new CoinAwardDialogNetController(context);
    }

    public void loadVideoAward() {
        if (mNetController == null) {
            return;
        }

        mNetController.getExtraReward(new NetworkResultHelper<CoinResponseData>() {
            @Override
            public void onSuccess(CoinResponseData data) {

                // The callback can arrive after the view or context has been cleared, so both are
                // checked before any UI call; if either is null the result is dropped without a
                // toast.
                if (mView == null || mContext == null) {
                    return;
                }
                // A count of 0 or less is treated like a failed request, e.g. getCoinCount() == 0
                // shows the error tip instead of awarding zero coins.
                if (data != null && data.getCoinCount() > 0) {
                    mView.getVideoCoin(data.getCoinCount());
                } else {
                    mView.toast(mContext.getString(R.string.coin_award_dialog_error_tip));
                }
            }

            @Override
            public void onFail(CommonServerError e) {
                if (mView == null || mContext == null) {
                    return;
                }
                mView.toast(mContext.getString(R.string.coin_award_dialog_error_tip));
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
