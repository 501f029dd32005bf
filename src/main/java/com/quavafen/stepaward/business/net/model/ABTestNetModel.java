/*
 * Requests the new-user path type for an A/B test. getNewUserPathType posts an empty JSON body
 * through the base class, and the response's data field is parsed into ABTestPathInfo before
 * onSuccess runs.
 */
package com.quavafen.stepaward.business.net.model;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestPathInfo;

public class ABTestNetModel extends BaseNetModel {
    public ABTestNetModel(Context context) {
        super(context);
    }

    public ABTestNetModel(Context context, boolean respondInAsync) {
        super(context,respondInAsync);
    }

    public void getNewUserPathType(NetworkResultHelper<ABTestPathInfo> networkResultHelper) {
        addRequestSimple("tool-step-service/api/ab/bbb",
                METHOD_POST,
                null,
                networkResultHelper);
    }
}
