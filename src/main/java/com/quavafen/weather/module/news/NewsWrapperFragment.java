/*
 * News tab that hosts a SceneSdkWebFragment inside its own layout. It forwards its arguments to
 * that fragment and passes back presses on to it.
 */
package com.quavafen.weather.module.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.web.SceneSdkWebFragment;
import com.quavafen.weather.R;

/**
 * 资讯tab：资讯网页（tab的 key_tab_url）放在子fragment中
 */
public class NewsWrapperFragment extends BaseFragment {

    private SceneSdkWebFragment mWebFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sdk_web, container, false);
        tryInit();
        return view;
    }

    @Override
    public void firstInit() {
        mWebFragment = new SceneSdkWebFragment();
        // The fragment's own arguments are passed on unchanged, so the web fragment receives the
        // tab's key_tab_url.
        mWebFragment.setArguments(getArguments());
        // R.id.fl_fragment has to exist in fragment_sdk_web, because the child fragment is placed
        // there.
        getChildFragmentManager().beginTransaction().add(R.id.fl_fragment, mWebFragment, "news").commitAllowingStateLoss();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false until firstInit has created the child, so the host handles back itself.
        return mWebFragment != null && mWebFragment.onBackPressed();
    }
}
