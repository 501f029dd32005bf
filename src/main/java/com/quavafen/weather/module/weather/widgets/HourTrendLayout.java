/*
 * Shows the hourly forecast as one centred white TextView column per hour in a horizontal row.
 * Each column holds three lines: time, weather and temperature. Every updateData call rebuilds the
 * row from its list.
 */
package com.quavafen.weather.module.weather.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.stepaward.business.net.bean.weather.WeatherIndexBean;

import java.util.List;

/**
 * 逐小时趋势: one column per hour (time, weather, temperature), laid out in a row.
 */
public class HourTrendLayout extends LinearLayout {

    public HourTrendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void updateData(List<WeatherIndexBean.HoursWeatherInfosBean> list) {
        // Clears the old columns so repeated updates replace the row instead of adding to it.
        removeAllViews();
        // Turns 12 dp into pixels; at density 3.0 this is 36 px of padding on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // The list must not be null; an empty list leaves the row empty.
        for (WeatherIndexBean.HoursWeatherInfosBean hour : list) {
            TextView column = new TextView(getContext());
            column.setGravity(Gravity.CENTER);
            column.setTextColor(0xFFFFFFFF);
            column.setPadding(padding, 0, padding, 0);
            column.setText(hour.getTime() + "\n" + hour.getWeather() + "\n" + hour.getTemperature() + "°");
            addView(column);
        }
    }
}
