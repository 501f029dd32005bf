/*
 * Dispatches a route object of the form {type, param} to a native action: opening an ARouter page
 * or dialog with values copied from param, posting an EventBus event, notifying a web helper or
 * sending an analytics event. Type strings are matched exactly and at most one branch runs.
 * Unknown types do nothing, and any exception raised in a branch is printed and swallowed.
 * launchSignPage chooses between a native sign page and a web page depending on a product check.
 */
package com.quavafen.stepaward.business.router;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.event.AppWebPageHeightEvent;
import com.quavafen.stepaward.business.event.FruitFragmentEvent;
import com.quavafen.stepaward.business.event.ShowAutoPermissionDialogEvent;
import com.quavafen.stepaward.business.event.ShowEyeProtectEvent;
import com.quavafen.stepaward.business.event.StepDialogEvent;
import com.quavafen.stepaward.business.event.StepTypeEvent;
import com.quavafen.stepaward.business.scene.ISceneLaunchConst;
import com.quavafen.stepaward.business.scene.SceneJumpUtils;
import com.quavafen.stepaward.business.scene.launch.AutoPermissionWebNotifyHelper;
import com.quavafen.stepaward.business.scene.launch.ChargeWebNotifyHelper;
import com.quavafen.stepaward.business.scene.launch.StepWebNotifyHelper;
import com.quavafen.stepaward.business.sensorsAnalytics.SAPropertyHelper;
import com.quavafen.stepaward.business.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.stepaward.business.utils.LaunchAdUtils;
import com.quavafen.stepaward.business.utils.ProductUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 根据type分发页面跳转及事件
 */
public class RouteJumpUtils {

