/*
 * Opens a web page through SceneAdSdk by wrapping a URL, first passed through
 * NetUtils.getWebUrlWithoutTool, in a launch object {type: "webview", param: {isFullScreen, title,
 * htmlUrl, showTitle}} serialized to a string. launchWeb fixes full screen and an empty title, and
 * launchWebWithParams lets the caller choose both.
 */
package com.quavafen.stepaward.business.scene;

import android.content.Context;

import com.quavafen.stepaward.business.net.NetUtils;
import com.xmiles.sceneadsdk.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneJumpUtils {

    /**
     * Keys, and the webview type value, that form the launch object SceneAdSdk parses.
     */
    private static final String WEBVIEW = "webview";
    private static final String WEB_TYPE = "type";
    private static final String WEB_PARAM = "param";
    private static final String FULL_SCREEN = "isFullScreen";
    private static final String HTML_URL = "htmlUrl";
    private static final String SHOW_TITLE = "showTitle";
    private static final String TITLE = "title";

    public static void launchWeb(Context context, String url) {
        try {
            JSONObject params = new JSONObject();
            params.put(FULL_SCREEN, true);
            params.put(TITLE, "");
            String htmlUrl = NetUtils.getWebUrlWithoutTool(url);
            params.put(HTML_URL, htmlUrl);
            params.put(SHOW_TITLE, false);
            JSONObject launchJson = new JSONObject();
            launchJson.put(WEB_TYPE, WEBVIEW);
            launchJson.put(WEB_PARAM, params);
            // The SDK receives the JSON as text; JSON errors are printed rather than passed to the
            // caller.
            SceneAdSdk.launch(context, launchJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void launchWebWithParams(Context context, String url, boolean isFullScreen, String title) {
        try {
            JSONObject params = new JSONObject();
            params.put(FULL_SCREEN, isFullScreen);
            params.put(TITLE, title);
            params.put(HTML_URL, NetUtils.getWebUrlWithoutTool(url));
            // showTitle is false on both paths, so the caller's title is sent while the title flag
            // stays off.
            params.put(SHOW_TITLE, false);
            JSONObject launchJson = new JSONObject();
            launchJson.put(WEB_TYPE, WEBVIEW);
            launchJson.put(WEB_PARAM, params);
            SceneAdSdk.launch(context, launchJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
