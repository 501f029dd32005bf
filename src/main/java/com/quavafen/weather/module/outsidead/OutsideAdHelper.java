/*
 * Exposes a static init hook that receives the app's Application object.
 */
package com.quavafen.weather.module.outsidead;

import android.app.Application;

public class OutsideAdHelper {

    public static void init(Application application) {
    }
}
