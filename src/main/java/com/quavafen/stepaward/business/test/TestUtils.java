package com.quavafen.stepaward.business.test;

import com.quavafen.stepaward.business.net.NetUtils;
import com.quavafen.weather.BuildConfig;

/**
 * 测试包判断: a debug build, or one switched to debug by the test-info file (TestInfoHelper).
 */
public class TestUtils {

    private static boolean sDebug = BuildConfig.DEBUG;

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    /**
     * The API host in use is not the production one.
     */
    public static boolean isTestHost() {
        return isDebug() && !NetUtils.getHost(true).equals(NetUtils.getHost(false));
    }
}
