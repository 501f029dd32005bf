/*
 * Stand-in for the ad SDK's host setting: the scene-ad host the app's NetUtils also reads
 * (System property weather.scenead.host, ending in "/").
 */
package com.xmiles.sceneadsdk.net;

public class NetSeverUtils {
    public static String getBaseHost() {
        return System.getProperty("weather.scenead.host", "");
    }
}
