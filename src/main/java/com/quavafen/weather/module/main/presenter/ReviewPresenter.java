/*
 * Asks the server for a path type when loadReviewInfo is called and, only when the answer is 0,
 * records a finished flag in the cache model and runs the finishing steps on the view and the ad
 * SDK. A failed request or any other answer changes nothing.
 */
package com.quavafen.weather.module.main.presenter;

import android.content.Context;

import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.model.ReviewNetModel;
import com.quavafen.weather.module.dialog.MarketUploadHelper;
import com.quavafen.weather.module.main.model.MainCacheDataModel;
import com.quavafen.weather.module.main.view.IStartUpView;
import com.xmiles.sceneadsdk.core.SceneAdSdk;
import com.xmiles.sceneadsdk.thread.ThreadUtils;

public class ReviewPresenter {

    private MainCacheDataModel mCacheDataModel;
    private ReviewNetModel mReviewNetModel;
    private IStartUpView mView;


    /**
     * Both models are built from the same context. The view may be null, which finishReviewStatus
     * tolerates by skipping the view call.
     */
    public ReviewPresenter(Context context, IStartUpView view) {
        mCacheDataModel = new MainCacheDataModel(context);
        mReviewNetModel = new ReviewNetModel(context);
        mView = view;
    }

    /**
     * 从网络加载后台配置
     */
    public void loadReviewInfo() {
        if (mCacheDataModel == null || mReviewNetModel == null) {
            return;
        }

        mReviewNetModel.getNewUserPathType(new NetworkResultHelper<Integer>() {
            @Override
            public void onSuccess(Integer reviewStatus) {
                // Only the value 0 counts. Any other answer, for example 1, leaves the cache flag,
                // the view and the SDK untouched.
                boolean needFinishReviewFromNet = reviewStatus == 0;
                if (needFinishReviewFromNet) {
                    mCacheDataModel.setFinishReviewFromNet(true);
                    finishReviewStatus();
                }
            }

            @Override
            public void onFail(CommonServerError error) {
            }
        });

    }

    private void finishReviewStatus() {
        if (mView != null) {
            mView.hideLaunchView();
        }
        MarketUploadHelper.setCheck(false);

        // The locker-screen setting is turned on 1000 ms later on a global worker thread, not on
        // the callback's thread.
        ThreadUtils.runInGlobalWorkThreadDelay(() -> SceneAdSdk.setNeedLockerScreen(true), 1000);
    }

}
