/*
 * Gives the device's Android ID by passing the context straight through to Machine.getAndroidId.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;

import com.quavafen.stepaward.base.device.Machine;

public class StepDeviceUtils {

    public static String getAndroidId(Context context) {
        return Machine.getAndroidId(context);
    }
}
