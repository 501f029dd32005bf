/*
 * Reads the device's Android ID from the system secure settings through the context's content
 * resolver.
 */
package com.quavafen.stepaward.base.device;

import android.content.Context;
import android.provider.Settings;

public class Machine {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
