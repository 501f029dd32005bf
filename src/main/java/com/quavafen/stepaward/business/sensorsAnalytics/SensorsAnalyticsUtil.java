/*
 * Wraps the Sensors Analytics SDK. initSensorData creates the shared SensorsDataAPI instance that
 * every other method reaches through sharedInstance(). It then sets once-only profile fields and
 * super properties, logs in with the stored distinct id, and turns on auto-tracking, install
 * tracking and heat maps. It also starts a network fetch that adds server-supplied super
 * properties. trackEvent adds device fields to custom events, while the per_allow and
 * eye-protection reports go through SceneAdSdk's StatisticsManager instead.
 */
package com.quavafen.stepaward.business.sensorsAnalytics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.stepaward.base.device.Machine;
import com.quavafen.stepaward.base.utils.AppUtils;
import com.quavafen.stepaward.business.account.AccountDataManager;
import com.quavafen.stepaward.business.channel.ActivityChannelUtil;
import com.quavafen.stepaward.business.channel.ChannelUtils;
import com.quavafen.stepaward.business.consts.IGlobalConsts;
import com.quavafen.stepaward.business.net.model.SensorsAnalyticsNetModel;
import com.quavafen.stepaward.business.test.TestUtils;
import com.xmiles.sceneadsdk.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsAnalyticsUtil {

    public static void initSensorData(Application application, boolean logEnable) {
        //配置神策分析
        SAConfigOptions saConfigOptions = new SAConfigOptions(
                TestUtils.isTestHost() ? IGlobalConsts.SA_SERVER_URL_TEST : IGlobalConsts.SA_SERVER_URL);
        //开启点击图
        saConfigOptions.enableHeatMap(true);
        //日志开关
        saConfigOptions.enableLog(logEnable);
        // Creates the shared instance with the test or production URL; the sharedInstance() calls
        // below depend on this having run first.
        SensorsDataAPI.sharedInstance(application, saConfigOptions);

        //请求服务端下发的公共属性
        requeastSensorsAnalyticsData(application);

        // The APK channel is read once and reused for both the profile and the super properties.
        String curChannel = ChannelUtils.getChannelFromApk(application);

        //用户属性
        try {
            // profileSetOnce keeps the first values stored for a user, so a later launch from
            // another channel does not overwrite them in the profile.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("b_channel", IGlobalConsts.SA_B_CHANNEL);
            jsonObject.put("s_channel", curChannel);
            jsonObject.put("b_channel_name", AppUtils.getAppName(application, application.getPackageName()));
            //只设置一次
            SensorsDataAPI.sharedInstance().profileSetOnce(jsonObject);

            // Super properties are attached to every later event; is_login and activity_channel
            // are refreshed afterwards by setLogin and setActivityChannel.
            JSONObject properties = new JSONObject();
            properties.put("b_channel", IGlobalConsts.SA_B_CHANNEL);
            properties.put("s_channel", curChannel);
            //设备类型
            properties.put("platformType", "Android");
            //是否登录
            properties.put("is_login", AccountDataManager.isLogin(application));
            properties.put("prd_id", IGlobalConsts.PRODUCT_ID);
            //当前活动渠道
            properties.put("activity_channel", ActivityChannelUtil.getActivityChannel(application));
            //版本号
            properties.put("version_code",
                    String.valueOf(AppUtils.getAppVersionCode(application, application.getPackageName())));
            //当前渠道
            properties.put("cur_channel", curChannel);
            //注册为公共属性
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);

        } catch (Exception e) {

        }
        // The login id comes from SensorsModel as a cached, stored or freshly built distinct id;
        // identify then sets the anonymous id to the Android id.
        SensorsDataAPI.sharedInstance().login(SensorsModel.getDistinctId(application));
        SensorsDataAPI.sharedInstance().identify(Machine.getAndroidId(application));
        // 设置logcat 日志开关
        SensorsDataAPI.sharedInstance().enableLog(logEnable);

        //开启自动埋点，追踪 $AppStart 事件 激活事件/启动事件，$AppEnd事件退出事件/
        // APP 浏览页面 $AppViewScreen APP 点击事件 $APPClick
        initAutoTrack();
        //追踪 App安装事件
        trackInstallation();
        //开启 ReactNative 可视化埋点
        SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack();
        // 开启点击图
        SensorsDataAPI.sharedInstance().enableHeatMap();
    }

    /**
     * Returns at once for a null application. On success the response's data field is parsed as
     * JSON and registered as super properties, which can replace same-named ones set during init.
     * Data that is not valid JSON is only printed, and the error callback does nothing.
     */
    private static void requeastSensorsAnalyticsData(Application application) {
        if (application == null) {
            return;
        }
        new SensorsAnalyticsNetModel(application.getApplicationContext()).getSensorsAnalyticsData(
                response -> {
                    try {
                        // 新增自定义字段
                        JSONObject obResultJson = new JSONObject(response.optString("data"));
                        Log.e("SensorsAnalyticsUtil", obResultJson.toString());
                        SensorsDataAPI.sharedInstance().registerSuperProperties(obResultJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {

                }
        );
    }

    /**
     * Enables start, end, screen-view and click auto-tracking and then fragment page views; an
     * exception is printed and skips any steps that remain.
     */
    private static void initAutoTrack() {
        try {
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            // $AppStart
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            // $AppEnd
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            // $AppViewScreen
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            // $APPClick
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);

            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 追踪 App安装事件
     */
    private static void trackInstallation() {
        // 此处 AppInstall 为渠道包安装事件名称
        // eventName 以 $ 开头的参数名称是被系统保留的参数，强行使用会导致数据分析异常，事件名取名时请注意
        SensorsDataAPI.sharedInstance().trackInstallation("AppInstall");
    }

    /**
     * 开启 WebView 可视化全埋点
     */
    public static void setShowUpWebView(WebView wv) {
        // A null view is ignored; otherwise the view is handed to the SDK's X5 WebView bridge.
        if (wv != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(wv, true);
        }
    }

    /**
     * 事件 app_click 点击统计
     *
     * @param page      页面
     * @param ck_module 模块
     */
    public static void trackAPPClicked(String page, String ck_module) {
        // contentid is always an empty string; trackEvent then adds the device fields and sends
        // the event as app_click.
        JSONObject properties = new JSONObject();
        try {
            properties.put("page", page);//page
            properties.put("ck_module", ck_module);//ck_module
            properties.put("contentid", "");//contentid
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent("app_click", properties);
    }

    /**
     * 神策数据接入
     */
    public static void trackEvent(String event, JSONObject param) {
        // An empty or null event name is dropped without any report.
        if (TextUtils.isEmpty(event)) {
            return;
        }
        // A null map is replaced so the device fields can still be added; a map the caller passes
        // in is modified in place.
        if (param == null) {
            param = new JSONObject();
        }
        try {
            //手机品牌
            param.put("phone_maker", android.os.Build.BRAND);
            param.put("os_version", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(event, param);
    }

    /**
     * 是否登录
     * is_login
     */
    public static void setLogin(boolean isLogin) {
        // Updates only is_login; the other super properties registered earlier stay in place.
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_login", isLogin);//is_login
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新当前架构活动渠道
     */
    public static void setActivityChannel(String channel) {
        // Overrides the activity_channel set in initSensorData for all later events.
        try {
            JSONObject properties = new JSONObject();
            properties.put("activity_channel", channel);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新弹窗事件
     */
    public static void trackUpgradeAppEvent(String type, String value, int version) {
        // Goes through trackEvent as upgrade_window, so it also gets the device fields.
        JSONObject properties = new JSONObject();
        try {
            properties.put("upgrade_window_type", type);
            properties.put("upgrade_window_event", value);
            properties.put("upgrade_window_version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent("upgrade_window", properties);
    }

    /**
     * 自动授权弹窗 数据上报
     */
    public static void trackAutoPermissionEvent(String key, Object value, Context context) {
        // Reports through StatisticsManager as per_allow, not trackEvent, using the caller's pair
        // plus a fixed per_page_t label; an exception from that call is swallowed.
        JSONObject params = new JSONObject();
        try {
            // If put throws, for example on a null key, the label is skipped as well and the
            // report is sent with whatever was already added.
            params.put(key, value);
            params.put("per_page_t", "金豆保护");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            StatisticsManager.getIns(context).doStatistics("per_allow", params);
        } catch (Exception e) {
        }
    }


    /**
     * 护眼自动授权弹窗 数据上报
     */
    public static void trackEyeProtectAutoPermissionEvent(String key, Object value, Context context) {
        // Same flow as trackAutoPermissionEvent; only the per_page_t label differs.
        JSONObject params = new JSONObject();
        try {
            params.put(key, value);
            params.put("per_page_t", "蓝光护眼");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            StatisticsManager.getIns(context).doStatistics("per_allow", params);
        } catch (Exception e) {
        }
    }

    public static void trackEyeProtectEvent(String key, Object value, Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put(key, value);
            // For page_action the current local hour is added, so an action at 21:40 sends
            // time_action 21. A null key makes put throw first, so this check is never reached.
            if (key.equals("page_action")) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(System.currentTimeMillis());
                params.put("time_action", c.get(Calendar.HOUR_OF_DAY));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Reported as eye_protection through StatisticsManager without trackEvent's device
            // fields; exceptions are swallowed.
            StatisticsManager.getIns(context).doStatistics("eye_protection", params);
        } catch (Exception e) {
        }
    }
    /**
     * Takes only a String value and adds nothing else before reporting as eye_protection_modle.
     */
    public static void trackEyeProtectModelEvent(String key, String value, Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            StatisticsManager.getIns(context).doStatistics("eye_protection_modle", params);
        } catch (Exception e) {
        }
    }
}
