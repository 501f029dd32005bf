/*
 * Forwards charging and coin events to the web page as JSON strings through
 * SceneAdSdk.notifyWebPageMessage, each under its own tag. Every public notify call is dropped
 * until notifyWebAfterByWeb has recorded the page as mounted. Per-coin additions are also held
 * back until a total-coin message has gone out, so the page gets a total before any increments.
 * notifyWebAfterByWeb also runs the registered OnChargeListener, and clearNotifyWeb resets only
 * the mount flag.
 */
package com.quavafen.stepaward.business.scene.launch;

import com.xmiles.sceneadsdk.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeWebNotifyHelper {

    private static boolean isWebDidMount;

    /**
     * Gates notifyAddCoin; it is set by notifyGetAllCoin, and only while the page is mounted.
     */
    private static boolean isSendGetAllCoin;

    public static void notifyCharge(boolean isConnectPower,int level) {
        if (isWebDidMount) {
            sendBattery(isConnectPower, level);
        }
    }

    public static void notifyGetAllCoin(float allCoin) {
        if (isWebDidMount) {
            isSendGetAllCoin = true;
            // The float total is truncated toward zero, so 12.9 is sent as 12.
            sendGetAllCoin((int) allCoin);
        }
    }

    public static void notifyAddCoin(float coinNum,long time) {
        if (isWebDidMount && isSendGetAllCoin) {
            sendCoinNum((int) coinNum,time);
        }
    }

    public static void notifyChargingStopAddCoin(boolean isDailyLimit, boolean isNetLimit) {
        if (isWebDidMount) {
            sendStopAddCoin(isDailyLimit, isNetLimit);
        }
    }

    /**
     * The listener's init runs on every call, including when false is passed; it is null until
     * setOnInitListener is called.
     */
    public static void notifyWebAfterByWeb(boolean isWebDidMount) {
        ChargeWebNotifyHelper.isWebDidMount = isWebDidMount;
        if (sOnChargeListener != null) {
            sOnChargeListener.init();
        }
    }

    /**
     * Public, unlike the other senders, so it skips the mount check when called directly; a
     * JSONException is only printed and nothing is sent.
     */
    public static void sendBattery(boolean isConnectPower,int level) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isConnectPower", isConnectPower);
            jsonObject.put("level", level);
            SceneAdSdk.notifyWebPageMessage("AppCharging", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void sendCoinNum(int coinNum,long time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("coin", coinNum);
            jsonObject.put("time", time);
            SceneAdSdk.notifyWebPageMessage("AppChargingAddCoin", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void sendGetAllCoin(int allCoin) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("allCoin", allCoin);
            SceneAdSdk.notifyWebPageMessage("AppChargingGetAllCoin", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void sendStopAddCoin(boolean isDailyLimit, boolean isNetLimit) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isDailyLimit", isDailyLimit);
            jsonObject.put("isNetLimit", isNetLimit);
            SceneAdSdk.notifyWebPageMessage("AppChargingStopAddCoin", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static OnChargeListener sOnChargeListener = null;

    public static void setOnInitListener(OnChargeListener onInitListener) {
        sOnChargeListener = onInitListener;
    }

    public interface OnChargeListener {
        void init();
    }

    public static void clearNotifyWeb() {
        isWebDidMount = false;
    }
}
