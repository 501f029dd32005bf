package com.xmiles.sceneadsdk.core;

import android.widget.RemoteViews;

import com.xmiles.sceneadsdk.keeplive.KeepliveManager;

/**
 * Stand-in for the ad SDK's start parameters: plain fields, set through the builder the app
 * chains; the stand-in reads the notification ones, the rest are kept for tests to read.
 */
public class SceneAdParams {
    public boolean isDebug, useLocalAndroid, canShowNotification;
    public Class<?> mainActivityClass;
    public int netMode, appVersionCode;
    public String bQGameAppid, bQGameAppHost, channel, appVersion, activityChannel, appName, tongWanAppKey,
            userIdentify, wxAppId, gdtAppId, csjAppId, tuiaAppKey, prdid, ymNovelAppId, notificationContent,
            kuaiShouAppId;
    public SceneAdSdk.IGotoLoginHandler gotoLoginHandler;
    public IGetRequestHeaderHandler requestHeaderHandler;
    public KeepliveManager.OnNotificationEventListener onNotificationEventListener;
    public RemoteViews notificationContentView;

    public static SceneAdParamsBuilder builder() {
        return new SceneAdParamsBuilder();
    }

    public static class SceneAdParamsBuilder {
        private final SceneAdParams p = new SceneAdParams();

        public SceneAdParamsBuilder isDebug(boolean v) { p.isDebug = v; return this; }
        public SceneAdParamsBuilder mainActivityClass(Class<?> v) { p.mainActivityClass = v; return this; }
        public SceneAdParamsBuilder netMode(int v) { p.netMode = v; return this; }
        public SceneAdParamsBuilder bQGameAppid(String v) { p.bQGameAppid = v; return this; }
        public SceneAdParamsBuilder bQGameAppHost(String v) { p.bQGameAppHost = v; return this; }
        public SceneAdParamsBuilder channel(String v) { p.channel = v; return this; }
        public SceneAdParamsBuilder appVersion(String v) { p.appVersion = v; return this; }
        public SceneAdParamsBuilder appVersionCode(int v) { p.appVersionCode = v; return this; }
        public SceneAdParamsBuilder activityChannel(String v) { p.activityChannel = v; return this; }
        public SceneAdParamsBuilder appName(String v) { p.appName = v; return this; }
        public SceneAdParamsBuilder tongWanAppKey(String v) { p.tongWanAppKey = v; return this; }
        public SceneAdParamsBuilder useLocalAndroid(boolean v) { p.useLocalAndroid = v; return this; }
        public SceneAdParamsBuilder userIdentify(String v) { p.userIdentify = v; return this; }
        public SceneAdParamsBuilder wxAppId(String v) { p.wxAppId = v; return this; }
        public SceneAdParamsBuilder gdtAppId(String v) { p.gdtAppId = v; return this; }
        public SceneAdParamsBuilder csjAppId(String v) { p.csjAppId = v; return this; }
        public SceneAdParamsBuilder tuiaAppKey(String v) { p.tuiaAppKey = v; return this; }
        public SceneAdParamsBuilder prdid(String v) { p.prdid = v; return this; }
        public SceneAdParamsBuilder ymNovelAppId(String v) { p.ymNovelAppId = v; return this; }
        public SceneAdParamsBuilder gotoLoginHandler(SceneAdSdk.IGotoLoginHandler v) { p.gotoLoginHandler = v; return this; }
        public SceneAdParamsBuilder notificationContent(String v) { p.notificationContent = v; return this; }
        public SceneAdParamsBuilder requestHeaderHandler(IGetRequestHeaderHandler v) { p.requestHeaderHandler = v; return this; }
        public SceneAdParamsBuilder canShowNotification(boolean v) { p.canShowNotification = v; return this; }
        public SceneAdParamsBuilder kuaiShouAppId(String v) { p.kuaiShouAppId = v; return this; }
        public SceneAdParamsBuilder onNotificationEventListener(KeepliveManager.OnNotificationEventListener v) { p.onNotificationEventListener = v; return this; }
        public SceneAdParamsBuilder notificationContentView(RemoteViews v) { p.notificationContentView = v; return this; }

        public SceneAdParams build() {
            return p;
        }
    }
}
