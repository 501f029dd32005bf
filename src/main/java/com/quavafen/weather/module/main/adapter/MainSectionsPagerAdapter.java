/*
 * Supplies home-tab fragments to a ViewPager from a list set through setFragments. The pager reads
 * getCount, getItem and getPageTitle by position, so every answer comes from whatever list was set
 * last.
 */
package com.quavafen.weather.module.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quavafen.stepaward.business.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * 首页Tab对应的Fragment适配器。每次加载Tab都会新建一个适配器，旧页面随旧适配器移除
 */
public class MainSectionsPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<BaseFragment> mFragments = new ArrayList<>();

    public MainSectionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(ArrayList<BaseFragment> fragments) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. The list
        // passed in is kept as is.
        mFragments = fragments != null ? fragments : new ArrayList<>();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position must be in 0..getCount()-1, or the list throws.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // 标题取自Fragment参数，自定义Tab视图会覆盖它
        return mFragments.get(position).getArguments() == null ? "" : mFragments.get(position).getArguments().getString("key_tab_name");
    }
}
