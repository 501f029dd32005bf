/*
 * Issues the sign-in network calls, each as a POST with a JSON body and a result helper. The
 * sign-in and double calls build a full URL on the scene ad host, which is chosen by the debug
 * flag. The info, red packet and close-icon calls pass a service path to addRequestSimple.
 */
package com.quavafen.weather.module.dialog.sign;

import android.content.Context;

import com.quavafen.stepaward.business.net.NetUtils;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.model.BaseNetModel;
import com.quavafen.stepaward.business.test.TestUtils;

import org.json.JSONObject;

public class SignInDialogNetModel extends BaseNetModel {

    /**
     * Protected, so only this package and subclasses can create it.
     */
    protected SignInDialogNetModel(Context context) {
        super(context);

    }

    public void postSignIn(JSONObject jsonObject, NetworkResultHelper networkResultHelper) {
        // TestUtils.isDebug() chooses the host, and the service path is appended to it directly.
        addRequestSimpleUrl(NetUtils.getSceneAdHost(TestUtils.isDebug())+"scenead_core_service/api/signIn/jbbSignIn",
                BaseNetModel.METHOD_POST, false, jsonObject, networkResultHelper);
    }

    public void signInDouble(JSONObject jsonObject, NetworkResultHelper<Object> networkResultHelper) {
        addRequestSimpleUrl(NetUtils.getSceneAdHost(TestUtils.isDebug())+"scenead_core_service/api/signIn/jbbDouble",
                BaseNetModel.METHOD_POST, false, jsonObject, networkResultHelper);
    }

    /**
     * 获取签到数据
     */
    public void loadSignInInfo(JSONObject jsonObject, NetworkResultHelper<SignInBean> networkResultHelper) {

        // The helper is typed, so the response is delivered as a SignInBean.
        addRequestSimple("tool-step-service/api/signInfo/jbbSignInfo", BaseNetModel.METHOD_POST, jsonObject, networkResultHelper);
    }

    /**
     * 开启红包接口
     */
    public void openRedPacketReward(JSONObject jsonObject, NetworkResultHelper networkResultHelper) {

        addRequestSimple("tool-step-service/api/signInfo/receiveSignRewrd", BaseNetModel.METHOD_POST, jsonObject, networkResultHelper);
    }

    /**
     * 获取签到关闭按钮配置
     */
    public void reqCloseIconAb(JSONObject jsonObject, NetworkResultHelper networkResultHelper){
        addRequestSimple("tool-step-service/api/ab/jbbSignInClose", BaseNetModel.METHOD_POST, jsonObject, networkResultHelper);
    }

}
