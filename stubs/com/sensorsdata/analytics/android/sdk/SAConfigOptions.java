package com.sensorsdata.analytics.android.sdk;

/**
 * Stand-in for the analytics SDK's start options: kept as given, nothing is sent anywhere.
 */
public class SAConfigOptions {
    public final String serverUrl;
    public boolean heatMap, log;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions enableHeatMap(boolean enable) {
        heatMap = enable;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        log = enable;
        return this;
    }
}
