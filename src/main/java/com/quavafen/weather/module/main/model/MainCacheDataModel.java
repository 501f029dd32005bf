/*
 * Wraps one private SharedPreferences file, with a getter and a setter for each key. Every write
 * uses apply, so readers in this process see the new value at once while the save to disk finishes
 * later.
 */
package com.quavafen.weather.module.main.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 首页本地缓存：底部Tab列表（JSON）、电话权限标记、日历权限首次申请标记、审核状态
 */
public class MainCacheDataModel {

    private static final String PREFERENCE_NAME = "sp_main_cache";
    private static final String KEY_MAIN_TAB = "key_main_tab";
    private static final String KEY_PHONE_STATE = "key_phone_state";
    private static final String KEY_FIRST_CALENDAR_PERMISSION = "key_first_calendar_permission";
    private static final String KEY_FINISH_REVIEW = "key_finish_review";

    private final SharedPreferences mSharedPreferences;

    public MainCacheDataModel(Context context) {
        // Holds the application context, so keeping this model does not keep an activity alive.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public String getMainTabCache() {
        // Null until addCacheContent has saved something.
        return mSharedPreferences.getString(KEY_MAIN_TAB, null);
    }

    /**
     * 保存Tab列表，getMainTabCache读出的就是这里写入的内容
     */
    public void addCacheContent(String content) {
        mSharedPreferences.edit().putString(KEY_MAIN_TAB, content).apply();
    }

    public boolean hasPhoneStateCache() {
        // Defaults to false when nothing has been saved.
        return mSharedPreferences.getBoolean(KEY_PHONE_STATE, false);
    }

    public void savePhoneStateCache(boolean hasPhoneState) {
        mSharedPreferences.edit().putBoolean(KEY_PHONE_STATE, hasPhoneState).apply();
    }

    public boolean isFirstGetCalendarPermission() {
        // Defaults to true, so the first read before any setFirstGetCalendarPermission reports a
        // first request.
        return mSharedPreferences.getBoolean(KEY_FIRST_CALENDAR_PERMISSION, true);
    }

    public void setFirstGetCalendarPermission(boolean isFirst) {
        mSharedPreferences.edit().putBoolean(KEY_FIRST_CALENDAR_PERMISSION, isFirst).apply();
    }

    /**
     * Only written in this class; it has no getter for this key.
     */
    public void setFinishReviewFromNet(boolean finishReview) {
        mSharedPreferences.edit().putBoolean(KEY_FINISH_REVIEW, finishReview).apply();
    }
}
