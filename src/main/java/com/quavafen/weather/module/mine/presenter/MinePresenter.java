package com.quavafen.weather.module.mine.presenter;

import android.content.Context;

import com.quavafen.stepaward.business.presenter.BaseSimplePresenter;
import com.quavafen.weather.module.mine.view.IMineView;

/**
 * Presenter of the mine tab. MineFragment does its own requests, so nothing is loaded here.
 */
public class MinePresenter extends BaseSimplePresenter<IMineView> {

    public MinePresenter(Context context, IMineView view) {
        super(context, view);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
