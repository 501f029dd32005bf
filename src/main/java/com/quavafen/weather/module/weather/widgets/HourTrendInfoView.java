package com.quavafen.weather.module.weather.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Info strip below the hourly trend (news_info). Bound by WeatherFragment, nothing is set on it.
 */
public class HourTrendInfoView extends LinearLayout {

    public HourTrendInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
