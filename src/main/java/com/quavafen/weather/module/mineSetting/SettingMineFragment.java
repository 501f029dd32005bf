/*
 * Mine tab with two entries, settings and about us, each opening a page by its router path. It has
 * no data to load, so firstInit is empty.
 */
package com.quavafen.weather.module.mineSetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.weather.R;

/**
 * 我的（设置）tab：设置、关于我们
 */
public class SettingMineFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_mine, container, false);
        // These paths must match the @Route on the target activity; for example,
        // "/main/AboutusPage" matches AboutUsActivity.
        view.findViewById(R.id.tv_setting).setOnClickListener(v -> ARouter.getInstance().build("/main/SettingPage").navigation(getActivity()));
        view.findViewById(R.id.tv_about).setOnClickListener(v -> ARouter.getInstance().build("/main/AboutusPage").navigation(getActivity()));
        // Called from onCreateView; because firstInit here is empty, it sets nothing up.
        tryInit();
        return view;
    }

    @Override
    public void firstInit() {
    }
}
