/*
 * Adds a presenter to BaseActivity's creation and teardown.
 */
package com.quavafen.stepaward.business.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quavafen.stepaward.business.presenter.BaseSimplePresenter;

/**
 * Activity with a presenter: mPresenter exists before initView() and is destroyed with the page.
 */
public abstract class BaseSimpleActivity<P extends BaseSimplePresenter> extends BaseActivity {

    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate because the base calls initView() there, which may use
        // mPresenter.
        mPresenter = getPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P getPresenter();

    @Override
    protected void onDestroy() {
        // Base teardown (EventBus unregister, view unbind) runs first, then the presenter is
        // released.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
    }
}
