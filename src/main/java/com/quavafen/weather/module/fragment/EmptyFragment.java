/*
 * Placeholder tab fragment that adds no view of its own beyond what BaseFragment creates. Its only
 * work is to report a "page_view" analytics event on every resume. The page name is the tab name
 * passed in the "key_tab_name" argument.
 */
package com.quavafen.weather.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.sensorsAnalytics.SensorsAnalyticsUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EmptyFragment extends BaseFragment {

    private String mTabName;

    @Override
    public void firstInit() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The name defaults to "" when the key is missing. If there are no arguments at all,
            // the field stays null, and the analytics call turns that into "".
            mTabName = getArguments().getString("key_tab_name", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Delegates view creation entirely to BaseFragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this tab logs another page view.
        sensorsAnalyticsPageView(mTabName);
    }

    private void sensorsAnalyticsPageView(String tabName){
        JSONObject param = new JSONObject();
        // A JSONException is swallowed, and the event is still sent with whatever parameters were
        // set.
        try {
            param.put("page_name", tabName == null ? "" : tabName);
        } catch (JSONException e) {
        }
        SensorsAnalyticsUtil.trackEvent("page_view", param);
    }
}
