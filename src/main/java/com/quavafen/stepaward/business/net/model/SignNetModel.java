/*
 * Wraps the sign-in calls: sign data, remind status, today's count, and two calls for the sign-in
 * dialog's reward and close-ad settings. Most of them use the host from addRequestSimple. The two
 * dialog calls instead build a full URL on NetUtils.getSceneAdHost and go through
 * addRequestSimpleUrl with tagging on. No call sends parameters, so the base class always sends an
 * empty JSON body.
 */
package com.quavafen.stepaward.business.net.model;

import android.content.Context;

import com.quavafen.stepaward.business.net.NetUtils;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.quavafen.stepaward.business.test.TestUtils;
import com.xmiles.sceneadsdk.signInDialog.data.SignInShowAdBean;

public class SignNetModel extends BaseNetModel {

    public SignNetModel(Context context) {
        super(context);
    }

    protected SignNetModel(Context context, boolean respondInAsync) {
        super(context, respondInAsync);
    }

    public void requestSignData(NetworkResultHelper<SignResponseData> networkResultHelper) throws Exception {

        addRequestSimple("tool-step-service/api/signInfo",
                METHOD_POST,
                null,
                networkResultHelper);
    }

    /**
     * @param remind                whether to remind or not
     */
    public void requestSignRemindStatus(boolean remind, NetworkResultHelper<String> networkResultHelper) {
        // The boolean is concatenated into the query, so remind true yields update?status=true and
        // remind false yields status=false.
        addRequestSimple("tool-step-service/api/signInfo/update?status=" + remind,
                METHOD_GET,
                null,
                networkResultHelper);
    }

    /**
     * 请求签到弹窗金币数据
     */
    public void requestSignDialogRewardData(NetworkResultHelper<SignDialogRewardResData> networkResultHelper) {
        // A full URL is needed here because this host differs from the one addRequestSimple adds;
        // true keeps the page tag, so destroy can cancel this call.
        addRequestSimpleUrl(NetUtils.getSceneAdHost(TestUtils.isDebug()) + "scenead_core_service/api/signIn",
                METHOD_POST,
                true,
                null,
                networkResultHelper);
    }

    /**
     * 请求签到弹窗关闭广告配置
     */
    public void requestSignDialogCloseAd(NetworkResultHelper<SignInShowAdBean> networkResultHelper) {
        addRequestSimpleUrl(NetUtils.getSceneAdHost(TestUtils.isDebug()) + "scenead_core_service/api/signIn/closeAd",
                METHOD_POST,
                true,
                null,
                networkResultHelper);
    }

    /**
     * With Object as the type argument, fastjson returns the data field in its generic form, such
     * as a number or a JSON object.
     */
    public void requestSignCountToday(NetworkResultHelper<Object> networkResultHelper) {
        addRequestSimple("tool-step-service/api/signInfo/countTodaySign",
                METHOD_GET,
                null,
                networkResultHelper);
    }
}
