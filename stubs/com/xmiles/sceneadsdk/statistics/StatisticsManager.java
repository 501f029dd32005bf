/*
 * Stand-in for the ad SDK's statistics: it sends nothing.
 */
package com.xmiles.sceneadsdk.statistics;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

public class StatisticsManager {
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getIns(Context context) {
        return INSTANCE;
    }

    public void doStatistics(String event, JSONObject values) {
    }

    public void doStatistics(String event, Map<String, Object> values) {
    }

    public void doClickStatistics(String page, String module, String content) {
    }
}
