/*
 * Stand-in for the analytics SDK's automatic click tracking, called where its build plugin
 * instrumented the code: the stand-in tracks no automatic events.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void trackDialog(DialogInterface dialog, int which) {
    }

    public static void trackTabLayoutSelected(Object tabLayout, Object tab) {
    }

    public static void trackTabHost(String tabName) {
    }
}
