/*
 * Stand-in for the ad SDK's sign-in and welfare page: a plain page saying what it stands for.
 */
package com.xmiles.sceneadsdk.sign_fuli.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.xmiles.sceneadsdk.view.StandInPage;

public class SceneSdkSignFragment extends Fragment {

    public static SceneSdkSignFragment newInstance() {
        return new SceneSdkSignFragment();
    }

    /** The page has nothing of its own to go back through. */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return StandInPage.label(inflater.getContext(), "签到福利（广告 SDK 页面的替身）");
    }
}
