package com.quavafen.stepaward.business.channel;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.stepaward.base.thread.ThreadUtils;
import com.quavafen.stepaward.base.utils.DeviceUtils;
import com.quavafen.stepaward.business.net.model.ActivityChannelNetModel;

import org.json.JSONObject;

/**
 * 活动渠道：服务端按设备判定，判定前为空
 */
public class ActivityChannelUtil {

    private static String sNetActivityChannel;

    /**
     * 是否还需要向服务端查询活动渠道
     */
    private static boolean sCanLoad = true;

    /**
     * Reports the device (IMEI, channel) to the server; the listener runs on the UI thread once the
     * server answered, with null when the request failed, so the caller goes on either way.
     */
    public static void updateAppUserInfo(Context context, Response.Listener<JSONObject> listener) {
        new ActivityChannelNetModel(context).initUserImeiAndChannel(DeviceUtils.getIMEI(context), ChannelUtils.getChannelFromApk(context),
                response -> ThreadUtils.runInUIThread(() -> listener.onResponse(response)),
                error -> ThreadUtils.runInUIThread(() -> listener.onResponse(null)));
    }

    public static String getActivityChannel(Context context) {
        return sNetActivityChannel == null ? "" : sNetActivityChannel;
    }

    public static void setNetActivityChannel(String activityChannel) {
        sNetActivityChannel = activityChannel;
    }

    public static boolean isCanLoad() {
        return sCanLoad;
    }

    public static void setCanLoad(boolean canLoad) {
        sCanLoad = canLoad;
    }
}
