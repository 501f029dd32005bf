/*
 * Shows the current weather, a two-day forecast, an hourly trend and life-index tiles for one
 * location, and mirrors the current conditions into a notification's RemoteViews. A location
 * arrives either as a sticky LocationData event or, in location mode 2, from the manual data kept
 * by LocationDataManager. Either way, pull-to-refresh runs refreshData, which asks
 * WeatherPresenter for data, and the presenter answers through loadDataSuccess or loadDataFail.
 * Two dialogs are chained: the location tips dialog has to finish before the whole-hour tips
 * dialog may show, and waitToShow defers either of them until a DialogPriorityEvent arrives.
 * Scrolling fades the background image and tints the scroll view and title bar with the theme
 * colour taken from the server data.
 */
package com.quavafen.weather.module.weather;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.thread.ThreadUtils;
import com.quavafen.stepaward.business.fragment.BaseSimpleFragment;
import com.quavafen.stepaward.business.location.LocateFailedEvent;
import com.quavafen.stepaward.business.location.LocationData;
import com.quavafen.stepaward.business.net.bean.weather.WeatherIndexBean;
import com.quavafen.stepaward.business.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.weather.R;
import com.quavafen.weather.module.main.event.DialogPriorityEvent;
import com.quavafen.weather.module.weather.dialog.LocationTipsDialog;
import com.quavafen.weather.module.weather.dialog.WholeHourTipsDialog;
import com.quavafen.weather.module.weather.model.LocationDataManager;
import com.quavafen.weather.module.weather.model.ThemeColorChangedEvent;
import com.quavafen.weather.module.weather.widgets.HourTrendInfoView;
import com.quavafen.weather.module.weather.widgets.HourTrendLayout;
import com.xmiles.sceneadsdk.util.graphics.PxUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherFragment extends BaseSimpleFragment<WeatherPresenter> implements IWeatherView {

    /**
     * Views injected by ButterKnife from the layout returned by getContentViewId; the methods
     * below touch them without null checks.
     */
    @BindView(R.id.iv_state) ImageView ivState;
    @BindView(R.id.tv_state_text) TextView tvRealTimeWeather;
    @BindView(R.id.tv_wind_direction) TextView tvRealTimeWindDirection;
    @BindView(R.id.tv_wind_level) TextView tvRealTimeWindPower;
    @BindView(R.id.tv_human_comfort) TextView tvRealTimeComfort;
    @BindView(R.id.tv_humidity_level) TextView tvRealTimeHumidity;
    @BindView(R.id.tv_uv_intensity) TextView tvRealTimeUvIntensity;
    @BindView(R.id.iv_air_quality) ImageView ivAirQuality;
    @BindView(R.id.tv_air_quality_number) TextView tvRealTimeAirQualityNum;
    @BindView(R.id.tv_air_quality) TextView tvRealTimeAirQuality;
    @BindView(R.id.iv_bg) ImageView ivBg;
    @BindView(R.id.tv_tips) TextView tvTips;
    @BindView(R.id.temperature) TextView tvRealTimeTemperature;
    @BindView(R.id.refreshLayout) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.hour_trend) HourTrendLayout hourTrendLayout;
    @BindView(R.id.news_info) HourTrendInfoView hourTrendInfoView;
    @BindView(R.id.rv_life_index) RecyclerView rvLifeIndex;
    /**
     * Hidden and replaced by llNoSupportDistrictLayout whenever the loaded data is incomplete or
     * loading fails.
     */
    @BindView(R.id.weather_scroll_view)com.quavafen.weather.module.weather.widgets.WeatherScrollView weatherScrollView;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_location)TextView tvLocation;
    @BindView(R.id.iv_today_forecast_state) ImageView ivTodayForecastState;
    @BindView(R.id.tv_today_forecast_state) TextView tvTodayForecastState;
    @BindView(R.id.tv_today_temperature_range) TextView tvTodayForecastTemperatureRange;
    @BindView(R.id.tv_today_forecast_air_quality) TextView tvTodayForecastAirQuality;
    @BindView(R.id.iv_tomorrow_forecast_state) ImageView ivTomorrowForecastState;
    @BindView(R.id.tv_tomorrow_forecast_state) TextView tvTomorrowForecastState;
    @BindView(R.id.tv_tomorrow_temperature_range) TextView tvTomorrowForecastTemperatureRange;
    @BindView(R.id.tv_tomorrow_forecast_air_quality) TextView tvTomorrowForecastAirQuality;
    @BindView(R.id.iv_title_weather)ImageView ivTitleWeather;
    @BindView(R.id.tv_title_temperature)TextView tvTitleTemperature;
    @BindView(R.id.ll_no_support_district)LinearLayout llNoSupportDistrictLayout;
    /**
     * Hidden at the start of every refreshData and shown again by delayShowError when no location
     * has arrived after two seconds.
     */
    @BindView(R.id.loading) FrameLayout loadingLayout;

    @BindView(R.id.tv_tip_select) TextView tvTipSelect;

    /**
     * Both location entries open the location picker with an "enter" extra, and the forecast entry
     * opens the days-forecast screen. Each one reports a wether_view event, and the JSONException
     * from put is only logged. trackViewOnClick runs for every click, including ids that match no
     * branch.
     */
    @OnClick({R.id.ll_location,R.id.tv_select_location,R.id.ll_days_forecast})
    @SensorsDataInstrumented
    public void onClick(View v) {
        if(v.getId()== R.id.ll_location||v.getId()== R.id.tv_select_location){
            ARouter.getInstance().build("/weather/selectLocationActivity").withString("enter", "按钮点击").navigation();
            try {
                JSONObject params = new JSONObject();
                params.put("wether_view_state", "地理弹窗点击");
                SensorsAnalyticsUtil.trackEvent("wether_view", params);
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }else  if(v.getId()== R.id.ll_days_forecast){
            ARouter.getInstance().build("/weather/daysForecastActivity").navigation();
            try {
                JSONObject params = new JSONObject();
                params.put("wether_view_state", "天气预测点击");
                SensorsAnalyticsUtil.trackEvent("wether_view", params);
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Replaced by a new instance whenever the previous dialog is no longer showing, so at most one
     * is visible from this fragment.
     */
    private LocationTipsDialog tipsDialog;

    /**
     * Null until a LocationData event arrives or manual data is read in firstInit; refreshData
     * dereferences it, so every caller checks it for null first.
     */
    private LocationData locationData;
    private LifeIndexAdapter lifeIndexAdapter;

    /**
     * Colour part combined with an alpha byte in updateScrollViewBg; replaced by the parsed
     * bgImgColor after each successful load.
     */
    private int themeColor = 0x63c3;
    /**
     * Last complete data set from loadDataSuccess; wholeHourTips needs it to build its dialog.
     */
    private WeatherIndexBean weatherIndexBean;
    private boolean isVisibleToUser;
    /**
     * Gate for wholeHourTips: set when the location dialog is dismissed, or when
     * showLocationConfirmDialog decides no dialog is needed after the first launch.
     */
    private boolean isLocationTipsDialogFinished=false;
    /**
     * Set whenever a dialog could not be shown yet; handleLocationTip retries only while it is
     * true, and a shown whole-hour dialog clears it.
     */
    private boolean waitToShow=false;

    /*定位后刷新*/
    @Subscribe(sticky = true)
    public void onLocationChange(LocationData locationData) {
        // While the stored mode is 2, events with any other mode are dropped, so only mode-2 data
        // changes the displayed location.
        if(locationData.getMode()!=2&& LocationDataManager.getInstance(getContext()).getLocationMode()==2){
            return;
        }
        // Sticky events are redelivered on registration, so comparing toString() stops an
        // identical location from starting a second refresh; autoRefresh fires the
        // OnRefreshListener set in firstInit, which calls refreshData.
        if (this.locationData == null || !TextUtils.equals(this.locationData.toString(), locationData.toString())) {
            this.locationData = locationData;
            smartRefreshLayout.autoRefresh();
        }
    }

    /*定位地址确认弹窗*/
    private void showLocationConfirmDialog(final boolean isLocationSuccess, LocationData locationData) {
        // Skips the dialog if it already finished, if there is no presenter, or if this is not the
        // first launch and either location succeeded or mode is 2. After the first launch,
        // skipping counts as finished. During the first launch it only sets waitToShow, for
        // example when the dialog has already finished but the first-launch flag is still set.
        if(isLocationTipsDialogFinished||mPresenter==null||(!mPresenter.isFirstLaunch()&&(isLocationSuccess||LocationDataManager.getInstance(getActivity()).getLocationMode()==2))){
            if(!mPresenter.isFirstLaunch()){
                isLocationTipsDialogFinished=true;
            }else{
                waitToShow=true;
            }
            return;
        }
        // The dismiss listener marks the gate open and chains straight into the whole-hour tips
        // when weather data is already loaded; otherwise wholeHourTips is left to a later
        // DialogPriorityEvent.
        if (tipsDialog == null || !tipsDialog.isShowing()) {
            tipsDialog = new LocationTipsDialog(getActivity());
            tipsDialog.show(isLocationSuccess, locationData);
            tipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isLocationTipsDialogFinished=true;
                    if (weatherIndexBean != null) {
                        wholeHourTips();
                    }
                }
            });
            // Cleared as soon as the dialog is shown, so later calls take the not-first-launch
            // branches above.
            mPresenter.setFirstLaunch(false);
        }

    }

    /*定位失败*/
    @Subscribe(sticky = true)
    public void onLocateFailEvent(LocateFailedEvent event) {
        // A failed location only marks the dialog as pending; it appears when handleLocationTip
        // next receives a DialogPriorityEvent.
        waitToShow=true;
    }

    /*每日提醒*/
    @Subscribe(priority = 4,sticky = true)
    public void handleLocationTip(DialogPriorityEvent dialogPriorityEvent){
        if(waitToShow){
            if(mPresenter!=null&&(mPresenter.isFirstLaunch()||LocationDataManager.getInstance(getActivity()).getLocationMode()!=2)){
                showLocationConfirmDialog(locationData != null, locationData);
            }else{
                wholeHourTips();
            }

        }
    }

    /**
     * Requires a non-null locationData. The label joins city and district, for example "A" + "B"
     * gives "AB", and falls back to the province only when both are empty.
     */
    private void refreshData() {
        loadingLayout.setVisibility(View.GONE);
        if (mPresenter != null) {
            mPresenter.loadData(locationData.getProvince(), locationData.getCity(), locationData.getDistrict(), locationData.getMode());
            mPresenter.reportWeatherUserInfo(locationData);
        }
        tvLocation.setText(locationData.getCity() + locationData.getDistrict());
        if (TextUtils.isEmpty(locationData.getCity()) && TextUtils.isEmpty(locationData.getDistrict())) {
            tvLocation.setText(locationData.getProvince());
        }
    }

    /**
     * Wires the four-column life-index grid, the scroll fade and the refresh listener before
     * registering with EventBus. Registering delivers sticky LocationData at once, and its handler
     * calls autoRefresh, which needs that listener in place.
     */
    @Override
    public void firstInit() {
        lifeIndexAdapter = new LifeIndexAdapter();
        rvLifeIndex.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
        rvLifeIndex.addItemDecoration(new LifeIndexItemDecoration(4));
        rvLifeIndex.setAdapter(lifeIndexAdapter);
        initScrollViewListener();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (locationData != null) {
                    refreshData();
                } else {
                    // With no location the refresh is finished as failed so the spinner stops, and
                    // the user is prompted to add an address.
                    refreshlayout.finishRefresh(false);
                    Toast.makeText(getContext(),"请添加地址",Toast.LENGTH_SHORT).show();
                }
                try {
                    JSONObject params = new JSONObject();
                    params.put("wether_view_state", "下拉刷新");
                    SensorsAnalyticsUtil.trackEvent("wether_view", params);
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        });
        // In mode 2 the stored manual location is loaded right away without waiting for an event.
        if(LocationDataManager.getInstance(getContext()).getLocationMode()==2) {
            locationData = LocationDataManager.getInstance(getContext()).getManualData();
            if(locationData!=null) {
                refreshData();
            }
        }
        EventBus.getDefault().register(this);
        // Starts the two-second check for a missing location.
        delayShowError();
        try {
            JSONObject params = new JSONObject();
            params.put("wether_view_state", "展示");
            SensorsAnalyticsUtil.trackEvent("wether_view", params);
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * After 2000 ms on the UI thread, if still no location, the loading overlay shows the select
     * prompt in place of the tips text; its click opens the picker without the "enter" extra.
     */
    private void delayShowError(){
        //2秒 显示请添加地址
        ThreadUtils.runInUIThreadDelay(() -> {
            if (locationData==null) {
                loadingLayout.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.GONE);
                tvTipSelect.setVisibility(View.VISIBLE);
                tvTipSelect.setOnClickListener(view -> {
                    ARouter.getInstance().build("/weather/selectLocationActivity").navigation();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        },2000);
    }

    /**
     * Both branches call updateScrollViewBg with the same value; the direction only changes the
     * log message.
     */
    private void initScrollViewListener() {
        weatherScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY - oldScrollY > 0) {
                    //向下滑动
                    Log.d(TAG, "onScrollChange:>0 " + scrollY);
                    updateScrollViewBg(scrollY);
                } else {
                    //向上滑动
                    Log.d(TAG, "onScrollChange:<0 " + scrollY);
                    updateScrollViewBg(scrollY);
                }
            }
        });
    }
    /**
     * Scroll distance in pixels over which the fade completes.
     */
    int height=200;
    /**
     * Clamps scrollY to 1..height and maps it to scale = scrollY / 200. At scrollY 100, scale is
     * 0.5, the scroll view gets alpha 117, the title bar 127 and the background image 0.5. At 200
     * or more the alphas are 235 and 255 and the image is hidden. At 0 or less, clamping to 1
     * gives alphas of 1.
     */
    private void updateScrollViewBg(int scrollY) {
        if (scrollY > height) {
            scrollY = height;
        }
        if(scrollY<=0){
            scrollY=1;
        }
        float scale = scrollY * 1.0f / height;
        // Multiplying by 0x1000000 moves the alpha into the top byte, which is then added to
        // themeColor.
        int scrollViewColor = (int) (235 * scale) * 0x1000000 + themeColor;
        int titleViewColor = (int) (255 * scale) * 0x1000000 + themeColor;
        weatherScrollView.setBackgroundColor(scrollViewColor);
        llLocation.setBackgroundColor(titleViewColor);

        ivBg.setAlpha(1-scale);
    }

    /**
     * Factory used by the base class; the presenter reports back to this fragment through
     * IWeatherView.
     */
    @Override
    protected WeatherPresenter getPresenter() {
        return new WeatherPresenter(getContext(), this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_weather;
    }

    /**
     * Left empty because refresh completion is handled inside loadDataSuccess and loadDataFail.
     */
    @Override
    public void finishRefresh() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void finishLoadMore() {

    }

    /**
     * Always ends the refresh first. Missing real-time data or an empty daily list shows the
     * no-support layout and keeps the previous weatherIndexBean.
     */
    @Override
    public void loadDataSuccess(WeatherIndexBean weatherIndexBean) {
        smartRefreshLayout.finishRefresh();
        if(weatherIndexBean==null||weatherIndexBean.getRealTimeWeatherInfo()==null||weatherIndexBean.getDaysWeatherInfos()==null||weatherIndexBean.getDaysWeatherInfos().size()<1){
            llNoSupportDistrictLayout.setVisibility(View.VISIBLE);
            weatherScrollView.setVisibility(View.GONE);
            return;
        }
        llNoSupportDistrictLayout.setVisibility(View.GONE);
        weatherScrollView.setVisibility(View.VISIBLE);
        this.weatherIndexBean = weatherIndexBean;
        // The notification is updated only when the handler already holds a RemoteViews. Its text
        // is set at once, and the icon loads asynchronously through Glide submit.
        if(weatherIndexBean != null && RemoteViewHandler.getInstance(getContext()).getRemoteView() != null) {
            RemoteViews remoteViews = RemoteViewHandler.getInstance(getContext()).getRemoteView();
            WeatherIndexBean.RealTimeWeatherInfoBean realTimeWeatherInfo = weatherIndexBean.getRealTimeWeatherInfo();
            remoteViews.setTextViewText(R.id.tv_human_comfort, "人体舒适度 " + realTimeWeatherInfo.getCoTitle());
            remoteViews.setTextViewText(R.id.tv_weather_state, realTimeWeatherInfo.getWeather());
            remoteViews.setTextViewText(R.id.tv_temperature, realTimeWeatherInfo.getTemperature());
            // The publish time is the device clock when the data arrived.
            remoteViews.setTextViewText(R.id.tv_time, new SimpleDateFormat("HH:mm").format(new Date()) + "发布");

            Glide.with(getActivity())
                    .asBitmap()
                    .load(realTimeWeatherInfo.getIconUrl())
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Pushes the notification even when the icon fails, so the new text
                            // still appears; returning false leaves Glide's normal handling in
                            // place.
                            RemoteViewHandler.getInstance(getContext()).updateNotification();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            remoteViews.setImageViewBitmap(R.id.iv_icon, resource);
                            RemoteViewHandler.getInstance(getContext()).updateNotification();
                            return false;
                        }
                    }).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }

        if (weatherIndexBean.getLifeIndexBeanList() != null) {
            lifeIndexAdapter.updateData(weatherIndexBean.getLifeIndexBeanList(),weatherIndexBean.getAdConfigList());
        }

        // Entry 0 is shown as today and entry 1 as tomorrow; the tomorrow row changes only when at
        // least two entries exist.
        if(weatherIndexBean.getDaysWeatherInfos()!=null&&weatherIndexBean.getDaysWeatherInfos().size()>0){
            WeatherIndexBean.DaysWeatherInfosBean todayWeather=  weatherIndexBean.getDaysWeatherInfos().get(0);
            tvTodayForecastAirQuality.setText(todayWeather.getQuality());
            // Color.parseColor throws on an empty or malformed aqiColor. The catch keeps the rest
            // of the update running and the badge keeps its previous background.
            try {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(PxUtils.dip2px(8));
                gradientDrawable.setColor(Color.parseColor(todayWeather.getAqiColor()));
                tvTodayForecastAirQuality.setBackground(gradientDrawable);
            }catch (Exception e){
                e.printStackTrace();
            }

            tvTodayForecastState.setText(todayWeather.getWeather());
            // Shown as night~day, for example 18~26.
            tvTodayForecastTemperatureRange.setText(todayWeather.getNightAirTemperature()+"~"+todayWeather.getDayAirTemperature());
            Glide.with(getContext()).load(todayWeather.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.main_forecast_cloudy).into(ivTodayForecastState);

            if(weatherIndexBean.getDaysWeatherInfos().size()>1){
                WeatherIndexBean.DaysWeatherInfosBean tomorrowWeather=  weatherIndexBean.getDaysWeatherInfos().get(1);
                tvTomorrowForecastAirQuality.setText(tomorrowWeather.getQuality());
                try {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(PxUtils.dip2px(8));
                    gradientDrawable.setColor(Color.parseColor(tomorrowWeather.getAqiColor()));
                    tvTomorrowForecastAirQuality.setBackground(gradientDrawable);
                }catch (Exception e){
                    e.printStackTrace();
                }

                tvTomorrowForecastState.setText(tomorrowWeather.getWeather());
                tvTomorrowForecastTemperatureRange.setText(tomorrowWeather.getNightAirTemperature()+"~"+tomorrowWeather.getDayAirTemperature());
                Glide.with(getContext()).load(tomorrowWeather.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.main_forecast_cloudy).into(ivTomorrowForecastState);
            }

        }
        // The UV text is taken from the life-index entry at position 2, and only when hourly data
        // is present and that list has more than two entries.
        if (weatherIndexBean.getHoursWeatherInfos() != null&&weatherIndexBean.getHoursWeatherInfos().size()>0) {
            hourTrendLayout.updateData(weatherIndexBean.getHoursWeatherInfos());
            if(weatherIndexBean.getLifeIndexBeanList() != null && weatherIndexBean.getLifeIndexBeanList().size()>2){
                tvRealTimeUvIntensity.setText(weatherIndexBean.getLifeIndexBeanList().get(2).getTitle());
            }
        }
        if (weatherIndexBean.getRealTimeWeatherInfo() != null) {
            WeatherIndexBean.RealTimeWeatherInfoBean realTimeWeatherInfoBean=weatherIndexBean.getRealTimeWeatherInfo();
            // 更新温度
            tvRealTimeTemperature.setText(realTimeWeatherInfoBean.getTemperature());
            tvRealTimeWeather.setText(realTimeWeatherInfoBean.getWeather());
            tvRealTimeWindDirection.setText(realTimeWeatherInfoBean.getWindDirection());
            tvRealTimeWindPower.setText(realTimeWeatherInfoBean.getWindPower());
            tvRealTimeHumidity.setText(realTimeWeatherInfoBean.getHumidity());
            tvRealTimeComfort.setText(realTimeWeatherInfoBean.getCoTitle());
            tvRealTimeAirQualityNum.setText(realTimeWeatherInfoBean.getAqi());
            tvRealTimeAirQuality.setText(realTimeWeatherInfoBean.getQuality());
            Glide.with(getContext()).load(realTimeWeatherInfoBean.getBackgroundImg()).error(R.drawable.main_weather_bg).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivBg);
            Glide.with(getContext()).load(realTimeWeatherInfoBean.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivState);
            Glide.with(getContext()).load(realTimeWeatherInfoBean.getAqiIconUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivAirQuality);
            // On a parse failure the old themeColor and background alpha stay. On success the
            // background is made fully opaque until the next scroll event, and a sticky
            // ThemeColorChangedEvent carries both the int and the raw string, so subscribers that
            // register later still receive the latest colour.
            try {
                themeColor = Color.parseColor(realTimeWeatherInfoBean.getBgImgColor());
                ivBg.setAlpha(1f);
                EventBus.getDefault().postSticky(new ThemeColorChangedEvent(themeColor, realTimeWeatherInfoBean.getBgImgColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The toast appears only while the fragment is visible and the code is not -1. Code -1 shows
     * the no-support layout, and any other code hides the content without changing that layout.
     */
    @Override
    public void loadDataFail(int errorCode) {
        if(isVisibleToUser&&isVisible()&&errorCode!=-1){
            Toast.makeText(getContext(),"刷新失败，稍后重试",Toast.LENGTH_SHORT).show();
        }
        smartRefreshLayout.finishRefresh(false);
        weatherScrollView.setVisibility(View.GONE);
        if(errorCode==-1){
            llNoSupportDistrictLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Stored for the toast in loadDataFail and the visibility check in wholeHourTips.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Defers by setting waitToShow unless the location dialog has finished, the fragment is
     * visible and data is loaded. Once shown, it records today's first launch through the
     * presenter and clears the pending flag.
     */
    @Override
    public void wholeHourTips() {
        if(!isLocationTipsDialogFinished||!isVisibleToUser||!isVisible()||weatherIndexBean==null){
            waitToShow=true;
            return;
        }
        if(weatherIndexBean.getRealTimeWeatherInfo()!=null){
            mPresenter.setTodayFirstLaunch();
            new WholeHourTipsDialog(getActivity()).show(weatherIndexBean.getRealTimeWeatherInfo());
            waitToShow=false;
        }else{
            waitToShow=true;
        }
    }

    /**
     * Pairs with the registration in firstInit, so stale views stop receiving events.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
