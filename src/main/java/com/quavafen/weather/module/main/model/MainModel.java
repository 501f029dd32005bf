/*
 * Each method queues one request to a fixed path through BaseNetModel. The first six pass raw
 * JSONObject replies to Volley listeners. The last four use addRequestSimple with a
 * NetworkResultHelper typed to the reply bean. Nothing is stored here; every result comes back
 * through the given callbacks.
 */
package com.quavafen.weather.module.main.model;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.SensorsDistinctId;
import com.quavafen.stepaward.business.net.bean.calendar.CalendarResponse;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.business.net.model.BaseNetModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页接口：底部Tab、升级、隐私协议、开屏间隔、激活渠道、神策id、新用户奖励、日历提醒
 */
public class MainModel extends BaseNetModel {

    public MainModel(Context context) {
        super(context);
    }

    /**
     * 底部Tab列表，data为Tab数组
     */
    public void getBottomTabList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws JSONException {
        // JSONException is declared, so every caller has to catch or rethrow it.
        addRequest("tool-step-service/api/common/bottomTab", METHOD_GET, null, listener, errorListener);
    }

    public void getUpgradeAppUrl(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A POST with a null body.
        addRequest("tool-step-service/api/upgrade/info", METHOD_POST, null, listener, errorListener);
    }

    /**
     * The body is {"data": {"versionCode": ...}}; the server stops offering that version.
     */
    public void ignoreUpgradeApp(int versionCode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Only the JSONObject puts can fail. In that case the stack trace is printed, no request
        // is sent and neither listener is called.
        try {
            JSONObject data = new JSONObject();
            data.put("versionCode", versionCode);
            // For example, versionCode 35 is sent as {"data":{"versionCode":35}}.
            addRequest("tool-step-service/api/upgrade/ignore", METHOD_POST, new JSONObject().put("data", data), listener, errorListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * data.policyFlag为false时需要弹出协议，data.protocolContent为协议内容
     */
    public void reqProtocolConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        addRequest("tool-step-service/api/common/protocolConfig", METHOD_GET, null, listener, errorListener);
    }

    public void getLaunchAdShowDtTime(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        addRequest("tool-step-service/api/common/launchAdInterval", METHOD_GET, null, listener, errorListener);
    }

    public void getActivityChannel(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        addRequest("tool-step-service/api/common/activityChannel", METHOD_POST, null, listener, errorListener);
    }

    public void getDistinctId(NetworkResultHelper<SensorsDistinctId> helper) {
        // Typed to SensorsDistinctId, so the helper hands over a parsed bean instead of raw JSON.
        addRequestSimple("tool-step-service/api/common/distinctId", METHOD_POST, null, helper);
    }

    public void getNewUserCoin(NetworkResultHelper<GuideRewardInfo> helper) {
        addRequestSimple("tool-step-service/api/newUserCoin/info", METHOD_POST, null, helper);
    }

    public void getCalendarData(NetworkResultHelper<CalendarResponse> helper) {
        // info and mark below both reply with CalendarResponse, so one helper type serves both.
        addRequestSimple("tool-step-service/api/calendar/info", METHOD_POST, null, helper);
    }

    public void markCalendarData(NetworkResultHelper<CalendarResponse> helper) {
        addRequestSimple("tool-step-service/api/calendar/mark", METHOD_POST, null, helper);
    }
}
