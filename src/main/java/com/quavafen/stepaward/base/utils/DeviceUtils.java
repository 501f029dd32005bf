package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    /**
     * IMEI of the phone; empty without the phone-state permission or when there is none.
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm != null ? tm.getDeviceId() : null;
            return imei != null ? imei : "";
        } catch (SecurityException e) {
            return "";
        }
    }
}
