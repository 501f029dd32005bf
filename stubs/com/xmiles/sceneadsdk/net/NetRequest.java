/*
 * Stand-in for the ad SDK's request builder: sends the JSON (with the app's phead) by Volley to
 * the URL; a reply {"result":{"status":1},"data":{...}} hands data to Success, any other status
 * or a network error goes to Fail.
 */
package com.xmiles.sceneadsdk.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.xmiles.sceneadsdk.core.SceneAdSdk;

import org.json.JSONObject;

public class NetRequest {
    private static RequestQueue queue;
    private final Context context;
    private JSONObject json = new JSONObject();
    private String url;
    private int method;
    private Response.Listener<JSONObject> success;
    private Response.ErrorListener fail;

    private NetRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NetRequest requestBuilder(Context context) {
        return new NetRequest(context);
    }

    public NetRequest Json(JSONObject json) { this.json = json; return this; }
    public NetRequest Url(String url) { this.url = url; return this; }
    public NetRequest Method(int method) { this.method = method; return this; }
    public NetRequest Success(Response.Listener<JSONObject> success) { this.success = success; return this; }
    public NetRequest Fail(Response.ErrorListener fail) { this.fail = fail; return this; }

    public NetRequest build() {
        return this;
    }

    public void request() {
        try {
            if (SceneAdSdk.params.requestHeaderHandler != null) {
                json.put("phead", SceneAdSdk.params.requestHeaderHandler.getRequestHeader());
            }
        } catch (Exception ignored) {
        }
        synchronized (NetRequest.class) {
            if (queue == null) {
                queue = Volley.newRequestQueue(context);
            }
        }
        queue.add(new JsonObjectRequest(method, url, json, response -> {
            JSONObject result = response.optJSONObject("result");
            if (result != null && result.optInt("status") != 1) {
                fail.onErrorResponse(new VolleyError(result.optString("msg")));
            } else {
                success.onResponse(response.has("data") ? response.optJSONObject("data") : response);
            }
        }, fail));
    }
}
