/*
 * Sends a coin claim with its code, coin id and type to the clickCoin endpoint as a POST,
 * reporting to raw Volley listeners.
 */
package com.quavafen.stepaward.business.net.model;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoRewardNetModel extends BaseNetModel {

    public VideoRewardNetModel(Context context) {
        super(context);
    }

    public VideoRewardNetModel(Context context, boolean respondInAsync) {
        super(context, respondInAsync);
    }

    public void requestVideoReward(int code, int coinId, int type, Response.Listener<JSONObject> onResult, Response.ErrorListener onError) {
        try {
            JSONObject paramJson = new JSONObject();
            paramJson.put("code", code);
            paramJson.put("coinId", coinId);
            paramJson.put("type", type);

            JSONObject body = new JSONObject();
            // The values sit under data: code 3, coinId 12 and type 1 give
            // {"data":{"code":3,"coinId":12,"type":1}}.
            body.put("data", paramJson);

            addRequest("tool-step-service/api/clickCoin", METHOD_POST, body, onResult, onError);
        } catch (JSONException e) {
            // On a JSON failure, nothing is queued and neither listener is called.
            e.printStackTrace();
        }
    }
}