    public static void launch(Context context, JSONObject routeJson) {
        try {
            String key = routeJson.optString("type");
            // optString returns an empty string when type is absent, so this early return also
            // covers routes without the key.
            if (TextUtils.isEmpty(key)) {
                return;
            }
            // Null when param is missing or not an object.
            JSONObject params = routeJson.optJSONObject("param");
            if (key.equals("SignPage")) { //签到详情页
                // Entry falls back to an empty string both when param is absent and when it lacks
                // entry.
                String entry = params != null ? params.optString("entry", "") : "";
                launchSignPage(context, entry);
            } else if (key.equals("SettingPage")) {
                ARouter.getInstance().build("/main/SettingPage")
                        .navigation();
            } else if (key.equals("VideoRewardDialog") && params != null) {
                // Absent numeric fields arrive as 0, hasShowCloseAd as false and windowName as an
                // empty string; with no param object this type matches no branch and nothing
                // opens.
                ARouter.getInstance().build("/main/Dialog/VideoDialogPage")
                        .withInt("rewardCoin", params.optInt("rewardCoin"))
                        .withInt("coinId", params.optInt("coinId"))
                        .withInt("coinCode", params.optInt("coinCode"))
                        .withInt("coinType", params.optInt("coinType"))
                        .withBoolean("hasShowCloseAd", params.optBoolean("hasShowCloseAd"))
                        .withString("windowName", params.optString("windowName"))
                        .navigation();
            } else if (key.equals("MainPage")) {  //主界面
                // Integer.MAX_VALUE is passed as tabId whenever param or its tab field is missing.
                int tabIndex = params != null ? params.optInt("tab", Integer.MAX_VALUE) : Integer.MAX_VALUE;
                ARouter.getInstance()
                        .build("/main/MainPage")
                        .withInt("tabId", tabIndex)
                        .navigation();
            } else if (key.equals("isSupportStepCounter")) { //是否支持计步器
                // The web helper is told true without any check of the device.
                StepWebNotifyHelper.notifyWebAfterByWeb(true);
            } else if (key.equals("stepType") && params != null) {  //步数类型，微信步数或传感器步数
                // A missing useSystemCount reads as false, so setWeixinStep then receives true;
                // the flag is the inverse of useSystemCount.
                boolean useSystemCount = params.optBoolean("useSystemCount");
                StepTypeEvent stepTypeEvent = new StepTypeEvent();
                stepTypeEvent.setWeixinStep(!useSystemCount);
                EventBus.getDefault().post(stepTypeEvent);
            } else if (key.equals("LaunchAdActivity")) {
                //是否展示广告，默认true
                if (params == null || params.optBoolean("isShow", true)) {
                    LaunchAdUtils.showAdFromSignTab();
                }
                // This flag is cleared whether or not the ad is shown. "isShow" counts as true
                // when it or the param object is absent.
                LaunchAdUtils.IS_RESTART_APP = false;
            } else if (key.equals("stepNewUserRewardDialog")) {
                StepDialogEvent stepDialogEvent = new StepDialogEvent();
                // The route type itself becomes the dialog type, and the data is the raw param
                // object, which may be null.
                stepDialogEvent.setDialogType(key);
                stepDialogEvent.setData(params);
                EventBus.getDefault().post(stepDialogEvent);
            } else if (key.equals("wheelTipDialog")) {   //转盘开启提示
                ARouter.getInstance()
                        .build("/main/Dialog/WheelTipDialogActivity")
                        .withString("saPageEnter", params != null ? params.optString("sa_page_enter","") : "")
                        .navigation();
            } else if (key.equals("stepRewardDialog")) { // 步数弹窗
                // Like the coin, countdown, auto-open, page-height and analytics branches below,
                // this one reads params without a null check, so a route lacking param throws and
                // the outer catch skips the navigation. Missing ints default to -1 and strings to
                // empty.
                ARouter.getInstance()
                        .build("/main/Dialog/ShowStepRewardDialogActivity")
                        .withInt("type", params.optInt("type", -1))
                        .withInt("code", params.optInt("code", -1))
                        .withString("coinId", params.optString("coinId", ""))
                        .withString("config", params.optString("config", ""))
                        .navigation();

            } else if (key.equals("coinRewardDialog")) { // 金币弹窗
                ARouter.getInstance()
                        .build("/main/Dialog/CoinAwardDialog")
                        .withString("config", params.optString("config", ""))
                        .navigation();
            } else if (key.equals("stepCountdownDialog")) { //倒计时弹窗
                // A missing time gives a countdown of 0.
                ARouter.getInstance()
                        .build("/main/Dialog/ShowCountdownDialogActivity")
                        .withLong("countdownTime", params.optLong("time", 0))
                        .navigation();
            } else if (key.equals("autoOpenAdDialog")) {
                ARouter.getInstance()
                        .build("/main/Dialog/AutoOpenAdDialog")
                        .withString("config", params.optString("config", ""))
                        .navigation();
            } else if (key.equals("webPageHeight")) { //web页面高度
                int height = params.optInt("height", 0);
                // Only positive heights are posted; a missing or zero height is ignored.
                if (height > 0) {
                    AppWebPageHeightEvent appWebPageHeightEvent = new AppWebPageHeightEvent();
                    appWebPageHeightEvent.setHeight(height);
                    EventBus.getDefault().post(appWebPageHeightEvent);
                }
            } else if (key.equals("fruitGameDidMount")) { // 水果游戏已挂载
                FruitFragmentEvent fruitFragmentEvent = new FruitFragmentEvent(1);
                EventBus.getDefault().post(fruitFragmentEvent);
            } else if (key.equals("SensorsAnalytics")) {
                String sensorsAnalytics = params.optString("event", "");
                if (!TextUtils.isEmpty(sensorsAnalytics)) {
                    String properties = params.optString("properties");
                    // An absent properties field gives an empty string, which the JSONObject
                    // constructor rejects, so the event is not tracked.
                    JSONObject jsonObject = new JSONObject(properties);
                    SensorsAnalyticsUtil.trackEvent(sensorsAnalytics, jsonObject);
                }
            } else if (key.equals("SensorsAnalyticsWithTime")) {
                String sensorsAnalytics = params.optString("event", "");
                if (!TextUtils.isEmpty(sensorsAnalytics)) {
                    String properties = params.optString("properties");
                    JSONObject jsonObject = new JSONObject(properties);

                    // The page's time_event_load is replaced by its distance from the recorded
                    // start divided by 1000 with integer division, e.g. start 10000 and value
                    // 14500 give 4500 / 1000 = 4; when no start was recorded (0) the field is sent
                    // as 0.
                    if (jsonObject.has("time_event_load")) {
                        long startTime = SAPropertyHelper.getTimeEventLoadStart();
                        if (startTime == 0) {
                            jsonObject.put("time_event_load", 0L);
                        } else {
                            jsonObject.put("time_event_load", Math.abs(jsonObject.getLong("time_event_load") - startTime) / 1000L);
                        }
                    }
                    SensorsAnalyticsUtil.trackEvent(sensorsAnalytics, jsonObject);
                }
            } else if (key.equals("autoPermissionDidMount")) { // 自启权限
                AutoPermissionWebNotifyHelper.notifyWebAfterWebDidMount(true);
            } else if (key.equals(ISceneLaunchConst.SHOW_AUTO_PERMISSION_DIALOG)) {
                EventBus.getDefault().post(new ShowAutoPermissionDialogEvent());
            } else if (key.equals("showEyeProtect")) {
                EventBus.getDefault().post(new ShowEyeProtectEvent());
            } else if (key.equals("chargeWebDidMount")) {
                // 充电页面已挂载
                ChargeWebNotifyHelper.notifyWebAfterByWeb(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * Depending on the ProductUtils check, this opens either the native sign page, with a null
     * entry turned into an empty string, or a web sign-in page with entry URL-encoded into its
     * query. The null-context check covers only the web path.
     */
    public static void launchSignPage(Context context, String type) {
        if (!ProductUtils.isBuBuBao()) {
            if (TextUtils.isEmpty(type)) {
                type = "";
            }
            ARouter.getInstance().build("/main/SignPage").withString("entry", type).navigation();
        } else {
            if (context == null) {
                return;
            }
            try {
                // Encoding keeps characters such as '&' and '=' in entry from splitting the query,
                // e.g. "a&b" becomes "a%26b".
                SceneJumpUtils.launchWebWithParams(context, "scenead_frontend_service/common?funid=54&appid=1&entry=" + URLEncoder.encode(type, "UTF-8"), false, "每日签到");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }



}
