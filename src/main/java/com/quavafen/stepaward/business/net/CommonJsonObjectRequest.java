package com.quavafen.stepaward.business.net;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * JSON request of the app's server. The body is the caller's JSON plus "phead" (the common
 * header); the reply is {"result":{"status":1,"msg":""},"data":...}. A status other than 1 goes
 * to the error listener as a CommonServerError with the server's msg.
 */
public class CommonJsonObjectRequest extends JsonRequest<JSONObject> {

    private final String mPhead;

    public CommonJsonObjectRequest(Context context, int method, String url, JSONObject params,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, withPhead(context, params).toString(), listener, errorListener);
        mPhead = params.optString("phead");
    }

    private static JSONObject withPhead(Context context, JSONObject params) {
        try {
            params.put("phead", NetUtils.getPheadJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * A GET sends no body, so the common header also goes as a request header.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("phead", mPhead);
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            JSONObject json = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
            JSONObject result = json.optJSONObject("result");
            if (result != null && result.optInt("status") != 1) {
                return Response.error(new CommonServerError(result.optString("msg")));
            }
            return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
