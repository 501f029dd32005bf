/*
 * Butter Knife binding for DaysForecastFragment. The constructor looks up twelve views in the
 * given source view and assigns them to the fragment's fields; there are no click listeners. Each
 * lookup names its field, so a missing or wrongly typed view fails at bind time. unbind sets all
 * twelve fields to null, and a second call throws IllegalStateException. Keep this file in step
 * with the @BindView fields whenever the layout or the fragment changes.
 */
package com.quavafen.weather.module.weather;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavafen.weather.R;

public class DaysForecastFragment_ViewBinding implements Unbinder {
  private DaysForecastFragment target;

  @UiThread
  public DaysForecastFragment_ViewBinding(DaysForecastFragment target, View source) {
    // The target is kept only so unbind can clear its fields later.
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", NestedScrollView.class);
    target.rvLifeIndex = Utils.findRequiredViewAsType(source, R.id.rv_life_index, "field 'rvLifeIndex'", RecyclerView.class);
    target.tvNightTemperature = Utils.findRequiredViewAsType(source, R.id.tv_night_temperature, "field 'tvNightTemperature'", TextView.class);
    target.tvDayTemperature = Utils.findRequiredViewAsType(source, R.id.tv_day_temperature, "field 'tvDayTemperature'", TextView.class);
    target.tvWeatherState = Utils.findRequiredViewAsType(source, R.id.tv_weather_state, "field 'tvWeatherState'", TextView.class);
    target.tvAirQuality = Utils.findRequiredViewAsType(source, R.id.tv_air_quality, "field 'tvAirQuality'", TextView.class);
    target.tvWindDirection = Utils.findRequiredViewAsType(source, R.id.tv_wind_direction, "field 'tvWindDirection'", TextView.class);
    // The field name and the view id differ: tvWindPower is bound to tv_wind_level.
    target.tvWindPower = Utils.findRequiredViewAsType(source, R.id.tv_wind_level, "field 'tvWindPower'", TextView.class);
    // The field name and the view id differ: tvSunscreen is bound to tv_sunscreen_level.
    target.tvSunscreen = Utils.findRequiredViewAsType(source, R.id.tv_sunscreen_level, "field 'tvSunscreen'", TextView.class);
    target.llLifeIndex = Utils.findRequiredViewAsType(source, R.id.ll_life_index, "field 'llLifeIndex'", LinearLayout.class);
    target.llExtra = Utils.findRequiredViewAsType(source, R.id.ll_extra, "field 'llExtra'", LinearLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaysForecastFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than touch fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.rvLifeIndex = null;
    target.tvNightTemperature = null;
    target.tvDayTemperature = null;
    target.tvWeatherState = null;
    target.tvAirQuality = null;
    target.tvWindDirection = null;
    target.tvWindPower = null;
    target.tvSunscreen = null;
    target.llLifeIndex = null;
    target.llExtra = null;
    target.adContainer = null;
  }
}
