/*
 * One pager page for a single forecast day. The position, day bean and ad configs arrive through
 * the constructor. firstInit fills the weather texts, builds five life-index entries in a
 * four-column grid, and loads a banner ad into adContainer: the ad is shown once loaded and hidden
 * when closed. A fragment made with the no-argument constructor has no bean, so firstInit only
 * registers for events and the views keep their layout defaults. The EventBus registration made in
 * firstInit is removed in onDestroyView.
 */
package com.quavafen.weather.module.weather;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quavafen.stepaward.business.fragment.BaseSimpleFragment;
import com.quavafen.stepaward.business.net.bean.weather.LifeIndexBean;
import com.quavafen.stepaward.business.net.bean.weather.WeatherIndexBean;
import com.quavafen.stepaward.business.presenter.BaseSimplePresenter;
import com.quavafen.weather.R;
import com.quavafen.weather.module.weather.model.ThemeColorChangedEvent;
import com.xmiles.sceneadsdk.ad.listener.SimpleAdListener;
import com.xmiles.sceneadsdk.core.AdWorker;
import com.xmiles.sceneadsdk.core.AdWorkerParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DaysForecastFragment extends BaseSimpleFragment {

    @BindView(R.id.container) NestedScrollView container;
    @BindView(R.id.rv_life_index) RecyclerView rvLifeIndex;
    @BindView(R.id.tv_night_temperature) TextView tvNightTemperature;
    @BindView(R.id.tv_day_temperature) TextView tvDayTemperature;
    @BindView(R.id.tv_weather_state) TextView tvWeatherState;
    @BindView(R.id.tv_air_quality) TextView tvAirQuality;
    @BindView(R.id.tv_wind_direction) TextView tvWindDirection;
    @BindView(R.id.tv_wind_level) TextView tvWindPower;
    @BindView(R.id.tv_sunscreen_level) TextView tvSunscreen;
    @BindView(R.id.ll_life_index) LinearLayout llLifeIndex;
    @BindView(R.id.ll_extra) LinearLayout llExtra;
    @BindView(R.id.ad_container) FrameLayout adContainer;

    /**
     * Zero-based day index from the pager; it decides whether the extra sections appear.
     */
    private int adapterPosition;
    private WeatherIndexBean.DaysWeatherInfosBean daysWeatherInfosBean;
    /**
     * The same list object as the activity's ad list, passed on to LifeIndexAdapter.
     */
    private List<WeatherIndexBean.AdConfigListBean> adConfigListBeanList;

    private AdWorker adWorker;

    /**
     * Used when the system rebuilds the page; it has no bean then.
     */
    public DaysForecastFragment() {
    }

    public DaysForecastFragment(int adapterPosition, WeatherIndexBean.DaysWeatherInfosBean data,
                                List<WeatherIndexBean.AdConfigListBean> adConfigListBeanList) {
        this.adapterPosition = adapterPosition;
        this.daysWeatherInfosBean = data;
        this.adConfigListBeanList = adConfigListBeanList;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_days_forecast;
    }

    @Override
    public BaseSimplePresenter getPresenter() {
        return null;
    }

    @Override
    public void firstInit() {
        EventBus.getDefault().register(this);
        if (daysWeatherInfosBean != null) {
            // Positions 0 to 6 (the first seven days) show the life-index and extra sections.
            // Position 7, the eighth day, and every later day hides them.
            if(adapterPosition > 6) {
                llLifeIndex.setVisibility(View.GONE);
                llExtra.setVisibility(View.GONE);
            } else {
                llLifeIndex.setVisibility(View.VISIBLE);
                llExtra.setVisibility(View.VISIBLE);
            }

            tvNightTemperature.setText(daysWeatherInfosBean.getNightAirTemperature());
            tvDayTemperature.setText(daysWeatherInfosBean.getDayAirTemperature());
            tvWeatherState.setText(daysWeatherInfosBean.getWeather());
            tvAirQuality.setText(daysWeatherInfosBean.getQuality());
            tvWindDirection.setText(daysWeatherInfosBean.getWindDirection());
            tvWindPower.setText(daysWeatherInfosBean.getWindPower());
            tvSunscreen.setText(daysWeatherInfosBean.getFsTitle());

            // Five entries in a fixed order: clothing, cold, UV, car wash and comfort. With four
            // columns, the fifth entry wraps to a second row.
            List<LifeIndexBean> list = new ArrayList<>();
            LifeIndexBean ct = new LifeIndexBean(daysWeatherInfosBean.getCtTitle(), R.drawable.weather_ct_icon, "穿衣");
            LifeIndexBean gm = new LifeIndexBean(daysWeatherInfosBean.getGmTitle(), R.drawable.weather_gm_icon, "感冒指数");
            LifeIndexBean uv = new LifeIndexBean(daysWeatherInfosBean.getUvTitle(), R.drawable.weather_uv_icon, "紫外线");
            LifeIndexBean xc = new LifeIndexBean(daysWeatherInfosBean.getXcTitle(), R.drawable.weather_xc_icon, "洗车");
            LifeIndexBean co = new LifeIndexBean(daysWeatherInfosBean.getCoTitle(), R.drawable.weather_co_icon, "舒适度");
            list.add(ct);
            list.add(gm);
            list.add(uv);
            list.add(xc);
            list.add(co);

            LifeIndexAdapter adapter = new LifeIndexAdapter();
                rvLifeIndex.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
            // The decoration takes the same column count as the grid, so change both together.
            rvLifeIndex.addItemDecoration(new LifeIndexItemDecoration(4));
            rvLifeIndex.setAdapter(adapter);
            adapter.updateData(list, adConfigListBeanList);

            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(adContainer);
            // The worker draws its banner into adContainer, which stays hidden until onAdLoaded.
            adWorker = new AdWorker(getActivity(), "756", params);

            adWorker.setAdListener(new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    // onDestroyView sets adWorker to null, so a callback that arrives after
                    // teardown does nothing.
                    if(adWorker != null) {
                        adContainer.setVisibility(View.VISIBLE);
                        adWorker.show();
                    }
                }

                @Override
                public void onAdClosed() {
                    // Checks for null because bindings may already be cleared when the close
                    // callback arrives.
                    if(adContainer != null) {
                        adContainer.setVisibility(View.GONE);
                    }
                }
            });
            // Loading is asynchronous; the ad is shown only in onAdLoaded.
            adWorker.load();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The worker is destroyed and set to null so the listener's null check stops late
        // callbacks.
        if(adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Sticky, so the current theme colour is applied as soon as firstInit registers.
     */
    @Subscribe(sticky = true)
    public void onThemeColorChanged(ThemeColorChangedEvent event) {
        container.setBackgroundColor(event.themeColor);
    }

}
