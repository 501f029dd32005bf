/*
 * Connects WeatherFragment to its inflated layout. The constructor looks up each required view by
 * id, checks its type and stores it in the fragment's matching field. It gives three views
 * (ll_location, tv_select_location, ll_days_forecast) debouncing click listeners that all call
 * target.onClick. The binding keeps the fragment and those three views so unbind can clear every
 * field and listener once. A second unbind call throws.
 */
package com.quavafen.weather.module.weather;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quavafen.weather.R;
import com.quavafen.weather.module.weather.widgets.HourTrendInfoView;
import com.quavafen.weather.module.weather.widgets.HourTrendLayout;
import com.quavafen.weather.module.weather.widgets.WeatherScrollView;

/**
 * Binds the weather tab's views from the inflated root and routes three views' clicks to onClick.
 */
public class WeatherFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which marks the binding as cleared.
   */
  private WeatherFragment target;

  /**
   * The three click views are kept only so that unbind can detach their listeners.
   */
  private View locationView;

  private View selectLocationView;

  private View daysForecastView;

  @UiThread
  public WeatherFragment_ViewBinding(final WeatherFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, or a listener only.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from the layout or the view has a different type, so a layout change fails here at
    // binding.
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvRealTimeWeather = Utils.findRequiredViewAsType(source, R.id.tv_state_text, "field 'tvRealTimeWeather'", TextView.class);
    target.tvRealTimeWindDirection = Utils.findRequiredViewAsType(source, R.id.tv_wind_direction, "field 'tvRealTimeWindDirection'", TextView.class);
    target.tvRealTimeWindPower = Utils.findRequiredViewAsType(source, R.id.tv_wind_level, "field 'tvRealTimeWindPower'", TextView.class);
    target.tvRealTimeComfort = Utils.findRequiredViewAsType(source, R.id.tv_human_comfort, "field 'tvRealTimeComfort'", TextView.class);
    target.tvRealTimeHumidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity_level, "field 'tvRealTimeHumidity'", TextView.class);
    target.tvRealTimeUvIntensity = Utils.findRequiredViewAsType(source, R.id.tv_uv_intensity, "field 'tvRealTimeUvIntensity'", TextView.class);
    target.ivAirQuality = Utils.findRequiredViewAsType(source, R.id.iv_air_quality, "field 'ivAirQuality'", ImageView.class);
    target.tvRealTimeAirQualityNum = Utils.findRequiredViewAsType(source, R.id.tv_air_quality_number, "field 'tvRealTimeAirQualityNum'", TextView.class);
    target.tvRealTimeAirQuality = Utils.findRequiredViewAsType(source, R.id.tv_air_quality, "field 'tvRealTimeAirQuality'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvRealTimeTemperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'tvRealTimeTemperature'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.hourTrendLayout = Utils.findRequiredViewAsType(source, R.id.hour_trend, "field 'hourTrendLayout'", HourTrendLayout.class);
    target.hourTrendInfoView = Utils.findRequiredViewAsType(source, R.id.news_info, "field 'hourTrendInfoView'", HourTrendInfoView.class);
    target.rvLifeIndex = Utils.findRequiredViewAsType(source, R.id.rv_life_index, "field 'rvLifeIndex'", RecyclerView.class);
    target.weatherScrollView = Utils.findRequiredViewAsType(source, R.id.weather_scroll_view, "field 'weatherScrollView'", WeatherScrollView.class);
    // ll_location needs both a field and a listener, so it is looked up once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onClick'");
    // castView checks that the view found is a LinearLayout before the assignment and throws with
    // the field description if it is not.
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    locationView = view;
    // DebouncingOnClickListener drops rapid repeat taps. All three listeners call the same
    // target.onClick, so the fragment must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivTodayForecastState = Utils.findRequiredViewAsType(source, R.id.iv_today_forecast_state, "field 'ivTodayForecastState'", ImageView.class);
    target.tvTodayForecastState = Utils.findRequiredViewAsType(source, R.id.tv_today_forecast_state, "field 'tvTodayForecastState'", TextView.class);
    target.tvTodayForecastTemperatureRange = Utils.findRequiredViewAsType(source, R.id.tv_today_temperature_range, "field 'tvTodayForecastTemperatureRange'", TextView.class);
    target.tvTodayForecastAirQuality = Utils.findRequiredViewAsType(source, R.id.tv_today_forecast_air_quality, "field 'tvTodayForecastAirQuality'", TextView.class);
    target.ivTomorrowForecastState = Utils.findRequiredViewAsType(source, R.id.iv_tomorrow_forecast_state, "field 'ivTomorrowForecastState'", ImageView.class);
    target.tvTomorrowForecastState = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_forecast_state, "field 'tvTomorrowForecastState'", TextView.class);
    target.tvTomorrowForecastTemperatureRange = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_temperature_range, "field 'tvTomorrowForecastTemperatureRange'", TextView.class);
    target.tvTomorrowForecastAirQuality = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_forecast_air_quality, "field 'tvTomorrowForecastAirQuality'", TextView.class);
    target.ivTitleWeather = Utils.findRequiredViewAsType(source, R.id.iv_title_weather, "field 'ivTitleWeather'", ImageView.class);
    target.tvTitleTemperature = Utils.findRequiredViewAsType(source, R.id.tv_title_temperature, "field 'tvTitleTemperature'", TextView.class);
    target.llNoSupportDistrictLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_support_district, "field 'llNoSupportDistrictLayout'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", FrameLayout.class);
    target.tvTipSelect = Utils.findRequiredViewAsType(source, R.id.tv_tip_select, "field 'tvTipSelect'", TextView.class);
    // tv_select_location and ll_days_forecast only get click listeners; the fragment has no field
    // for them.
    view = Utils.findRequiredView(source, R.id.tv_select_location, "method 'onClick'");
    selectLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_days_forecast, "method 'onClick'");
    daysForecastView = view;
    // The listeners capture the final target parameter, not this.target, so they still reach the
    // fragment until unbind removes them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy because the field is set to null before the views are released.
    WeatherFragment target = this.target;
    // Guards against a second unbind: the first call leaves target null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field back to null so the fragment stops holding views from a layout it no
    // longer shows.
    target.ivState = null;
    target.tvRealTimeWeather = null;
    target.tvRealTimeWindDirection = null;
    target.tvRealTimeWindPower = null;
    target.tvRealTimeComfort = null;
    target.tvRealTimeHumidity = null;
    target.tvRealTimeUvIntensity = null;
    target.ivAirQuality = null;
    target.tvRealTimeAirQualityNum = null;
    target.tvRealTimeAirQuality = null;
    target.ivBg = null;
    target.tvTips = null;
    target.tvRealTimeTemperature = null;
    target.smartRefreshLayout = null;
    target.hourTrendLayout = null;
    target.hourTrendInfoView = null;
    target.rvLifeIndex = null;
    target.weatherScrollView = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.ivTodayForecastState = null;
    target.tvTodayForecastState = null;
    target.tvTodayForecastTemperatureRange = null;
    target.tvTodayForecastAirQuality = null;
    target.ivTomorrowForecastState = null;
    target.tvTomorrowForecastState = null;
    target.tvTomorrowForecastTemperatureRange = null;
    target.tvTomorrowForecastAirQuality = null;
    target.ivTitleWeather = null;
    target.tvTitleTemperature = null;
    target.llNoSupportDistrictLayout = null;
    target.loadingLayout = null;
    target.tvTipSelect = null;

    // Removes the listeners first, so a view that outlives the binding can no longer call onClick
    // on the fragment.
    locationView.setOnClickListener(null);
    locationView = null;
    selectLocationView.setOnClickListener(null);
    selectLocationView = null;
    daysForecastView.setOnClickListener(null);
    daysForecastView = null;
  }
}
