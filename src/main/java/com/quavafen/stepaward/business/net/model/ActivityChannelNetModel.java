/*
 * Sends the device IMEI and a URL to the index endpoint as a POST, reporting to raw Volley
 * listeners instead of a typed helper.
 */
package com.quavafen.stepaward.business.net.model;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChannelNetModel extends BaseNetModel {

    public ActivityChannelNetModel(Context context) {
        super(context);
    }

    public ActivityChannelNetModel(Context context, boolean respondInAsync) {
        super(context, respondInAsync);
    }

    public void initUserImeiAndChannel(String imei, String url, Response.Listener<JSONObject> onResult, Response.ErrorListener onError) {
        try {
            JSONObject body = new JSONObject();
            JSONObject paramJson = new JSONObject();
            paramJson.put("imei", imei);
            paramJson.put("url", url);
            // The values are nested under data, giving a body of the form
            // {"data":{"imei":…,"url":…}}.
            body.put("data", paramJson);
            addRequest("tool-step-service/api/index", METHOD_POST, body, onResult, onError);
        } catch (JSONException e) {
            // If building the body fails, no request is queued, so neither listener is ever
            // called.
            e.printStackTrace();
        }
    }
}
