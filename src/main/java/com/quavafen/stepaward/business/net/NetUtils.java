package com.quavafen.stepaward.business.net;

import android.content.Context;

import com.quavafen.stepaward.base.device.Machine;
import com.quavafen.stepaward.base.utils.AppUtils;
import com.quavafen.stepaward.business.account.AccountDataManager;
import com.quavafen.stepaward.business.consts.IGlobalConsts;
import com.quavafen.stepaward.business.net.model.SwitchEnvironmentModel;
import com.quavafen.stepaward.business.test.TestUtils;
import com.quavafen.weather.BuildConfig;
import com.quavafen.weather.application.StepGiftApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts and the common request header. The hosts are settings (System properties
 * weather.api.host, weather.scenead.host, weather.web.host, each ending in "/"); a debug build
 * takes the hosts chosen on the switch-environment page.
 */
public class NetUtils {

    public static String getHost(boolean isDebug) {
        if (isDebug) {
            return SwitchEnvironmentModel.getAPIServerDebugEnvironment(StepGiftApplication.getContext());
        }
        return System.getProperty("weather.api.host", "");
    }

    public static String getSceneAdHost(boolean isDebug) {
        if (isDebug) {
            return SwitchEnvironmentModel.getAPIServerDebugEnvironment(StepGiftApplication.getContext());
        }
        return System.getProperty("weather.scenead.host", "");
    }

    /**
     * Full URL of a page of the web server.
     */
    public static String getWebUrl(String path) {
        if (TestUtils.isDebug()) {
            return SwitchEnvironmentModel.getWebServerDebugEnvironment(StepGiftApplication.getContext()) + path;
        }
        return System.getProperty("weather.web.host", "") + path;
    }

    /**
     * As getWebUrl, but a URL the web already gave in full is kept as it is.
     */
    public static String getWebUrlWithoutTool(String url) {
        return url != null && url.startsWith("http") ? url : getWebUrl(url);
    }

    public static String getAccessToken(Context context) {
        return AccountDataManager.getToken(context);
    }

    public static JSONObject getPheadJson(Context context) {
        JSONObject phead = new JSONObject();
        try {
            phead.put("accessToken", getAccessToken(context));
            phead.put("deviceId", Machine.getAndroidId(context));
            phead.put("prdid", IGlobalConsts.PRODUCT_ID);
            phead.put("versionCode", AppUtils.getAppVersionCode(context, context.getPackageName()));
            phead.put("channel", String.valueOf(BuildConfig.DEFAULT_CHANNEL));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return phead;
    }
}
