/*
 * Stand-in for the upgrade library's analytics event: a name and its values.
 */
package com.youbale.upgradeapp;

import java.util.Map;

public class UpgradeSensorsAnalytics {
    private final String eventName;
    private final Map<String, Object> values;

    public UpgradeSensorsAnalytics(String eventName, Map<String, Object> values) {
        this.eventName = eventName;
        this.values = values;
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
