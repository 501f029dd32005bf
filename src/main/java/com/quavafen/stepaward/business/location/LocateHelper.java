package com.quavafen.stepaward.business.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.quavafen.stepaward.base.thread.ThreadUtils;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 定位: finds the device's place with the system location and geocoder services and posts the
 * result sticky, a LocationData (mode 1) or a LocateFailedEvent.
 */
public class LocateHelper {

    private Context context;

    private LocateHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Holds nothing but the application context, so each call makes one.
     */
    public static LocateHelper getInstance(Context context) {
        return new LocateHelper(context);
    }

    public void startLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            EventBus.getDefault().postSticky(new LocateFailedEvent(0));
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getProviders(true);
        // The last known fix is used when there is one; otherwise one update is asked for.
        for (String provider : providers) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                geocode(location);
                return;
            }
        }
        String best = manager.getBestProvider(new Criteria(), true);
        if (best == null) {
            EventBus.getDefault().postSticky(new LocateFailedEvent(1));
            return;
        }
        manager.requestSingleUpdate(best, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                geocode(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
    }

    /**
     * Turns the fix into province (admin area), city (locality) and district (sub-locality) off
     * the UI thread; the event is posted on the UI thread.
     */
    private void geocode(Location location) {
        ThreadUtils.runInGlobalWorkThread(() -> {
            Object event = new LocateFailedEvent(1);
            try {
                List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address address = list.get(0);
                    LocationData data = new LocationData();
                    data.setMode(1);
                    data.setProvince(address.getAdminArea());
                    data.setCity(address.getLocality());
                    data.setDistrict(address.getSubLocality());
                    event = data;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Object result = event;
            ThreadUtils.runInUIThread(() -> EventBus.getDefault().postSticky(result));
        });
    }
}
