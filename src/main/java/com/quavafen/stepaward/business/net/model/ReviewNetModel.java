/*
 * Fetches a status as an Integer by GET with no parameters. The response's data field is parsed as
 * Integer before onSuccess runs, and failures arrive at onFail as CommonServerError.
 */
package com.quavafen.stepaward.business.net.model;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

public class ReviewNetModel extends BaseNetModel {

    public ReviewNetModel(Context context) {
        super(context);
    }

    public ReviewNetModel(Context context, boolean respondInAsync) {
        super(context, respondInAsync);
    }

    public void getNewUserPathType(NetworkResultHelper<Integer> networkResultHelper) {
        addRequestSimple("tool-fanli-service/api/reviewFakeTabStatus",
                METHOD_GET,
                null,
                networkResultHelper);
    }
}
