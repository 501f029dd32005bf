/*
 * Sits between the weather screens and WeatherNetModel. It builds the place body and loads the
 * weather index, and on success adds a five-entry life-index list from the first day's forecast
 * before handing the bean to the view. Replies that arrive after the view is gone or the presenter
 * is marked destroyed are dropped. The preferences file weather_tips keeps a first-launch flag and
 * the day the daily tip was last shown. setTodayFirstLaunch writes that day, and loadData reads it
 * to decide whether to ask for the tip.
 */
package com.quavafen.weather.module.weather;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavafen.stepaward.business.location.LocationData;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.weather.LifeIndexBean;
import com.quavafen.stepaward.business.net.bean.weather.WeatherIndexBean;
import com.quavafen.stepaward.business.presenter.BaseSimplePresenter;
import com.quavafen.weather.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the weather of a place for the weather tab and the forecast page, reports the user's
 * place, and keeps the first-launch and daily-tip flags.
 */
public class WeatherPresenter extends BaseSimplePresenter<IWeatherView> {

    private final WeatherNetModel mNetModel;
    /**
     * The weather_tips preferences, holding first_launch (a boolean) and tips_day (a yyyyMMdd
     * string).
     */
    private final SharedPreferences sp;

    public WeatherPresenter(Context context, IWeatherView view) {
        super(context, view);
        // Built with the application context so the network model does not keep the screen's
        // context alive.
        mNetModel = new WeatherNetModel(context.getApplicationContext());
        sp = context.getApplicationContext().getSharedPreferences("weather_tips", Context.MODE_PRIVATE);
    }

    /**
     * The body is {"data":{province, city, district, mode}}. On success the life-index list is
     * built from today's forecast, and wholeHourTips is asked for when today's tip is not shown.
     */
    public void loadData(String province, String city, String district, int mode) {
        mNetModel.loadWeatherIndex(placeJson(province, city, district, mode), new NetworkResultHelper<WeatherIndexBean>() {
            @Override
            public void onSuccess(WeatherIndexBean bean) {
                // The reply can arrive after the screen has gone; mView or isDestory then stops
                // any view call.
                if (mView == null || isDestory) {
                    return;
                }
                // Only a non-empty day list gets the life-index list; otherwise the bean goes to
                // the view without it.
                if (bean != null && bean.getDaysWeatherInfos() != null && !bean.getDaysWeatherInfos().isEmpty()) {
                    // The first entry of the day list is taken as today's forecast.
                    WeatherIndexBean.DaysWeatherInfosBean today = bean.getDaysWeatherInfos().get(0);
                    List<LifeIndexBean> list = new ArrayList<>();
                    // Five entries in a fixed order: clothing, cold, UV, car wash, comfort. Each
                    // pairs the day's title with an icon and a label.
                    list.add(new LifeIndexBean(today.getCtTitle(), R.drawable.weather_ct_icon, "穿衣"));
                    list.add(new LifeIndexBean(today.getGmTitle(), R.drawable.weather_gm_icon, "感冒指数"));
                    list.add(new LifeIndexBean(today.getUvTitle(), R.drawable.weather_uv_icon, "紫外线"));
                    list.add(new LifeIndexBean(today.getXcTitle(), R.drawable.weather_xc_icon, "洗车"));
                    list.add(new LifeIndexBean(today.getCoTitle(), R.drawable.weather_co_icon, "舒适度"));
                    bean.setLifeIndexBeanList(list);
                }
                // Also called with a null bean, so the view must handle that.
                mView.loadDataSuccess(bean);
                // Asks for the tip when tips_day is not today's string, including when it has
                // never been set. Nothing here writes tips_day, so the tip is asked for again on
                // each load until setTodayFirstLaunch runs.
                if (bean != null && !today().equals(sp.getString("tips_day", ""))) {
                    mView.wholeHourTips();
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                // A place without weather comes as an empty index; a failure here is the network
                // or the server, code 0.
                if (mView != null && !isDestory) {
                    mView.loadDataFail(0);
                }
            }
        });
    }

    /**
     * 上报用户地址; the reply is not used.
     */
    public void reportWeatherUserInfo(LocationData locationData) {
        // locationData must not be null; its four place values are read before the request is
        // built.
        mNetModel.reportWeatherUser(placeJson(locationData.getProvince(), locationData.getCity(), locationData.getDistrict(), locationData.getMode()), new NetworkResultHelper<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(CommonServerError error) {
            }
        });
    }

    /**
     * If a put throws, the exception is logged and the object is returned without data, or with
     * data only partly filled.
     */
    private JSONObject placeJson(String province, String city, String district, int mode) {
        JSONObject json = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("province", province);
            data.put("city", city);
            data.put("district", district);
            data.put("mode", mode);
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public boolean isFirstLaunch() {
        // Reads true until setFirstLaunch(false) has been stored.
        return sp.getBoolean("first_launch", true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        sp.edit().putBoolean("first_launch", firstLaunch).apply();
    }

    /**
     * Marks today's tip as shown.
     */
    public void setTodayFirstLaunch() {
        sp.edit().putString("tips_day", today()).apply();
    }

    private String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // Only the network model is released; pause and resume have nothing to do.
        mNetModel.destroy();
    }
}
