/*
 * Stand-in for the analytics SDK's start options: nothing is sent anywhere, so none is kept.
 */
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    public SAConfigOptions(String serverUrl) {
    }

    public SAConfigOptions enableHeatMap(boolean enable) {
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        return this;
    }
}
