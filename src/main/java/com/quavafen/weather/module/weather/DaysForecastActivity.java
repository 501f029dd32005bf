/*
 * Screen for a multi-day forecast: a horizontal DaysAdapter strip sits above a ViewPager with one
 * DaysForecastFragment per day. The two are kept in step: a strip click moves the pager, and a
 * page change selects and scrolls the strip. The location comes either from the stored manual data
 * in initView or from the first sticky LocationData event accepted, and that triggers the
 * presenter load. loadDataSuccess fills the day and ad lists that the pager adapter holds by
 * reference, then notifies both adapters. Sticky theme events recolour the container and the
 * strip.
 */
package com.quavafen.weather.module.weather;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.business.activity.BaseSimpleActivity;
import com.quavafen.stepaward.business.location.LocationData;
import com.quavafen.stepaward.business.net.bean.weather.WeatherIndexBean;
import com.quavafen.stepaward.business.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.weather.R;
import com.quavafen.weather.module.weather.model.LocationDataManager;
import com.quavafen.weather.module.weather.model.ThemeColorChangedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/weather/daysForecastActivity")
public class DaysForecastActivity extends BaseSimpleActivity<WeatherPresenter> implements IWeatherView {
    @BindView(R.id.rv_day) RecyclerView rvDays;

    @BindView(R.id.viewpager_info) ViewPager viewPager;
    @BindView(R.id.ll_container) RelativeLayout llContainer;
    @BindView(R.id.tv_location) TextView tvLocation;
    private DaysAdapter mDaysAdapter;
    private DaysForecastPagerAdapter mPagerAdapter;
    /**
     * The same list object is given to the pager adapter, and its beans are shared with the strip
     * adapter, so filling it here and notifying changes both. adConfigListBeans is shared with the
     * pager in the same way.
     */
    private List<WeatherIndexBean.DaysWeatherInfosBean> list = new ArrayList<>();
    private List<WeatherIndexBean.AdConfigListBean> adConfigListBeans = new ArrayList<>();

    private LocationData locationData;
    /**
     * Set only after a LocationData event is accepted, and later events are then ignored. The
     * manual-data path in initView does not set it.
     */
    private boolean isLoaded = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_days_forecast;
    }

    @Override
    protected WeatherPresenter getPresenter() {
        return new WeatherPresenter(this, this);
    }

    @Override
    public void initView() {
        rvDays.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        mDaysAdapter = new DaysAdapter();
        rvDays.setAdapter(mDaysAdapter);

        // Moving the pager fires onPageSelected, which sets the selection again and scrolls the
        // strip to the tapped day.
        mDaysAdapter.addItemClickListener((pos) -> {
            viewPager.setCurrentItem(pos);
        });
        initViewPager();

        // mode 2: manually chosen location
        if(LocationDataManager.getInstance(getApplicationContext()).getLocationMode() == 2) {
            locationData = LocationDataManager.getInstance(getApplicationContext()).getManualData();
            if (locationData != null) {
                refreshData();
            }
        }

        // Registration comes last because sticky events are delivered during register; both
        // adapters must already exist when onLocationChanged and onThemeColorChanged run.
        EventBus.getDefault().register(this);
    }

    /**
     * Needs locationData to be non-null. The label joins city and district with no separator.
     */
    private void refreshData() {
        if(mPresenter != null) {
            mPresenter.loadData(locationData.getProvince(), locationData.getCity(),
                    locationData.getDistrict(), locationData.getMode());
        }

        tvLocation.setText(locationData.getCity() + locationData.getDistrict());
    }

    /**
     * Sticky, so the last posted location arrives as soon as initView registers. An event is taken
     * if it is itself manual (mode 2), or if the app is not in manual mode; while manual mode is
     * on, other events are dropped.
     */
    @Subscribe(sticky = true)
    public void onLocationChanged(LocationData locationData) {
        if(isLoaded) {
            return;
        }

        if(locationData.getMode() == 2
                || LocationDataManager.getInstance(getApplicationContext()).getLocationMode() != 2) {
            this.locationData = locationData;
            refreshData();
            isLoaded = true;
        }
    }

    @Subscribe(sticky = true)
    public void onThemeColorChanged(ThemeColorChangedEvent event) {
        // Swaps the leading character of a "#RRGGBB" string for "#d9", which adds alpha 0xD9 (217
        // of 255, about 85% opaque). For example, "#1E88E5" becomes "#d91E88E5".
        int color = Color.parseColor("#d9" + event.themeColorStr.substring(1));
        llContainer.setBackgroundColor(color);
        if(mDaysAdapter != null) {
            //选中背景设为原色 未选中：半透明的主题色
            mDaysAdapter.setThemeColor(event.themeColor, color);
        }
    }

    private void initViewPager() {
        mPagerAdapter = new DaysForecastPagerAdapter(getSupportFragmentManager(), list, adConfigListBeans);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in step with a swipe and reports the page as a 1-based number,
                // so page 0 is sent as type_numb 1.
                mDaysAdapter.setCurrentSelect(position);
                rvDays.smoothScrollToPosition(position);

                try{
                    JSONObject param = new JSONObject();
                    param.put("weather_forecast_type", "tab点击");
                    param.put("type_numb",position+1);
                    SensorsAnalyticsUtil.trackEvent("weather_forecast", param);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener is attached before the adapter is set, so selection changes that come from
        // setting the adapter are not lost.
        viewPager.setAdapter(mPagerAdapter);
    }

    @OnClick({R.id.iv_back})
    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void loadDataSuccess(WeatherIndexBean data) {
        // A null or empty day list leaves the page, the ads list and the selection as they were.
        if(data.getDaysWeatherInfos() != null && !data.getDaysWeatherInfos().isEmpty()) {
            // Ads are replaced only on a usable response; a null ad list leaves the ads empty.
            adConfigListBeans.clear();
            if (data.getAdConfigList() != null) {
                adConfigListBeans.addAll(data.getAdConfigList());
            }
            list.clear();
            list.addAll(data.getDaysWeatherInfos());
            // Selects the first day so the strip highlights the page the pager starts on. The flag
            // is visible to the strip because the beans are shared.
            list.get(0).setSelected(true);
            mDaysAdapter.updateData(list);
            mPagerAdapter.notifyDataSetChanged();

            try{
                JSONObject param = new JSONObject();
                param.put("weather_forecast_type", "tab点击");
                // Reports the first tab as shown, in the same form onPageSelected uses for
                // position + 1.
                param.put("type_numb",1);
                SensorsAnalyticsUtil.trackEvent("weather_forecast", param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failures and the other view callbacks do nothing here, so the page keeps whatever it showed
     * before.
     */
    @Override
    public void loadDataFail(int errCode) {}

    @Override
    public void wholeHourTips() {}

    @Override
    public void showEmpty() {}

    @Override
    public void showError() {}

    @Override
    public void finishRefresh() {}

    @Override
    public void finishLoadMore() {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
