/*
 * Keeps the step-counting state in the private preferences file sp_step: the day being counted,
 * today's step count, and two flags for the step source. doStepWork starts a new day at zero steps
 * when the stored day differs from today. setPause(true) stops StepCounter's sensor reading. The
 * package-private accessors let step-package code read and write the stored count.
 */
package com.quavafen.weather.module.step;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 计步状态：今日步数、步数类型（微信步数或传感器步数），存在 sp_step 中
 */
public class StepWorkerHelper {

    /**
     * Holds the counted day as a yyyyMMdd string; doStepWork compares it with today to detect a
     * new day.
     */
    private static final String KEY_DAY = "step_day";
    private static final String KEY_TODAY_STEP = "today_step";
    private static final String KEY_WEIXIN_STEP = "weixin_step";
    private static final String KEY_TYPE_CHANGE = "type_change";

    /**
     * Each call fetches the preferences by name, so every accessor reads and writes the same
     * sp_step file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("sp_step", Context.MODE_PRIVATE);
    }

    /**
     * 换日：新的一天从 0 步开始
     */
    public static void doStepWork(Context context) {
        // Locale.CHINA fixes the formatting locale, so the stored string always has the same shape
        // whatever the device language is.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        // On the first run KEY_DAY is absent and reads as "", which never matches a formatted
        // date, so the count is reset. Later calls on the same day match and leave the count
        // alone.
        if (!today.equals(sp(context).getString(KEY_DAY, ""))) {
            // The day and the zero count go into one edit, so they are written together.
            sp(context).edit().putString(KEY_DAY, today).putInt(KEY_TODAY_STEP, 0).apply();
        }
    }

    /**
     * Pausing stops reading the sensor; StepCounter.init starts it again.
     */
    public static void setPause(Context context, boolean pause) {
        // Passing false does nothing; the sensor only restarts through StepCounter.init.
        if (pause) {
            StepCounter.getInstance(context).stop();
        }
    }

    /**
     * Returns 0 until a count has been stored, or right after a day change.
     */
    static int getTodayStep(Context context) {
        return sp(context).getInt(KEY_TODAY_STEP, 0);
    }

    static void setTodayStep(Context context, int step) {
        sp(context).edit().putInt(KEY_TODAY_STEP, step).apply();
    }

    public static boolean isWeixinStep(Context context) {
        return sp(context).getBoolean(KEY_WEIXIN_STEP, false);
    }

    public static void setWeixinStep(Context context, boolean weixinStep) {
        sp(context).edit().putBoolean(KEY_WEIXIN_STEP, weixinStep).apply();
    }

    static boolean isTypeChange(Context context) {
        return sp(context).getBoolean(KEY_TYPE_CHANGE, false);
    }

    public static void setTypeChange(Context context, boolean typeChange) {
        sp(context).edit().putBoolean(KEY_TYPE_CHANGE, typeChange).apply();
    }
}
