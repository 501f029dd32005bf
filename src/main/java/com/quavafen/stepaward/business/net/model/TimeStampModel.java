/*
 * Fetches the server time stamp by GET with no parameters, and the response's data field is parsed
 * as Long. With only one constructor, requests always use the async-respond queue.
 */
package com.quavafen.stepaward.business.net.model;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

public class TimeStampModel extends BaseNetModel{

    public TimeStampModel(Context context) {
        super(context);
    }


    public void getTimeStamp(NetworkResultHelper<Long> networkResultHelper) {

        addRequestSimple("tool-step-service/api/common/getTimeStamp",
                METHOD_GET,
                null,
                networkResultHelper);
    }

}
