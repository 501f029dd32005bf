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

    /**
     * The body is {"data": {"imei": ..., "url": ...}}. If building it throws JSONException, only
     * the stack trace is printed: no request is sent and neither listener is called.
     */
    public void initUserImeiAndChannel(String imei, String url, Response.Listener<JSONObject> onResult, Response.ErrorListener onError) {
        try {
            JSONObject world = new JSONObject();
            JSONObject bodyPath = new JSONObject();
            bodyPath.put("imei", imei);
            bodyPath.put("url", url);
            world.put("data", bodyPath);
            addRequest("tool-step-service/api/index", METHOD_POST, world, onResult, onError);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
