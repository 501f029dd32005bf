package com.xmiles.sceneadsdk.statistics;

import android.content.Context;

import org.json.JSONObject;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ad SDK's statistics: it sends nothing and keeps every event (name and values)
 * in {@link #EVENTS} for tests to read.
 */
public class StatisticsManager {
    public static final List<Map.Entry<String, JSONObject>> EVENTS = new CopyOnWriteArrayList<>();
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getIns(Context context) {
        return INSTANCE;
    }

    public void doStatistics(String event, JSONObject values) {
        EVENTS.add(new AbstractMap.SimpleEntry<>(event, values));
    }

    public void doStatistics(String event, Map<String, Object> values) {
        doStatistics(event, new JSONObject(values));
    }

    public void doClickStatistics(String page, String module, String content) {
        JSONObject values = new JSONObject();
        try {
            values.put("page", page).put("module", module).put("content", content);
        } catch (Exception ignored) {
        }
        doStatistics("click", values);
    }

    /** The values of the last event of that name, or null. */
    public static JSONObject last(String event) {
        for (int i = EVENTS.size() - 1; i >= 0; i--) {
            if (EVENTS.get(i).getKey().equals(event)) {
                return EVENTS.get(i).getValue();
            }
        }
        return null;
    }
}
