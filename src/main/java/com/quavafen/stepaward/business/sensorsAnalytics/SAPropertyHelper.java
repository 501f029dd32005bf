/*
 * Stores one process-wide load-start timestamp, which reads zero until the setter is called.
 */
package com.quavafen.stepaward.business.sensorsAnalytics;

public class SAPropertyHelper {
    private static long TIME_EVENT_LOAD_START = 0;

    public static long getTimeEventLoadStart() {
        return TIME_EVENT_LOAD_START;
    }

    public static void setTimeEventLoadStart(long timeEventLoadStart) {
    TIME_EVENT_LOAD_START = timeEventLoadStart;
    }
}
