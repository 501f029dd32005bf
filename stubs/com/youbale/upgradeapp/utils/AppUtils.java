/*
 * Stand-in for the upgrade library's helpers: the analytics event of an upgrade dialog action.
 */
package com.youbale.upgradeapp.utils;

import com.youbale.upgradeapp.UpgradeSensorsAnalytics;

import java.util.HashMap;
import java.util.Map;

public class AppUtils {
    public static UpgradeSensorsAnalytics getGradeSensorsAnalytics(String dialog, String action, int versionCode) {
        Map<String, Object> values = new HashMap<>();
        values.put("dialog_name", dialog);
        values.put("click_action", action);
        values.put("version_code", versionCode);
        return new UpgradeSensorsAnalytics("app_upgrade", values);
    }
}
