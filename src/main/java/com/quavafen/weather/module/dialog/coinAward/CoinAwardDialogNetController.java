/*
 * Network model for the coin dialog's extra reward. It sends one POST with no parameters to the
 * extra-reward endpoint through the base class's addRequestSimple. The typed result or error goes
 * to the caller's NetworkResultHelper.
 */
package com.quavafen.weather.module.dialog.coinAward;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.coin.CoinResponseData;
import com.quavafen.stepaward.business.net.model.BaseNetModel;

public class CoinAwardDialogNetController extends BaseNetModel {

    public CoinAwardDialogNetController(Context context) {
        super(context);
    }

    /**
     * 看视频额外奖励
     */
    public void getExtraReward(NetworkResultHelper<CoinResponseData> networkResultHelper) {
        addRequestSimple("tool-step-service/api/coin/extraReward",
                METHOD_POST,
                null,
                networkResultHelper);
    }
}
