/*
 * Groups account calls: multi-user checks, login, user lookup, profile, withdrawal page and
 * request, logout, and two calls under a separate service path. Each method passes the caller's
 * JSON params and helper to addRequestSimple as a POST. The host therefore follows the debug flag,
 * a null params becomes an empty JSON body, and any tag set with setTag is attached. The helper is
 * declared raw here, but the base class still reads the data type from the helper object's own
 * class, so that class must name a concrete type argument.
 */
package com.quavafen.stepaward.business.net.model;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import org.json.JSONObject;

public class AccountNetModel extends BaseNetModel {

    public static final String WECHAT = "wechat";
    public static final String PHONE = "phone";

    private Context mContext;

    public AccountNetModel(Context context) {
        super(context);
        mContext = context.getApplicationContext();
    }

    public AccountNetModel(Context context, boolean respondInAsync) {
        super(context, respondInAsync);
    }

    public void checkManyUser(JSONObject params, NetworkResultHelper helper) {
        addRequestSimple("tool-step-service/api/user/checkManyUser",
                METHOD_POST,
                params,
                helper);
    }

    //api/user/login
    public void wechatLogin(JSONObject params, NetworkResultHelper helper) {
        addRequestSimple("tool-step-service/api/user/login",
                METHOD_POST,
                params,
                helper);
    }

    public void selectUser(JSONObject params, NetworkResultHelper helper) {
        addRequestSimple("tool-step-service/api/user/selectUser",
                METHOD_POST,
                params,
                helper);
    }

    public void getUserInfo(JSONObject params, NetworkResultHelper helper) {
        addRequestSimple("tool-step-service/api/my/info",
                METHOD_POST,
                params,
                helper);
    }

    public void getWithdrawConfig(JSONObject params, NetworkResultHelper helper) {
        // Fetches the withdrawal page settings; the shape of the parsed data depends on the type
        // argument that the caller's helper declares.
        addRequestSimple("tool-step-service/api/userBalance/getUserWithdrawPage",
                METHOD_POST,
                params,
                helper);
    }

    public void withdraw(JSONObject params, NetworkResultHelper helper) {
        addRequestSimple("tool-step-service/api/userCreateWithdraw/CreateWithdraw",
                METHOD_POST,
                params,
                helper);
    }

    //tool-step-service/api/logOut
    public void logout(JSONObject params, NetworkResultHelper helper) {
        addRequestSimple("tool-step-service/api/logOut",
                METHOD_POST,
                params,
                helper);
    }

    public void queryWeatherUser(JSONObject params, NetworkResultHelper helper) {
        // This call and updateUserStatus use the currency-service-api path prefix rather than
        // tool-step-service, but they still go to the same host.
        addRequestSimple("currency-service-api/api/weatheruser/queryWeatherUser",
                METHOD_POST,
                params,
                helper);
    }

    public void updateUserStatus(JSONObject params, NetworkResultHelper helper) {
        addRequestSimple("currency-service-api/api/weatheruser/updateUserStatus",
                METHOD_POST,
                params,
                helper);
    }

}
