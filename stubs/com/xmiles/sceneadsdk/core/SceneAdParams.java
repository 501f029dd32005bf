/*
 * Stand-in for the ad SDK's start parameters, set through the builder the app chains; it keeps
 * what the stand-in reads (the notification, the request header, the activity channel).
 */
package com.xmiles.sceneadsdk.core;

import android.widget.RemoteViews;

import com.xmiles.sceneadsdk.keeplive.KeepliveManager;

public class SceneAdParams {
    public boolean canShowNotification;
    public String activityChannel, appName, notificationContent;
    public IGetRequestHeaderHandler requestHeaderHandler;
    public KeepliveManager.OnNotificationEventListener onNotificationEventListener;
    public RemoteViews notificationContentView;

    public static SceneAdParamsBuilder builder() {
        return new SceneAdParamsBuilder();
    }

    public static class SceneAdParamsBuilder {
        private final SceneAdParams p = new SceneAdParams();

        public SceneAdParamsBuilder isDebug(boolean v) { return this; }
        public SceneAdParamsBuilder mainActivityClass(Class<?> v) { return this; }
        public SceneAdParamsBuilder netMode(int v) { return this; }
        public SceneAdParamsBuilder bQGameAppid(String v) { return this; }
        public SceneAdParamsBuilder bQGameAppHost(String v) { return this; }
        public SceneAdParamsBuilder channel(String v) { return this; }
        public SceneAdParamsBuilder appVersion(String v) { return this; }
        public SceneAdParamsBuilder appVersionCode(int v) { return this; }
        public SceneAdParamsBuilder activityChannel(String v) { p.activityChannel = v; return this; }
        public SceneAdParamsBuilder appName(String v) { p.appName = v; return this; }
        public SceneAdParamsBuilder tongWanAppKey(String v) { return this; }
        public SceneAdParamsBuilder useLocalAndroid(boolean v) { return this; }
        public SceneAdParamsBuilder userIdentify(String v) { return this; }
        public SceneAdParamsBuilder wxAppId(String v) { return this; }
        public SceneAdParamsBuilder gdtAppId(String v) { return this; }
        public SceneAdParamsBuilder csjAppId(String v) { return this; }
        public SceneAdParamsBuilder tuiaAppKey(String v) { return this; }
        public SceneAdParamsBuilder prdid(String v) { return this; }
        public SceneAdParamsBuilder ymNovelAppId(String v) { return this; }
        public SceneAdParamsBuilder gotoLoginHandler(SceneAdSdk.IGotoLoginHandler v) { return this; }
        public SceneAdParamsBuilder notificationContent(String v) { p.notificationContent = v; return this; }
        public SceneAdParamsBuilder requestHeaderHandler(IGetRequestHeaderHandler v) { p.requestHeaderHandler = v; return this; }
        public SceneAdParamsBuilder canShowNotification(boolean v) { p.canShowNotification = v; return this; }
        public SceneAdParamsBuilder kuaiShouAppId(String v) { return this; }
        public SceneAdParamsBuilder onNotificationEventListener(KeepliveManager.OnNotificationEventListener v) { p.onNotificationEventListener = v; return this; }
        public SceneAdParamsBuilder notificationContentView(RemoteViews v) { p.notificationContentView = v; return this; }

        public SceneAdParams build() {
            return p;
        }
    }
}
