/*
 * Tab fragment that hosts the SDK's idiom-answer fragment as a child inside its own container
 * layout. Creating the view calls tryInit from BaseFragment, and the firstInit override adds the
 * child fragment. Visibility hints received by this tab are passed on to the child once it exists.
 * Each resume logs a "page_view" event under the fixed page name "成语答题".
 */
package com.quavafen.weather.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.idiom_answer.IdiomAnswerFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class IdiomFragment extends BaseFragment {

    private IdiomAnswerFragment mIdiomAnswerFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sdk_web, container, false);
        // tryInit runs before the view is returned, and firstInit adds the child into
        // R.id.fl_fragment of this layout.
        tryInit();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void firstInit() {
        mIdiomAnswerFragment = IdiomAnswerFragment.newInstance();
        // Tells the SDK fragment that it was opened from a tab.
        mIdiomAnswerFragment.setEnterFrom("tab");
        // commitAllowingStateLoss avoids the exception a normal commit throws if the activity has
        // already saved its state. The trade-off is that the add may be lost on restore.
        getChildFragmentManager().beginTransaction().add(R.id.fl_fragment, mIdiomAnswerFragment, "IdiomFragment").commitAllowingStateLoss();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The child is null until firstInit runs, so hints that arrive earlier are not forwarded.
        if (mIdiomAnswerFragment != null) {
            mIdiomAnswerFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false means this tab never handles the back press itself.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorsAnalyticsPageView("成语答题");
    }

    private void sensorsAnalyticsPageView(String tabName){
        JSONObject param = new JSONObject();
        try {
            param.put("page_name", tabName == null ? "" : tabName);
        } catch (JSONException e) {
        }
        SensorsAnalyticsUtil.trackEvent("page_view", param);
    }
}
