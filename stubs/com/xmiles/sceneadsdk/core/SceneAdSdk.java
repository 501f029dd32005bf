/*
 * Stand-in for the ad SDK's entry point. It keeps what the app sets (application, params,
 * activity channel) and the messages sent to its web pages in static fields.
 * launch() first asks the app's registered launch handlers (LaunchHandleRegistry), then opens its
 * own types: "webview" (a plain web page) and "wheel".
 */
package com.xmiles.sceneadsdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.xmiles.sceneadsdk.launch.strategy.BaseLaunchHandle;
import com.xmiles.sceneadsdk.launch.strategy.LaunchHandleRegistry;
import com.xmiles.sceneadsdk.web.SceneWebActivity;
import com.xmiles.sceneadsdk.wheel.WheelActivity1;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SceneAdSdk {
    public static Application application;
    public static SceneAdParams params = new SceneAdParams();
    /** Messages for the SDK's web pages, each {tag, msg}, oldest first. */
    public static final List<String[]> webMessages = new CopyOnWriteArrayList<>();
    private static List<BaseLaunchHandle> handles;

    public interface IGotoLoginHandler {
        void gotoLogin();
    }

    public static void init(Application app, SceneAdParams sceneAdParams) {
        application = app;
        params = sceneAdParams;
    }

    public static void setParams(SceneAdParams sceneAdParams) {
        params = sceneAdParams;
    }

    public static void setNeedLockerScreen(boolean need) {
    }

    public static void updateUserIdentify(String userIdentify) {
    }

    public static void updateActivityChannel(String activityChannel) {
        params.activityChannel = activityChannel;
    }

    public static void notifyWebPageMessage(String tag, String msg) {
        webMessages.add(new String[]{tag, msg});
    }

    /** The last message sent under tag, or null. */
    public static String lastWebMessage(String tag) {
        for (int i = webMessages.size() - 1; i >= 0; i--) {
            if (webMessages.get(i)[0].equals(tag)) {
                return webMessages.get(i)[1];
            }
        }
        return null;
    }

    public static void launch(Context context, String json) {
        for (BaseLaunchHandle handle : launchHandles()) {
            if (handle.doLaunchSelf(context, json)) {
                return;
            }
        }
        try {
            JSONObject obj = new JSONObject(json);
            JSONObject param = obj.optJSONObject("param");
            Intent intent;
            switch (obj.optString("type")) {
                case "webview":
                    intent = new Intent(context, SceneWebActivity.class)
                            .putExtra("htmlUrl", param.optString("htmlUrl"))
                            .putExtra("title", param.optString("title"));
                    break;
                case "wheel":
                    intent = new Intent(context, WheelActivity1.class);
                    break;
                default:
                    Log.w("SceneAdSdk", "stand-in: launch type not handled: " + json);
                    return;
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w("SceneAdSdk", "stand-in: bad launch " + json, e);
        }
    }

    private static synchronized List<BaseLaunchHandle> launchHandles() {
        if (handles == null) {
            handles = new CopyOnWriteArrayList<>();
            for (String name : LaunchHandleRegistry.HANDLES) {
                try {
                    handles.add((BaseLaunchHandle) Class.forName(name).getDeclaredConstructor().newInstance());
                } catch (Exception e) {
                    Log.w("SceneAdSdk", "stand-in: no launch handle " + name, e);
                }
            }
        }
        return handles;
    }
}
