/*
 * Wraps the library's BqGameFragment as a child fragment: the view inflates fragment_qb_wrapper,
 * firstInit adds a new BqGameFragment into fr_container under the tag bqgame, and
 * onActivityCreated adjusts the fade status bar. Visibility hints given to this fragment are
 * passed on to the child so it knows when it is shown.
 */
package com.quavafen.weather.module.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.ad.loader.bqgame.BqGameFragment;
import com.xmiles.sceneadsdk.util.graphics.StatusBarUtil;

public class QBGameSdkFragment extends BaseFragment {
    private BqGameFragment mBqGameFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate( R.layout.fragment_qb_wrapper, container, false);
        tryInit();
        ButterKnife.bind(this, contentView);
        return contentView;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initStausBar();
    }

    @Override
    public void firstInit() {
        mBqGameFragment = BqGameFragment.newInstance();
        // commitAllowingStateLoss lets the add go through even after the host's state has been
        // saved, where commit would throw.
        getChildFragmentManager().beginTransaction().add(R.id.fr_container, mBqGameFragment,"bqgame").commitAllowingStateLoss();
    }



    private void initStausBar() {
        View view = findViewById(R.id.fade_status_bar);
        if (view != null && getActivity() != null) {
            StatusBarUtil.setFadeStatusBarHeight(getActivity(), view);
            StatusBarUtil.enableLightStatusBar(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The child exists only after firstInit, so hints arriving earlier are not forwarded.
        if (mBqGameFragment != null) {
            mBqGameFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
