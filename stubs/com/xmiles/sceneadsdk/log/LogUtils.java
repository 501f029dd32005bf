/*
 * Stand-in for the ad SDK's log helper.
 */
package com.xmiles.sceneadsdk.log;

import android.util.Log;

public class LogUtils {
    public static void loge(String tag, String msg) {
        Log.e(tag, msg);
    }
}
