/*
 * Keeps the Sensors Analytics distinct id in a private SharedPreferences file, with a static
 * in-memory copy. getDistinctId returns the cached value when it is non-empty, or else reads the
 * stored one. If nothing is stored it falls back to a default built from a fixed prefix, the
 * product id and the Android id; that fallback is cached but not written back.
 */
package com.quavafen.stepaward.business.sensorsAnalytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quavafen.stepaward.business.consts.IGlobalConsts;
import com.quavafen.stepaward.business.utils.StepDeviceUtils;

public class SensorsModel {
    private static final String PREFERENCE_NAME = "bbz_sensors";
    private static final String KEY_DISTINCT_ID = "distinct_id";
    private static String distinctId = null;

    public static void setDistinctId(Context context, String distinctId) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread, and the cache is updated only after
        // it.
        sharedPreferences.edit().putString(KEY_DISTINCT_ID, distinctId).commit();
        SensorsModel.distinctId = distinctId;
    }

    public static String getDistinctId(Context context) {
        if (!TextUtils.isEmpty(distinctId)) {
            return distinctId;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        distinctId = sharedPreferences
                .getString(KEY_DISTINCT_ID, "17305_" + IGlobalConsts.PRODUCT_ID
                        + "_" + StepDeviceUtils.getAndroidId(context));
        return distinctId;
    }

}
