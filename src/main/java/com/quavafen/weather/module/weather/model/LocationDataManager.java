package com.quavafen.weather.module.weather.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.business.location.LocationData;

/**
 * Keeps the location mode (1 auto, the default; 2 manual) and the place chosen by hand.
 */
public class LocationDataManager {

    private SharedPreferences sp;

    private LocationDataManager(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("weather_location", Context.MODE_PRIVATE);
    }

    /**
     * Holds no state of its own (the system caches the preferences), so each call makes one for
     * the context's application.
     */
    public static LocationDataManager getInstance(Context context) {
        return new LocationDataManager(context);
    }

    public int getLocationMode() {
        return sp.getInt("location_mode", 1);
    }

    public void setLocationMode(int mode) {
        sp.edit().putInt("location_mode", mode).apply();
    }

    /**
     * Null when no place was saved.
     */
    public LocationData getManualData() {
        String json = sp.getString("manual_data", null);
        return json == null ? null : JSON.parseObject(json, LocationData.class);
    }

    public void saveManualData(LocationData locationData) {
        sp.edit().putString("manual_data", locationData.toString()).apply();
    }
}
