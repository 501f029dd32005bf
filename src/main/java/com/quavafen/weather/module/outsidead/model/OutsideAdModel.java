/*
 * Wraps the outside-ad switch call in BaseNetModel's request pipeline. The body carries the type
 * as JSON, and the same type is also appended to the URL path. Results reach the caller's Volley
 * listeners.
 */
package com.quavafen.weather.module.outsidead.model;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.stepaward.business.net.model.BaseNetModel;

import org.json.JSONException;
import org.json.JSONObject;

public class OutsideAdModel extends BaseNetModel {
    public OutsideAdModel(Context context) {
        super(context);
    }

    public void outSideAdSwitch(int type,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        JSONObject body = new JSONObject();
        try {
            body.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both the path suffix and the body hold the type, so type 7 posts {"type":7} to
        // ".../outSideAdSwitch/7". A put failure only prints a stack trace, and the request is
        // still sent.
        addRequest("scenead_core_service/api/outSideAd/outSideAdSwitch/" + type, METHOD_POST, body, listener,errorListener);
    }
}
