/*
 * Sends the weather tab's two POST requests through BaseNetModel.addRequestSimple. Each request
 * uses a relative service path, the caller's JSON body and the caller's result helper.
 */
package com.quavafen.weather.module.weather;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.model.BaseNetModel;

import org.json.JSONObject;

/**
 * Weather requests: the weather index of a place and the report of the user's place.
 */
public class WeatherNetModel extends BaseNetModel {

    public WeatherNetModel(Context context) {
        super(context);
    }

    /**
     * WeatherPresenter passes a body shaped {"data":{province, city, district, mode}} and a
     * WeatherIndexBean helper.
     */
    public void loadWeatherIndex(JSONObject params, NetworkResultHelper networkResultHelper) {
        addRequestSimple("currency-service-api/api/weather/getWeatherIndex", METHOD_POST, params, networkResultHelper);
    }

    /**
     * Uses the same place body as loadWeatherIndex; WeatherPresenter ignores the reply.
     */
    public void reportWeatherUser(JSONObject params, NetworkResultHelper networkResultHelper) {
        addRequestSimple("currency-service-api/api/weatheruser/reportWeatherUser", METHOD_POST, params, networkResultHelper);
    }
}
