package com.quavafen.weather.module.weather.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The weather tab's scroll view; WeatherFragment fades the header from its scroll changes.
 */
public class WeatherScrollView extends NestedScrollView {

    public WeatherScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
