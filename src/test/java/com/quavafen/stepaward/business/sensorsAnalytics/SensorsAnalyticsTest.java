/*
 * Starts analytics through SensorsAnalyticsUtil, then reads super properties and the last recorded
 * event from the shared SensorsDataAPI instance. Values set at init are checked only after waiting
 * for the server-supplied user_id. Later setters and track calls are read back from the same
 * objects.
 */
package com.quavafen.stepaward.business.sensorsAnalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.Test;

import testing.AppTestBase;
import testing.Wait;

/** Analytics set-up, super properties and events reach the analytics stand-in. */
public class SensorsAnalyticsTest extends AppTestBase {

    @Test
    public void initRegistersSuperPropertiesAndEventsAreTracked() {
        SensorsAnalyticsUtil.initSensorData(app, false);
        // The test keeps this one JSONObject. The activity_channel check below sees the setter's
        // change only because the setter writes into this same object.
        JSONObject sup = SensorsDataAPI.sharedInstance().superProperties;
        // the server's attributes come in later, over the network
        Wait.until(() -> sup.has("user_id"));
        assertEquals("Android", sup.optString("platformType"));
        assertEquals("1110000", sup.optString("s_channel"));
        assertFalse(sup.optBoolean("is_login"));
        SensorsAnalyticsUtil.setActivityChannel("ch7");
        assertEquals("ch7", sup.optString("activity_channel"));
        SensorsAnalyticsUtil.trackAPPClicked("设置中心", "意见反馈");
        JSONObject event = SensorsDataAPI.sharedInstance().lastEvent("app_click");
        assertEquals("意见反馈", event.optString("ck_module"));
        // phone_maker is filled from Build.BRAND.
        assertEquals(android.os.Build.BRAND, event.optString("phone_maker"));
    }
}
