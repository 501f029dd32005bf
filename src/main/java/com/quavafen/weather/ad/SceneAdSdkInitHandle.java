/*
 * Sets up the scene ad SDK when the application starts. init builds parameters from build
 * constants, channel helpers, the app name and the stored access token. It then starts the SDK,
 * turns its locker screen off, subscribes a LogInOutHandle on the default EventBus and creates the
 * notification handler. The static listeners passed to the builder send notification show and
 * click events to analytics, navigate through ARouter, open login on request and fetch request
 * headers on each call. LogInOutHandle keeps the SDK user identity in step with account events.
 */
package com.quavafen.weather.ad;

import android.app.Application;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.channel.ActivityChannelUtil;
import com.quavafen.stepaward.business.channel.ChannelUtils;
import com.quavafen.stepaward.business.consts.IGlobalConsts;
import com.quavafen.stepaward.business.event.AccountEvent;
import com.quavafen.stepaward.business.net.NetUtils;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.stepaward.business.test.TestUtils;
import com.quavafen.stepaward.business.utils.ARouterUtils;
import com.quavafen.weather.BuildConfig;
import com.quavafen.weather.R;
import com.quavafen.weather.application.StepGiftApplication;
import com.quavafen.weather.module.main.MainActivity;
import com.quavafen.weather.module.weather.RemoteViewHandler;
import com.xmiles.sceneadsdk.core.IGetRequestHeaderHandler;
import com.xmiles.sceneadsdk.core.SceneAdParams;
import com.xmiles.sceneadsdk.core.SceneAdSdk;
import com.xmiles.sceneadsdk.keeplive.KeepliveManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdSdkInitHandle {

    public static void init(Application context) {
        // The static handler fields used by the builder are set during class initialization, which
        // completes before this static method runs, so none of them is null here.
        SceneAdParams params = getSdkParamBuilder(context)
                .build();
        SceneAdSdk.init(context, params);
        SceneAdSdk.setNeedLockerScreen(false);
        // Registered after SceneAdSdk.init, so any account event it receives updates the identity
        // of an already initialized SDK.
        EventBus.getDefault().register(new LogInOutHandle());
        //初始化通知栏
        RemoteViewHandler.getInstance(context);
    }

    /**
     * 获取初始化参数
     */
    public static SceneAdParams.SceneAdParamsBuilder getSdkParamBuilder(Application context) {
        // Network mode is 0 on the test host and 1 otherwise, and the debug flag also picks the
        // local Android id source. The user identity starts as the stored access token and is
        // later replaced by LogInOutHandle.
        return SceneAdParams.builder()
                .isDebug(TestUtils.isDebug())
                .mainActivityClass(MainActivity.class)
                .netMode(TestUtils.isTestHost() ? 0 : 1)
                .bQGameAppid(BuildConfig.QGAME_APP_ID)
                .bQGameAppHost(BuildConfig.QGAME_APP_HOST)
                .channel(ChannelUtils.getChannelFromApk(context.getApplicationContext()))
                .appVersion(BuildConfig.VERSION_NAME)
                .appVersionCode(BuildConfig.VERSION_CODE)
                .activityChannel(ActivityChannelUtil.getActivityChannel(context))
                .appName(context.getResources().getString(R.string.app_name))
                .tongWanAppKey(BuildConfig.TONG_WAN_APP_KEY)
                .useLocalAndroid(TestUtils.isDebug()) // 仅Debug包使用本地方式获取AndroidId
                .userIdentify(NetUtils.getAccessToken(context))
                .wxAppId(BuildConfig.WECHAT_APP_ID)
                .gdtAppId(BuildConfig.GDT_APP_ID)
                .csjAppId(BuildConfig.CSJ_APP_ID)
                .tuiaAppKey(BuildConfig.TUIA_APP_KEY)
                .prdid(IGlobalConsts.PRODUCT_ID)
                .ymNovelAppId(BuildConfig.SDK_NOVEL_APPID)
                .gotoLoginHandler(handler)
                .notificationContent(context.getResources().getString(R.string.app_name) + "守护中")
                .requestHeaderHandler(requestHeaderHandler)
                .canShowNotification(false) //屏蔽通知栏
                .kuaiShouAppId(BuildConfig.KUAI_SHOU_APP_KEY)
                .onNotificationEventListener(notificationEventListener);
    }

    /**
     * 常驻通知回调
     */
    public static KeepliveManager.OnNotificationEventListener notificationEventListener = new KeepliveManager.OnNotificationEventListener() {
        @Override
        public void onShow(String title, String content) {
            // Each show sends one permanent_notice event; if building the properties fails, the
            // error is printed and no event is sent.
            try {
                JSONObject properties = new JSONObject();
                properties.put("notice_state", "展示");
                SensorsAnalyticsUtil.trackEvent("permanent_notice", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(String title, String content) {
            // Navigation to the main page with tabId=0 happens only while RemoteViewHandler.enable
            // is set, but the click is tracked either way.
            if (RemoteViewHandler.enable) {
                ARouter.getInstance().build(Uri.parse("xmiles://com.quavafen.stepaward/main/MainPage?tabId=0")).navigation();
            }
            try {
                JSONObject properties = new JSONObject();
                properties.put("notice_state", "点击");
                SensorsAnalyticsUtil.trackEvent("permanent_notice", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onJump(String uri) {
            // Whatever URI the SDK passes is handed unchanged to ARouter.
            ARouter.getInstance().build(Uri.parse(uri)).navigation();
        }
    };

    /**
     * 跳转到登录页面
     */
    private static SceneAdSdk.IGotoLoginHandler handler = new SceneAdSdk.IGotoLoginHandler() {
        @Override
        public void gotoLogin() {
            // Uses the application context from StepGiftApplication rather than any activity.
            ARouterUtils.navigationPathWithLogin("_", StepGiftApplication.getContext());
        }
    };

    /**
     * 动态获取最新的网络请求header
     */
    private static IGetRequestHeaderHandler requestHeaderHandler = new IGetRequestHeaderHandler() {
        @Override
        public JSONObject getRequestHeader() {
            // Nothing is cached here; each time the SDK asks for headers, NetUtils is called
            // again.
            return NetUtils.getPheadJson(StepGiftApplication.getContext());
        }
    };

    public static final class LogInOutHandle {

        /**
         * Only this class creates instances, one per init call.
         */
        private LogInOutHandle() {}

        /**
         * ThreadMode.MAIN delivers events on the main thread, whatever thread posts them.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleLogInOut(AccountEvent logEvent) {
            if (logEvent == null) {
                return;
            }
            switch (logEvent.getWhat()) {
                // Event code 3 whose data is a LoginResultBean makes that bean's token the SDK
                // user identity; other data types are ignored.
                case 3:
                    if (logEvent.getData() instanceof LoginResultBean) {
                        LoginResultBean bean = (LoginResultBean) logEvent.getData();
                        if (bean != null) {
                            SceneAdSdk.updateUserIdentify(bean.getToken());
                        }
                    }
                    break;
                // Event code 4 sets the identity to an empty string, and any other code leaves it
                // unchanged.
                case 4:
                    SceneAdSdk.updateUserIdentify("");
                    break;
            }
        }
    }
}
