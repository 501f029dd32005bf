/*
 * Fetches attribution data for analytics by POST and returns the raw JSONObject to a Volley
 * listener rather than a parsed helper result.
 */
package com.quavafen.stepaward.business.net.model;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

public class SensorsAnalyticsNetModel extends BaseNetModel {
    private Context mContext;

    public SensorsAnalyticsNetModel(Context context) {
        super(context);
        mContext = context.getApplicationContext();
    }

    public SensorsAnalyticsNetModel(Context context, boolean respondInAsync) {
        super(context, respondInAsync);
    }

    public void getSensorsAnalyticsData(Response.Listener<JSONObject> onResult, Response.ErrorListener onError) {
        // In the base class, a null params becomes an empty JSON body, and the host follows the
        // debug flag.
        addRequest("tool-step-service/api/common/shenceAttribute", METHOD_POST, null, onResult, onError);
    }

}
