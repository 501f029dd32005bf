/*
 * The view callbacks the weather presenter drives: a successful load, a failure code and a
 * whole-hour tip.
 */
package com.quavafen.weather.module.weather;

import com.quavafen.stepaward.business.activity.IBaseView;
import com.quavafen.stepaward.business.net.bean.weather.WeatherIndexBean;

public interface IWeatherView extends IBaseView {
    void loadDataSuccess(WeatherIndexBean data);
    void loadDataFail(int errCode);
    void wholeHourTips();
}
