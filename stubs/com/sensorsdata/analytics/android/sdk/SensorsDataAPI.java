/*
 * Stand-in for the analytics SDK: it sends nothing and keeps what it is given for tests to read:
 * options, super properties, login id and every tracked event (name and properties) in
 * {@link #events}.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorsDataAPI {
    public enum AutoTrackEventType {APP_START, APP_END, APP_VIEW_SCREEN, APP_CLICK}

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    public SAConfigOptions options;
    public final JSONObject superProperties = new JSONObject();
    public final List<Map.Entry<String, JSONObject>> events = new CopyOnWriteArrayList<>();
    public String loginId;

    public static SensorsDataAPI sharedInstance(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    /**
     * Empty here; the real SDK sets these profile properties unless they are already set.
     */
    public void profileSetOnce(JSONObject properties) {
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                superProperties.put(key, properties.get(key));
            }
        } catch (Exception ignored) {
        }
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }

    public void identify(String distinctId) {
    }

    public void enableLog(boolean enable) {
    }

    public void enableReactNativeAutoTrack() {
    }

    public void enableHeatMap() {
    }

    public void enableAutoTrack(List<AutoTrackEventType> types) {
    }

    public void trackFragmentAppViewScreen() {
    }

    /**
     * Records an event on every call; the real SDK records the installation only once.
     */
    public void trackInstallation(String eventName) {
        track(eventName, new JSONObject());
    }

    public void showUpX5WebView(Object webView, boolean enable) {
    }

    /**
     * Records the event as given; the real SDK sends it with the registered super properties
     * added.
     */
    public void track(String eventName, JSONObject properties) {
        events.add(new AbstractMap.SimpleEntry<>(eventName, properties));
    }

    /** The properties of the last event of that name, or null. */
    public JSONObject lastEvent(String eventName) {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).getKey().equals(eventName)) {
                return events.get(i).getValue();
            }
        }
        return null;
    }
}
