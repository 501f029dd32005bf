package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 定位开关
 */
public class LocationUtils {

    /**
     * True when the system location switch is on, i.e. a GPS or network provider is enabled.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
