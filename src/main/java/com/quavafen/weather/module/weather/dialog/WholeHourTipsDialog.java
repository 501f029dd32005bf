/*
 * Shows today's real-time weather in the shared dialog layout. The dialog shows the weather icon,
 * a line with weather and temperature, and a line with wind and air quality. A single button
 * closes it. WeatherPresenter decides when it is due, once a day, through tips_day.
 */
package com.quavafen.weather.module.weather.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavafen.stepaward.business.net.bean.weather.WeatherIndexBean;
import com.quavafen.weather.R;

/**
 * 每日提醒: today's weather at a glance, shown once a day.
 */
public class WholeHourTipsDialog extends Dialog {

    public WholeHourTipsDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_weather);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void show(WeatherIndexBean.RealTimeWeatherInfoBean info) {
        ImageView icon = findViewById(R.id.iv_icon);
        icon.setVisibility(View.VISIBLE);
        // Glide loads the icon URL in the background and shows the cloudy drawable if the load
        // fails.
        Glide.with(getContext()).load(info.getIconUrl()).error(R.drawable.main_forecast_cloudy).into(icon);
        ((TextView) findViewById(R.id.tv_title)).setText("今日天气");
        ((TextView) findViewById(R.id.tv_content)).setText(info.getWeather() + " " + info.getTemperature() + "°\n"
                + info.getWindDirection() + info.getWindPower() + "  空气" + info.getQuality());
        // Only the OK button is shown. For example, a temperature of 25 appears as "25°" at the
        // end of the first line.
        findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        TextView ok = findViewById(R.id.btn_ok);
        ok.setText("知道了");
        ok.setOnClickListener(v -> dismiss());
        show();
    }
}
