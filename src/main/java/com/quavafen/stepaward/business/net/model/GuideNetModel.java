/*
 * Reports that the user finished watching an ad in the new-user flow, posting an empty JSON body.
 * The helper is raw here, so the parsed data type comes from the helper object's class.
 */
package com.quavafen.stepaward.business.net.model;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

public class GuideNetModel extends BaseNetModel {

    public GuideNetModel(Context context) {
        super(context);
    }

    public GuideNetModel(Context context, boolean respondInAsync) {
        super(context,respondInAsync);
    }

    public void finishWatchAdCallback(NetworkResultHelper networkResultHelper) {
        addRequestSimple("tool-step-service/api/newUserCoin/watchAdCallBack",
                METHOD_POST,
                null,
                networkResultHelper);
    }
}
