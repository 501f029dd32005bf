/*
 * Supplies the ViewPager with one DaysForecastFragment for each element of the day list. Both
 * lists are held by reference, so the count and the content follow changes the activity makes
 * before it calls notifyDataSetChanged. getItem builds a new fragment from the position, that
 * day's bean and the shared ad list.
 */
package com.quavafen.weather.module.weather;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quavafen.stepaward.business.net.bean.weather.WeatherIndexBean;

import java.util.List;

public class DaysForecastPagerAdapter extends FragmentStatePagerAdapter {
    private List<WeatherIndexBean.DaysWeatherInfosBean> data;
    private List<WeatherIndexBean.AdConfigListBean> adConfigListBeanList;

    public DaysForecastPagerAdapter(@NonNull FragmentManager fm,
                                    List<WeatherIndexBean.DaysWeatherInfosBean> data,
                                    List<WeatherIndexBean.AdConfigListBean> adConfigListBeanList) {
        super(fm);
        this.data = data;
        this.adConfigListBeanList = adConfigListBeanList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The fragment gets its data only through this constructor. A page rebuilt by the system
        // through the no-argument constructor therefore has no bean.
        return new DaysForecastFragment(position, data.get(position), adConfigListBeanList);
    }

    @Override
    public int getCount() {
        // The count follows the activity's list, so it is 0 until the first successful load.
        return data.size();
    }
}
