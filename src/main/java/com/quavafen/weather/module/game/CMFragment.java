/*
 * Hosts a game view inside a fragment: onCreateView inflates the fragment_cm layout and binds
 * gameView, then onActivityCreated sizes the fade status bar, switches the status bar to light
 * mode and starts BqGameHandler.init. Only when that init reports onComplete is the game view
 * inflated against the activity and the game account set up, so gameView stays empty until the
 * asynchronous init finishes.
 */
package com.quavafen.weather.module.game;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.GameView;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.ad.loader.bqgame.BqGameHandler;
import com.xmiles.sceneadsdk.ad.loader.bqgame.IQbGameInitListener;
import com.xmiles.sceneadsdk.util.graphics.StatusBarUtil;

public class CMFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and used only from the init callback, which runs
     * after binding.
     */
    @BindView(R.id.gameView)
    GameView gameView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate( R.layout.fragment_cm, container, false);
        tryInit();
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void firstInit() {
        //do nothing
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = findViewById(R.id.fade_status_bar);
        if (view != null && getActivity() != null) {
            StatusBarUtil.setFadeStatusBarHeight(getActivity(), view);
            StatusBarUtil.enableLightStatusBar(getActivity());
        }
        BqGameHandler.init(getActivity().getApplication(), new IQbGameInitListener() {
            @Override
            public void onComplete() {
                Log.d( "leeee", "BqGameHandler  onComplete");
                // Inflating the view and initializing the account share one try block, so an
                // exception in either is printed instead of crashing, and a failing inflate also
                // skips the account step.
                try {
                    gameView.inflate(getActivity());
                    CmGameSdk.initCmGameAccount();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String err) {
                Log.d( "leeee", "BqGameHandler  onFail:" + err);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
