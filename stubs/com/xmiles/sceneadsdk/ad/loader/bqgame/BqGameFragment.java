/*
 * Stand-in for the ad SDK's game center page (BQ game): a plain page saying what it stands for.
 */
package com.xmiles.sceneadsdk.ad.loader.bqgame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.xmiles.sceneadsdk.view.StandInPage;

public class BqGameFragment extends Fragment {

    public static BqGameFragment newInstance() {
        return new BqGameFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return StandInPage.label(inflater.getContext(), "小游戏中心（广告 SDK 页面的替身）");
    }
}
